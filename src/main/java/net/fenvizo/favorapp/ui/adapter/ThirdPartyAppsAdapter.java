/*
 * Shows a list of ThirdPartyOptionsData as icon-and-label rows, one per entry with no header or
 * footer. Taps on a row's wrapper layout are reported to the listener with the row's position and
 * title.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.ui.model.ThirdPartyOptionsData;

public class ThirdPartyAppsAdapter extends RecyclerView.Adapter<ThirdPartyAppsAdapter.ViewHolder> {

    private Context context;
    private List<ThirdPartyOptionsData> data;
    private OnOptionClickListener onOptionClickListener;

    public ThirdPartyAppsAdapter(Context context, List<ThirdPartyOptionsData> data, OnOptionClickListener onOptionClickListener) {
        this.context = context;
        this.data = data;
        this.onOptionClickListener = onOptionClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_icon_label, parent, false));

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With a non-empty list, the position maps one to one onto the list index.
        if (data.size() > 0)
            holder.bindView(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.wrapperLayout)
        ViewGroup wrapperLayout;

        @BindView(R.id.icon)
        ImageView icon;

        @BindView(R.id.option)
        TextView option;

        @BindView(R.id.badge)
        TextView badge;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindView(ThirdPartyOptionsData data, int position) {
            option.setText(data.getTitle());
            // getIcon is used as a drawable resource id.
            icon.setImageResource(data.getIcon());
            // The badge shows the count only when it is above zero: 5 shows "5", while 0 or a
            // negative count hides it, so a recycled row never keeps an old badge.
            if (data.getBadgeCount() > 0) {
                badge.setVisibility(View.VISIBLE);
                badge.setText(String.valueOf(data.getBadgeCount()));
            } else {
                badge.setVisibility(View.GONE);
            }
            // The listener receives the position from this bind and the option's title, not the
            // data object.
            wrapperLayout.setOnClickListener(v -> onOptionClickListener.onOptionItemClicked(position, data.getTitle()));
        }

    }

    public interface OnOptionClickListener {
        /**
         * The option argument carries the title text of the tapped entry.
         */
        void onOptionItemClicked(int position, String option);
    }

}
