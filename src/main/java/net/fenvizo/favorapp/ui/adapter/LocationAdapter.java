/*
 * An ArrayAdapter that lists CountryData rows and highlights the typed filter text in each country
 * description. fullDetails is a copy of the constructor list taken once, and CountryFilter always
 * searches it. countryDetails and filteredList point at the list currently shown and are replaced
 * together each time a result is published. getCount and getView read countryDetails, while
 * filterString, set during filtering, drives the highlight in getView. A tap reports the position,
 * the shown list and an empty state list.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.mvp.model.CountryData;
import net.fenvizo.favorapp.mvp.model.StateData;
import net.fenvizo.favorapp.utils.Helper;

public class LocationAdapter extends ArrayAdapter<CountryData>{
    private Context context;
    private int resource;
    /**
     * fullDetails is copied in the constructor, so later changes to the caller's list are not
     * searched.
     */
    private List<CountryData> countryDetails, fullDetails = new ArrayList<>();
    private List<CountryData> filteredList = new ArrayList<>();
    private CountryFilter countryFilter = new CountryFilter();
    private LayoutInflater inflater;
    /**
     * Last query text, written by performFiltering and read by getView for highlighting.
     */
    private String filterString = "";

    private OnItemClickListener onItemClickListener;

    public LocationAdapter(Context context,
                          int resource,
                          List<CountryData> countryDetails, OnItemClickListener onItemClickListener) {

        super(context, resource, countryDetails);
        this.context = context;
        this.resource = resource;
        this.fullDetails = new ArrayList<>(countryDetails);
        // Both start as the caller's list itself until the first publishResults replaces them.
        this.filteredList = countryDetails;
        this.countryDetails = countryDetails;
        this.onItemClickListener = onItemClickListener;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Returns countryDetails, which is the last published filter result rather than the full list.
     */
    public List<CountryData> getFilteredList(){
        return countryDetails;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated and tagged with its holder only once; recycled rows reuse the
        // stored holder.
        if (convertView == null) {
            convertView = inflater.inflate(resource, parent, false);
            holder = new ViewHolder();

            holder.locationName = (TextView) convertView.findViewById(R.id.locationName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CountryData details = countryDetails.get(position);
        if (details != null) {
            String filterArray[] = {filterString};

            Spannable text = Helper.getFilterSpannable(details.getCty_desc(), filterArray, Helper.TEXT_HIGHLIGHT_COLOR_BLUE, false);
            holder.locationName.setText(text);
        }

        // The position indexes filteredList, which is the same list as countryDetails after any
        // publish.
        convertView.setOnClickListener(v -> onItemClickListener.onClicked(position, filteredList, new ArrayList<>()));

        return convertView;
    }

    @Override
    public int getCount() {
        if (countryDetails == null)
            return 0;

        return countryDetails.size();
    }

    @Override
    public Filter getFilter() {
        return countryFilter;
    }

    private class ViewHolder {
        TextView locationName;
    }

    private class CountryFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Null input resets the query to an empty string, which takes the branch that copies
            // all of fullDetails.
            filterString = "";
            if (charSequence != null) {
                filterString = charSequence.toString();
            }

            List<CountryData> filteredList = new ArrayList<>();
            FilterResults filterResults = new FilterResults();
            if (filterString == null || filterString.isEmpty()) {
                filteredList.addAll(fullDetails);
            } else {
                for (CountryData detail : fullDetails) {
                    // Matching uses CountryData.toString, not getCty_desc, upper-cased on both
                    // sides, so what can match depends on that toString.
                    if (detail.toString().toUpperCase().contains(filterString.toUpperCase())) {
                        filteredList.add(detail);
                    }
                }
            }

            filterResults.count = filteredList.size();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Both fields are pointed at the same new list, keeping click results and displayed
            // rows in step.
            countryDetails = (List<CountryData>) filterResults.values;
            filteredList = countryDetails;
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener{
        /**
         * From LocationAdapter, stateDetails is always a new empty list; LocationStatesAdapter
         * instead fills that argument and passes an empty country list.
         */
        void onClicked(int position, List<CountryData> countryDetails, ArrayList<StateData> stateDetails);
    }
}
