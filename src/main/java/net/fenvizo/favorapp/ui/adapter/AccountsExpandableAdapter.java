/*
 * Adapts a list of header strings and a map from each header to its account entries into an
 * expandable list: groups are the headers in list order, and each group's children are the map
 * entry found by that header's text. Three constructors pick a mode: a check mode with a checked
 * listener and preselected ids, a click mode with a click listener, and a settings mode that greys
 * headers and shows a next arrow instead of a checkbox. getChildView fills each row from the
 * entry's names, profile image and own checked flag, and reports presses back to the listener as
 * group and child positions. The caller owns the header list and map and must keep them
 * consistent.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.mvp.model.MembersAccountsResponse;

public class AccountsExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Group order and positions come from this list; every header must also be a key in dataChild,
     * because the lookups use the map result without a null check.
     */
    private List<String> headers;
    private HashMap<String, List<MembersAccountsResponse>> dataChild;
    /**
     * Holds server uuids, seeded from the comma-separated constructor string and toggled by
     * handleSelectedIds.
     */
    private List<String> selectdIds = new ArrayList<>();
    /**
     * Listeners are attached in getChildView only while this is true.
     */
    private boolean enableClick = true;
    private Context context;
    /**
     * getChildView does not read this field; the checkbox state comes from each entry's own
     * isChecked flag.
     */
    private boolean isChecked;
    private boolean isAllAccounts;
    /**
     * True shows the checkbox panel of each row and hides the account details panel; false does
     * the reverse.
     */
    private boolean isFilter;
    /**
     * Only the settings-mode constructor sets this.
     */
    private boolean isMyAccountSetting;

    public interface ItemsCheckedListener {
        void onItemChecked(String offacc_svr_uuid, boolean checked, int parentpos, int childpos);
    }

    public interface ItemsClickedListener {
        void onItemClicked(int parentpos, int childpos);
    }

    private ItemsCheckedListener itemsCheckedListener;
    private ItemsClickedListener itemsClickedListener;

    /**
     * Check-mode constructor; selectedUuids must be non-null because equals is called on it.
     */
    public AccountsExpandableAdapter(List<String> headers, HashMap<String, List<MembersAccountsResponse>> dataChild, Context context, boolean isChecked, boolean isAllAccounts, ItemsCheckedListener itemsCheckedListener, boolean isFilter, String selectedUuids) {
        this.headers = headers;
        this.dataChild = dataChild;
        this.context = context;
        this.isChecked = isChecked;
        this.isAllAccounts = isAllAccounts;
        this.isFilter = isFilter;
        this.itemsCheckedListener = itemsCheckedListener;
        // A non-empty value is split on commas, so "a,b" adds the ids "a" and "b".
        if (!selectedUuids.equals("")) {
            selectdIds.addAll(Arrays.asList(selectedUuids.split(",")));
        }
    }

    /**
     * Click-mode constructor: no preselected ids, and settings mode stays off.
     */
    public AccountsExpandableAdapter(List<String> headers, HashMap<String, List<MembersAccountsResponse>> dataChild, Context context, boolean isChecked, boolean isAllAccounts, ItemsClickedListener itemsClickedListener, boolean isFilter) {
        this.headers = headers;
        this.dataChild = dataChild;
        this.context = context;
        this.isChecked = isChecked;
        this.isAllAccounts = isAllAccounts;
        this.isFilter = isFilter;
        this.itemsClickedListener = itemsClickedListener;
    }

    /**
     * Settings-mode constructor: isFilter stays false, so rows show the account details panel
     * rather than the checkbox panel.
     */
    public AccountsExpandableAdapter(List<String> headers, HashMap<String, List<MembersAccountsResponse>> dataChild, Context context, boolean isChecked, boolean isMyaccountSetting, ItemsClickedListener itemsClickedListener) {
        this.headers = headers;
        this.dataChild = dataChild;
        this.context = context;
        this.isChecked = isChecked;
        this.isMyAccountSetting = isMyaccountSetting;
        this.itemsClickedListener = itemsClickedListener;
        enableClick = true;
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children are found by header text, not by position, so two equal headers share one child
        // list.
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
        // Ids are plain positions, which is why hasStableIds reports false.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // The child id is only the child position, so it repeats across groups.
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        String headerTitle = (String) getGroup(groupPosition);
        // Reuses the recycled header view when one is given and inflates only otherwise.
        if (view == null) {
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = li.inflate(R.layout.layout_expandable_header, null);
        }

        TextView lblListHeader = view.findViewById(R.id.headerTitle);
        // The grey colour is never reset, which holds together only because the mode is fixed for
        // the adapter's lifetime.
        if (isMyAccountSetting)
            lblListHeader.setTextColor(Color.parseColor("#888888"));
        lblListHeader.setText(headerTitle);
        return view;
    }

    public boolean isAllAccounts() {
        return isAllAccounts;
    }

    public void setAllAccounts(boolean allAccounts) {
        isAllAccounts = allAccounts;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean lastChild, View view, ViewGroup viewGroup) {
        MembersAccountsResponse child = (MembersAccountsResponse) getChild(groupPosition, childPosition);

        View rootView = view;
        if (rootView == null) {
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = li.inflate(R.layout.layout_expandable_item, null);
        }

        String name,name_other_lang,offAccUUid;
         // Prefers the account name and falls back to the plain name when it is null or empty,
         // e.g. acc_name "" with name "Ann" shows "Ann".
         name = (child.getAcc_name()==null || child.getAcc_name().isEmpty())?child.getName():child.getAcc_name();
        name_other_lang =child.getAcc_other_lang_name();
        offAccUUid =child.getOffacc_svr_uuid();
        // This local shadows the field of the same name; the row shows the entry's own flag.
        boolean isChecked = child.isChecked();

        CheckBox checkboxAcc = rootView.findViewById(R.id.item);
        TextView accountName = rootView.findViewById(R.id.item_name);
        TextView accountNameOtherLang = rootView.findViewById(R.id.item_name_other_lang);
        ViewGroup checkBoxDisplayDetails = rootView.findViewById(R.id.checkboxDisplayDetails);
        ViewGroup accountDisplayDetails = rootView.findViewById(R.id.accountDisplayDetails);

        accountName.setText(name);

        // The other-language line is hidden when missing, so recycled rows do not keep the
        // previous row's text.
        if (name_other_lang!=null && !name_other_lang.isEmpty()) {
            accountNameOtherLang.setText(name_other_lang);
            accountNameOtherLang.setVisibility(View.VISIBLE);
        } else{
            accountNameOtherLang.setVisibility(View.GONE);
        }

        // The two panels are mutually exclusive, both driven by isFilter.
        checkBoxDisplayDetails.setVisibility(isFilter ? View.VISIBLE : View.GONE);
        accountDisplayDetails.setVisibility(isFilter ? View.GONE : View.VISIBLE);

        // A recycled checkbox can still carry the previous row's listener here; the isPressed
        // guard inside the listener keeps this programmatic change from reaching the callback.
        checkboxAcc.setChecked(isChecked);

        ImageView action_next = rootView.findViewById(R.id.action_next);
        ImageView ivNextArrow = rootView.findViewById(R.id.ivNextArrow);
        CircleImageView civAccUserImage = rootView.findViewById(R.id.image);
        TextView tvAccTitle = rootView.findViewById(R.id.name);
        TextView tvAccTitleOtherLang = rootView.findViewById(R.id.name_other_lang);

        if (isMyAccountSetting) {
            // Glide shows the placeholder drawable when the URL is null (fallback) or loading
            // fails (error).
            GlideApp.with(context).load(child.getProfile_img_url())
                    .error(R.drawable.ic_photo_24dp)
                    .fallback(R.drawable.ic_photo_24dp)
                    .into(civAccUserImage);
        } else {
            GlideApp.with(context).load(child.getProfile_img_url())
                    .error(R.drawable.ic_photo_24dp)
                    .fallback(R.drawable.ic_photo_24dp)
                    .into(civAccUserImage);
        }

        tvAccTitle.setText(name);

        if (name_other_lang!=null && !name_other_lang.isEmpty()) {
            tvAccTitleOtherLang.setText(name_other_lang);
            tvAccTitleOtherLang.setVisibility(View.VISIBLE);
        } else{
            tvAccTitleOtherLang.setVisibility(View.GONE);
        }

        // Settings mode hides the checkbox and action icon and shows the arrow; the other modes
        // leave these views as the layout sets them.
        if (isMyAccountSetting) {
            checkboxAcc.setVisibility(View.GONE);
            action_next.setVisibility(View.GONE);
            ivNextArrow.setVisibility(View.VISIBLE);
        }

        AtomicBoolean isCheckedClicked = new AtomicBoolean(false);
        if (enableClick)
            checkboxAcc.setOnCheckedChangeListener((compoundButton, b) -> {
                // Only react to user presses, not to programmatic setChecked calls
                if (!compoundButton.isPressed()) {
                    return;
                }

                // Reports the server uuid, the new checked state and both positions; nothing is
                // sent when no checked listener was given.
                if (itemsCheckedListener != null)
                    itemsCheckedListener.onItemChecked(offAccUUid, b, groupPosition, childPosition);
                isCheckedClicked.set(true);
            });
        if (enableClick) {
            rootView.setOnClickListener(view1 -> {
                // Clicking anywhere on the row reports the positions, but only when a click
                // listener was supplied.
                if (itemsClickedListener != null) {
                    itemsClickedListener.onItemClicked(groupPosition, childPosition);
                    isCheckedClicked.set(true);
                }

            });
        }

        // Runs after the settings-mode block so that an entry with an empty server uuid never
        // shows the arrow; the uuid must be non-null here.
        if (child.getOffacc_svr_uuid().isEmpty())
            ivNextArrow.setVisibility(View.GONE);

        return rootView;
    }

    /**
     * Toggles membership: calling twice with the same uuid leaves the list as it was.
     */
    public void handleSelectedIds(String uuid) {
        if (selectdIds.contains(uuid)) {
            selectdIds.remove(uuid);
        } else {
            selectdIds.add(uuid);
        }

    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Returning true lets the list deliver child clicks.
        return true;
    }
}
