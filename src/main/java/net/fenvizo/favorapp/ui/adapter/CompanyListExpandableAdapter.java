/*
 * Shows companies as groups and their members as children in an ExpandableListView, with a Filter
 * that narrows the groups by company name. Every read goes through filteredCompanyList, which
 * starts as the constructor's list and is replaced when a filter pass publishes.
 * companyListMemberData stays the full source that each search runs over. Tapping a member row
 * passes its CompanyMemberData to ItemsClickedListener.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.mvp.model.AccountsData;
import net.fenvizo.favorapp.mvp.model.CompanyListMemberData;
import net.fenvizo.favorapp.mvp.model.CompanyMemberData;

public class CompanyListExpandableAdapter extends BaseExpandableListAdapter implements Filterable {

    private Context context;
    private List<CompanyListMemberData> companyListMemberData;
    private List<CompanyListMemberData> filteredCompanyList = new ArrayList<>();
    private ItemsClickedListener itemsClickedListener;
    private HashMap<String, List<AccountsData>> dataChild;

    public CompanyListExpandableAdapter(List<CompanyListMemberData> companyListMemberData,Context context,
                                        ItemsClickedListener itemsClickedListener){

        this.companyListMemberData = companyListMemberData;
        // The filtered view starts out as the same list object, so all companies show until a
        // filter runs.
        this.filteredCompanyList = companyListMemberData;
        this.context = context;
        this.itemsClickedListener = itemsClickedListener;
    }


    @Override
    public int getGroupCount() {
        return filteredCompanyList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes from getMembers_count, and getChild then indexes getMembers up to
        // that count.
        return filteredCompanyList.get(groupPosition).getMembers_count();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group object is just the company name String, which getGroupView casts back.
        return filteredCompanyList.get(groupPosition).getCompanyName();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return filteredCompanyList.get(groupPosition).getMembers().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // The title is read before any recycling, straight from the current filtered list.
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.company_list_header, null);
        }



        TextView lblListHeader = (TextView) convertView.findViewById(R.id.headerTitle);
        lblListHeader.setText(headerTitle);

        return convertView;
    }



    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {



        // Children are cast to CompanyMemberData, so getMembers must hold that type.
        final CompanyMemberData companyMemberData = (CompanyMemberData) getChild(groupPosition, childPosition);
        final String name = companyMemberData.getName();


        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.company_list_child, null);
        }


        TextView name_tv = convertView.findViewById(R.id.name);
        CircleImageView member_image = convertView.findViewById(R.id.image);

        // A null photo or a failed load shows the ic_photo_24dp placeholder.
        GlideApp.with(this.context)
                .load(companyMemberData.getPhoto())
                .error(R.drawable.ic_photo_24dp)
                .fallback(R.drawable.ic_photo_24dp)
                .into(member_image);

        name_tv.setText(name);


        // The click listener is replaced on each bind, so a recycled row reports the member it now
        // shows.
        convertView.setOnClickListener(view -> itemsClickedListener.onItemClicked(companyMemberData));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // The constraint's text is the search query matched against company names.
                String charString = constraint.toString();

                List<CompanyListMemberData> resultList;
                // An empty query publishes the full list itself, not a copy.
                if (charString.isEmpty()) {

                    resultList = companyListMemberData;
                } else {
                    List<CompanyListMemberData> filteredList = new ArrayList<>();
                    for (CompanyListMemberData row : companyListMemberData) {


                        // Matching ignores case. For example, the query "acme" keeps "Acme Corp"
                        // because the lower-cased name contains "acme".
                        if (row.getCompanyName().toLowerCase().contains(charString.toLowerCase()) || row.getCompanyName().equals(charString.toUpperCase())) {
                            filteredList.add(row);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast expects an ArrayList. Because an empty query publishes
                // companyListMemberData itself, the list given to the constructor has to be an
                // ArrayList too.
                filteredCompanyList = (ArrayList<CompanyListMemberData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }



    public interface ItemsClickedListener{
        void onItemClicked(CompanyMemberData companyMemberData);
    }
}
