/*
 * Shows account data grouped under header strings in a read-only expandable list: groups are
 * headers, and children are looked up in the map by header text. Each row uses the same item
 * layout as AccountsExpandableAdapter, but the checkbox is always hidden and the details panel
 * always shown with the entry's name and media image. Tapping the details panel reports the group
 * and child positions to the listener.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.mvp.model.FullAccountsData;

public class AccountsListExpandableAdapter extends BaseExpandableListAdapter {
    private List<String> headers;
    /**
     * Each header in headers must be a key here, because child lookups do not check for null.
     */
    private HashMap<String, List<FullAccountsData>> dataChild;

    private Context context;

    public interface ItemsClickedListener {
        void onItemClicked(int parentpos, int childpos);
    }

    private ItemsClickedListener itemsClickedListener;

    /**
     * The listener must be non-null, because the click handler calls it directly.
     */
    public AccountsListExpandableAdapter(List<String> headers, HashMap<String, List<FullAccountsData>> dataChild, Context context, ItemsClickedListener itemsClickedListener) {
        this.headers = headers;
        this.dataChild = dataChild;
        this.context = context;
        this.itemsClickedListener = itemsClickedListener;
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child count comes from the list mapped to the header's text.
        return dataChild.get(headers.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int i) {
        return headers.get(i);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataChild.get(headers.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // Child ids repeat across groups; hasStableIds is false accordingly.
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        String headerTitle = (String) getGroup(groupPosition);
        // Inflates a new header view only when no recycled view is given.
        if (view == null) {
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = li.inflate(R.layout.layout_expandable_header, null);
        }

        TextView lblListHeader = view.findViewById(R.id.headerTitle);
        lblListHeader.setText(headerTitle);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean lastChild, View view, ViewGroup viewGroup) {
        FullAccountsData child = (FullAccountsData) getChild(groupPosition, childPosition);

        String name = child.getName();
        child.getOffacc_svr_uuid();

        View rootView = view;
        if (rootView == null) {
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = li.inflate(R.layout.layout_expandable_item, null);
        }

        CheckBox checkboxAcc = rootView.findViewById(R.id.item);
        ViewGroup accountDisplayDetails = rootView.findViewById(R.id.accountDisplayDetails);

        checkboxAcc.setText(name);
        // Because the layout is shared, the checkbox is forced hidden and the details panel forced
        // visible on every bind, including recycled rows.
        checkboxAcc.setVisibility(View.GONE);
        accountDisplayDetails.setVisibility(View.VISIBLE);

        CircleImageView civAccUserImage = rootView.findViewById(R.id.image);
        TextView tvAccTitle = rootView.findViewById(R.id.name);

        // Falls back to the photo placeholder when the media URL is null or loading fails.
        GlideApp.with(context).load(child.getMedia_url())
                .fallback(R.drawable.ic_photo_24dp)
                .error(R.drawable.ic_photo_24dp)
                .into(civAccUserImage);

        tvAccTitle.setText(name);
        // The listener is on the details panel, not the whole row; the positions are captured at
        // bind time.
        accountDisplayDetails.setOnClickListener(view1 ->
                itemsClickedListener.onItemClicked(groupPosition, childPosition));

        return rootView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Children are reported as selectable so the list can handle taps on them.
        return true;
    }
}
