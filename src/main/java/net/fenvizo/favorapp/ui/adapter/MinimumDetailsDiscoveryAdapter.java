/*
 * Feeds an expandable list in which each group is a header string and its children are the events
 * stored under that header in the map. Group order comes from the headers list, not from the map.
 * Each child row shows the event's photo, name, subcategory, date range and an unread tag. Taps on
 * the row or on its more icon are forwarded to the DiscoveryClickListener given at construction.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.mvp.model.EventListsEvents;
import net.fenvizo.favorapp.utils.DateUtils;

public class MinimumDetailsDiscoveryAdapter extends BaseExpandableListAdapter {

    /**
     * Keyed by header text; a header with no entry here counts as an empty group.
     */
    private LinkedHashMap<String, List<EventListsEvents>> data;
    private List<String> headers;
    private Context context;
    private DiscoveryAdapter.DiscoveryClickListener discoveryClickListener;

    public MinimumDetailsDiscoveryAdapter(Context context, LinkedHashMap<String, List<EventListsEvents>> data,
                                          List<String> headers, DiscoveryAdapter.DiscoveryClickListener discoveryClickListener){
        this.data = data;
        this.headers = headers;
        this.context = context;
        this.discoveryClickListener = discoveryClickListener;
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A header absent from the map, or mapped to null, yields 0 children, so getChild is never
        // asked for rows of that group.
        if (data.get(headers.get(groupPosition)) != null)
            return data.get(headers.get(groupPosition)).size();
        else
            return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.data.get(this.headers.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so the list cannot follow rows across
        // data changes.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        String headerTitle = (String) getGroup(groupPosition);

        LayoutInflater inflater = null;
        // A recycled header view is reused when given; a fresh one is inflated with no parent only
        // when view is null.
        if (view == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_expandable_header, null);
        }

        TextView textView = (TextView) view.findViewById(R.id.headerTitle);
        textView.setText(headerTitle);

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View view, ViewGroup parent) {
        final EventListsEvents item = (EventListsEvents) getChild(groupPosition, childPosition);

        LayoutInflater inflater = null;
        if (view == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_event_row_min_details, null);
        }

        ImageView more = (ImageView) view.findViewById(R.id.more);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView newTag = (TextView) view.findViewById(R.id.newTag);
        TextView type = (TextView) view.findViewById(R.id.type);
        TextView date = (TextView) view.findViewById(R.id.date);
        ViewGroup clickableLayout = (ViewGroup) view.findViewById(R.id.clickableLayout);

        // Only a read value of exactly 1 hides the new tag; 0 or any other value shows it. Both
        // branches set visibility because a recycled row keeps its previous state.
        if (item.getRead().intValue() == 1){
            newTag.setVisibility(View.GONE);
        } else {
            newTag.setVisibility(View.VISIBLE);
        }

        type.setText(item.getEvent_sub_category_name());

        // The more icon is shown only for event type 0, but its click listener below is attached
        // in either case.
        if (item.getEvent_type() == 0){
            more.setVisibility(View.VISIBLE);
        } else {
            more.setVisibility(View.GONE);
        }

        // childPosition is the index within this group only; for example, the second event under
        // the third header reports 1.
        more.setOnClickListener(v -> {
            discoveryClickListener.onMoreClicked(childPosition, item.getEvent_type(), item.getEvent_category_name());
        });

        // Loads the first photo when any exist and otherwise the placeholder drawable, so a
        // recycled row never keeps an earlier image.
        if (item.getEvent_photos().size() > 0) {
            GlideApp.with(context).load(item.getEvent_photos().get(0)).into(image);
        } else {
            GlideApp.with(context).load(R.drawable.ic_photo_24dp).into(image);
        }

        title.setText(item.getEvent_name());
        // Both ends of the range are wrapped in Date, formatted by DateUtils and joined with " to
        // " between them.
        date.setText(DateUtils.formatDate(new Date(item.getEvent_dt_fr()), context) + " to " + DateUtils.formatDate(new Date(item.getEvent_dt_to()), context));

        clickableLayout.setOnClickListener(v -> {
            discoveryClickListener.onCardClicked(childPosition, item.getEvent_type(), item.getEvent_category_name());
        });

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
