/*
 * Shows attendees in a RecyclerView, with one of two row layouts for the whole list chosen at
 * construction. The package rows add a sold-quantity label. The full list is kept in data, and
 * filteredData is what rows are bound from and counted from. getFilter searches data by attendee
 * name and swaps in a new filteredData, then refreshes every row. Both holders fill their views
 * the same way: the type text comes from the description or from the one-letter code mapping, and
 * the date and time come from the responded-on value.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.mvp.model.AttendeesData;
import net.fenvizo.favorapp.utils.DateUtils;
import net.fenvizo.favorapp.utils.StringsHelper;

public class AttendeesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private Activity activity;
    private List<AttendeesData> data, filteredData;
    private boolean isPackage;

    /**
     * filteredData starts out as the same list object as data, so until a filter is published
     * every row shows the full list.
     */
    public AttendeesAdapter(Activity activity, List<AttendeesData> data, boolean isPackage) {
        this.activity = activity;
        this.data = data;
        this.filteredData = data;
        this.isPackage = isPackage;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row type depends only on isPackage, not on viewType, so every holder in one adapter
        // is the same kind and onBindViewHolder's instanceof check follows from that flag.
        if (isPackage) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_attendees_package_row, parent, false);
            return new PackageViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_attendees_row, parent, false);
            return new AttendanceViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With an empty filteredData, getItemCount is 0, so this guard only skips binding in that
        // case.
        if (filteredData.size() > 0) {
            if (holder instanceof PackageViewHolder) {
                ((PackageViewHolder) holder).bindView(filteredData.get(position), position);
            } else {
                ((AttendanceViewHolder) holder).bindView(filteredData.get(position), position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return filteredData.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. The search is a case-insensitive substring match on
        // the name, so "ann" matches "Joanne". An empty query restores the whole data list, and a
        // query with no matches yields an empty list and no rows.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<AttendeesData> result;
                if (charString.isEmpty()) {
                    result = data;
                } else {
                    List<AttendeesData> filteredList = new ArrayList<>();
                    for (AttendeesData row : data) {
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces which list the adapter reads from; data itself is never changed, so
                // clearing the query brings back every attendee.
                filteredData = (ArrayList<AttendeesData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    class AttendanceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.userType)
        TextView userType;
        @BindView(R.id.respondDate)
        TextView respondDate;
        @BindView(R.id.respondTime)
        TextView respondTime;

        AttendanceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A non-null type description wins. Only when it is null is the raw type code passed
         * through getUserType, so code "G" with no description shows "Guest".
         */
        void bindView(AttendeesData data, int position) {
            userName.setText(StringsHelper.INSTANCE.capitalize(data.getName()));
            String user_type = data.getType_desc() == null ? getUserType(data.getType()) : data.getType_desc();
            userType.setText(user_type);
            respondDate.setText(DateUtils.makeEventDate(activity, new Date(data.getResponded_on())));
            respondTime.setText(DateUtils.makeEventTime(activity, new Date(data.getResponded_on())));
        }
    }

    class PackageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.userType)
        TextView userType;
        @BindView(R.id.respondDate)
        TextView respondDate;
        @BindView(R.id.respondTime)
        TextView respondTime;
        @BindView(R.id.soldQty)
        TextView soldQty;

        PackageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindView(AttendeesData data, int position) {
            userName.setText(StringsHelper.INSTANCE.capitalize(data.getName()));
            String user_type = data.getType_desc() == null ? getUserType(data.getType()) : data.getType_desc();
            userType.setText(user_type);
            // A null quantity hides the label. Hiding it on every bind also clears a quantity a
            // recycled row showed for an earlier attendee. A quantity of 3 shows as "x3".
            if (data.getSold_qty() != null) {
                soldQty.setText("x" + data.getSold_qty());
                soldQty.setVisibility(View.VISIBLE);
            } else {
                soldQty.setVisibility(View.GONE);
            }
            respondDate.setText(DateUtils.makeEventDate(activity, new Date(data.getResponded_on())));
            respondTime.setText(DateUtils.makeEventTime(activity, new Date(data.getResponded_on())));
        }
    }

    /**
     * Matches the code after lowercasing, so "M" and "m" both give "Member". Any other code is
     * returned unchanged, in its original case. type must not be null, because toLowerCase is
     * called on it directly.
     */
    private String getUserType(String type) {
        switch (type.toLowerCase()) {

            case "m":
                type = "Member";
                break;

            case "g":
                type = "Guest";
                break;

            case "w":
                type = "Web";
                break;

            case "p":
                type = "Public";
                break;
        }

        return type;
    }
}
