/*
 * An ArrayAdapter that lists StateData rows and highlights the typed filter text in each state
 * description, searching a copy of the constructor list. fullDetails is copied once in the
 * constructor, while stateDetails is the list currently shown and is replaced on each publish.
 * filteredList stays empty until the first filter result is published and afterwards equals
 * stateDetails. Clicks reuse LocationAdapter.OnItemClickListener, sending an empty country list
 * and the current state list.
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
import net.fenvizo.favorapp.mvp.model.StateData;
import net.fenvizo.favorapp.utils.Helper;

public class LocationStatesAdapter extends ArrayAdapter<StateData>{
    private Context context;
    private int resource;
    private LayoutInflater inflater;
    private String filterString = "";
    /**
     * Holds the shown rows; getCount, getView and getFilteredList all read it.
     */
    private ArrayList<StateData> stateDetails = new ArrayList<>();
    private ArrayList<StateData> fullDetails = new ArrayList<>();
    /**
     * Left empty by the constructor, so before any filtering the click handler falls back to
     * stateDetails.
     */
    private ArrayList<StateData> filteredList = new ArrayList<>();
    private CountryFilter countryFilter = new CountryFilter();

    private LocationAdapter.OnItemClickListener onItemClickListener;

    public LocationStatesAdapter(Context context,
                                 int resource,
                                 ArrayList<StateData> stateDetails, LocationAdapter.OnItemClickListener onItemClickListener) {

        super(context, resource, stateDetails);
        this.context = context;
        this.resource = resource;
        this.fullDetails = new ArrayList<>(stateDetails);
        this.stateDetails = stateDetails;
        this.onItemClickListener = onItemClickListener;
        inflater = LayoutInflater.from(this.context);
    }

    public List<StateData> getFilteredList(){
        return stateDetails;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(resource, parent, false);
            holder = new ViewHolder();

            holder.locationName = (TextView) convertView.findViewById(R.id.locationName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rows are read from stateDetails, so positions refer to the currently published list.
        final StateData details = stateDetails.get(position);
        if (details != null) {
            String filterArray[] = {filterString};

            Spannable text = Helper.getFilterSpannable(details.getSt_desc(), filterArray, Helper.TEXT_HIGHLIGHT_COLOR_BLUE, false);
            holder.locationName.setText(text);
        }

        // A non-empty filteredList is sent as the state list; otherwise stateDetails is sent,
        // which is the constructor list before any filtering.
        convertView.setOnClickListener(v -> onItemClickListener.onClicked(position,
                new ArrayList<>(), filteredList.size() > 0 ? filteredList : stateDetails));

        return convertView;
    }

    @Override
    public int getCount() {
        if (stateDetails == null)
            return 0;

        return stateDetails.size();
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
            // Null input becomes an empty string and takes the branch that copies all of
            // fullDetails.
            filterString = "";
            if (charSequence != null) {
                filterString = charSequence.toString();
            }

            ArrayList<StateData> filteredList = new ArrayList<>();
            FilterResults filterResults = new FilterResults();
            if (filterString == null || filterString.isEmpty()) {
                filteredList.addAll(fullDetails);
            } else {
                for (StateData detail : fullDetails) {
                    // Matching uses StateData.toString upper-cased on both sides, not getSt_desc,
                    // so results depend on that toString.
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
            // Both fields are set to the same new list so the click handler and the displayed rows
            // agree.
            stateDetails = (ArrayList<StateData>) filterResults.values;
            filteredList = stateDetails;
            notifyDataSetChanged();
        }
    }
}
