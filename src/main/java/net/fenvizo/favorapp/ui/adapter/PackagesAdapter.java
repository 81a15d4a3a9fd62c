/*
 * Shows package summaries in a RecyclerView, one row per SummaryPackage, with its name, unit
 * price, sold and remaining counts and amount. Rows are inflated from one layout and striped by
 * position, using colors resolved through the activity passed in.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.mvp.model.SummaryPackage;

public class PackagesAdapter extends RecyclerView.Adapter<PackagesAdapter.ViewHolder> {

    /**
     * The initial empty list is replaced by the constructor argument, which is kept by reference.
     */
    private List<SummaryPackage> data = new ArrayList<>();
    private Activity activity;

    public PackagesAdapter(Activity activity, List<SummaryPackage> data){
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public PackagesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_package_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PackagesAdapter.ViewHolder holder, int position) {
        holder.bindView(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.wrapperLayout) ViewGroup wrapperLayout;
        @BindView(R.id.packageName) TextView packageName;
        @BindView(R.id.unitPrice) TextView unitPrice;
        @BindView(R.id.sold) TextView sold;
        @BindView(R.id.remaining) TextView remaining;
        @BindView(R.id.amount) TextView amount;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindView(SummaryPackage item, int position) {
            // Alternate the row background color
            if(isEvenRow(position + 1)) {
                wrapperLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBlue_80));//even
            } else {
                wrapperLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorWhite));//odd
            }
            packageName.setText(item.getName());
            unitPrice.setText(item.getPrice());
            // Sold and remaining go through String.valueOf, while name, price and amount are
            // passed to setText as returned.
            sold.setText(String.valueOf(item.getSold()));
            remaining.setText(String.valueOf(item.getRemaining()));
            amount.setText(item.getAmt());
        }
    }

    /**
     * Takes the 1-based row number; for example 4 gives true and 3 gives false.
     */
    private boolean isEvenRow(int position) {
        return (position % 2 == 0);
    }
}
