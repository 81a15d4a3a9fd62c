/*
 * Holds the views of one ticket row in the QR section list: the QR image and its clickable
 * container, the forward checkbox and the ticket number text. TicketQRHeaderAdapter creates it,
 * fills these fields and attaches listeners on each bind.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.fenvizo.favorapp.R;

public class TicketItemViewHolder extends RecyclerView.ViewHolder {

    final View rootView;
    final ImageView qrCode;
    final LinearLayout qrCodeLayout;
    final CheckBox chk_forwarded;
    final TextView tv_ticket_number;


    /**
     * Looks each view up once by id, so later binds do not search the row again.
     */
    TicketItemViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        qrCode = rootView.findViewById(R.id.qrCode);
        qrCodeLayout = rootView.findViewById(R.id.qrCodeLayout);
        chk_forwarded = rootView.findViewById(R.id.chk_forwared);
        tv_ticket_number = rootView.findViewById(R.id.tv_ticket_number);

    }
}
