package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.fenvizo.favorapp.R;

/**
 * The header of a ticket section: the section's title.
 */
public class TicketHeaderViewHolder extends RecyclerView.ViewHolder {

    final TextView tvTitle;

    TicketHeaderViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.headerTitle);
    }
}
