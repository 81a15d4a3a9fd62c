/*
 * Renders one row per ManageMoreOptionsData with its title, icon and a switch set from the item's
 * status. Toggling the switch reports the position, the title and the new checked state through
 * OnOptionSwitchChanged. The adapter never writes the new state back into data, so a later rebind
 * shows getStatus() again unless the listener updates the item.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.ui.model.ManageMoreOptionsData;

public class ManageOptionsAdapter extends RecyclerView.Adapter<ManageOptionsAdapter.ViewHolder> {
    private List<ManageMoreOptionsData> data;
    private OnOptionSwitchChanged onOptionClickListener;

    private Context context;

    public ManageOptionsAdapter(Context context, List<ManageMoreOptionsData> data, OnOptionSwitchChanged onOptionClickListener) {
        this.context = context;
        this.data = data;
        this.onOptionClickListener = onOptionClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_control_more_options, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Guards the get against an empty list; getItemCount would then be 0 anyway.
        if (data.size() > 0) {
            holder.bindView(data.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        // No null check, so data must be non-null from construction on.
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView)
        TextView textView;
        @BindView(net.fenvizo.favorapp.production.R.id.imageView)
        ImageView imageView;
        @BindView(R.id.switchView)
        SwitchCompat switchView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindView(final ManageMoreOptionsData data, final int position) {
            textView.setText(data.getTitle());
            imageView.setImageResource(data.getIcon());
            // Enabled and visible are set again on every bind, so a recycled row always shows a
            // usable switch.
            switchView.setEnabled(true);
            switchView.setVisibility(View.VISIBLE);
            // Removing the old listener before setChecked keeps a recycled holder from reporting
            // the previous item's position while its state is restored.
            switchView.setOnCheckedChangeListener(null);
            switchView.setChecked(data.getStatus());

            switchView.setOnCheckedChangeListener((buttonView, isChecked) -> onOptionClickListener.onOptionSwitched(position, data.getTitle(), isChecked));
        }
    }

    public interface OnOptionSwitchChanged {
        void onOptionSwitched(int pos, String title, boolean isChecked);
    }
}
