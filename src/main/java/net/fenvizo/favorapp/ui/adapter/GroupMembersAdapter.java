/*
 * Lists a group's members in a RecyclerView with a footer row after them and highlights the
 * signed-in member and contacts. Taps, long-press menu choices and the viewer's own admin status
 * go to an OnMemberClickListener. fullData keeps the constructor's list, data is what rows bind
 * from, and filteredData holds the last search result. getFilter matches a query against fullData,
 * then publishResults either swaps in the result or restores the full list and redraws.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.ui.model.GroupMembersData;

public class GroupMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * View type for the last position; every other position keeps the superclass default 0, which
     * onCreateViewHolder turns into a member row.
     */
    private static final int FOOTER_VIEW = 1;
    private List<GroupMembersData> data;
    /**
     * Starts as the same list object as data, so until a search replaces data, changes made
     * through either field show in both.
     */
    private List<GroupMembersData> fullData;
    /**
     * Empty means no active search or a search with no hits; click handlers then pass data
     * instead.
     */
    private List<GroupMembersData> filteredData = new ArrayList<>();

    private Context context;
    private OnMemberClickListener onContactClickListener;
    /**
     * Id of the signed-in member, compared with each row's id to label and colour that row and to
     * ignore clicks on it.
     */
    private String memberId;
    private String charString;
    /**
     * Decides whether the admin and remove entries appear in a member's long-press menu.
     */
    private boolean amIAdmin;

    private ContactsDataRepository contactsDataRepository;

    public GroupMembersAdapter(Context context, List<GroupMembersData> data,
                               OnMemberClickListener onContactClickListener, String memberId, boolean amIAdmin, ContactsDataRepository contactsDataRepository) {
        this.data = data;
        this.fullData = data;
        this.context = context;
        this.onContactClickListener = onContactClickListener;
        this.memberId = memberId;
        this.amIAdmin = amIAdmin;
        this.contactsDataRepository = contactsDataRepository;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW) {
            View view = LayoutInflater.from(context).inflate(R.layout.footer_layout, parent, false);
            return new FooterViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.member_row_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder holder1 = (ItemViewHolder) holder;
            if (data.size() > 0) {
                holder1.bindView(data.get(position), position, memberId);
            }
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).footerLoadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer: a null list shows nothing, an empty list shows only the
        // footer, and three members give four rows with the footer at position 3.
        if (data == null) {
            return 0;
        } else if (data.size() == 0) {
            return 1;
        }
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits right after the last member, matching the extra row counted in
        // getItemCount.
        if (position == data.size()) {
            return FOOTER_VIEW;
        }
        return super.getItemViewType(position);
    }

    /**
     * The flag is read when a long-press menu opens, so only menus opened after this call change.
     */
    public void setIsAdmin(boolean isAdmin) {
        amIAdmin = isAdmin;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        CircleImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.profileId)
        TextView profileId;
        @BindView(R.id.row)
        ViewGroup row;
        @BindView(R.id.admin)
        TextView admin;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindView(GroupMembersData data, int position, String memberId) {
            // The admin badge shows when the row's isAdmin() returns 1.
            admin.setVisibility(data.isAdmin() == 1 ? View.VISIBLE : View.GONE);
            GlideApp.with(context)
                    .load(data.getProfile_img_thumbnail_url())
                    .placeholder(R.drawable.ic_person_gray_24dp)
                    .into(image);
            String Name;
            // The own row shows the localized "you" label without the id line, and if
            // get_isAdmin() is 1 it tells the listener the viewer is an admin, which repeats on
            // every rebind of that row.
            if (data.getId().equals(GroupMembersAdapter.this.memberId)) {
                Name = context.getString(R.string.you);
                profileId.setVisibility(View.GONE);
                if (data.get_isAdmin() == 1) {
                    onContactClickListener.updateAdminStatus(true);
                }
            } else {
                Name = data.getName();
                profileId.setVisibility(View.VISIBLE);
            }
            name.setText(Name);
            // Background priority: own row first, then any row whose isMyContact() is not -1,
            // otherwise the plain background.
            if (data.getId().equalsIgnoreCase(GroupMembersAdapter.this.memberId)) {
                row.setBackgroundColor(Color.parseColor("#FEF44E"));
            } else if (data.isMyContact() != -1) {
                row.setBackgroundColor(Color.parseColor("#aaccaa"));
            } else {
                row.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            // Rows with isMyContact() equal to 1 show the phone number; all others show the
            // profile id.
            profileId.setText(data.isMyContact() == 1 ? data.getPhone() : data.getProfile_id());

            // Holders are reused, so the listeners are set again on each bind and capture this
            // bind's position and member.
            itemView.setOnClickListener(v -> {
                // Taps on the viewer's own row do nothing.
                if (!data.getId().equals(GroupMembersAdapter.this.memberId)) {
                    // Example: a search for "ann" hits two members; tapping the second sends
                    // position 1 with filteredData, so the receiver must index the list it is
                    // handed.
                    onContactClickListener.onMemberClicked(position, filteredData.size() > 0 ? filteredData : GroupMembersAdapter.this.data, data.isMyContact() != -1);
                }
            });

            itemView.setOnLongClickListener(v -> {
                // On the viewer's own row the long-press returns false, so it is not consumed and
                // no menu opens.
                if (!data.getId().equals(GroupMembersAdapter.this.memberId)) {
                    PopupMenu popupMenu = new PopupMenu(context, itemView);
                    popupMenu.setOnMenuItemClickListener(item -> {
                        switch (item.getItemId()) {
                            case R.id.view:
                                onContactClickListener.onViewClicked(position, filteredData.size() > 0 ? filteredData : GroupMembersAdapter.this.data);
                                return true;
                            case R.id.message:
                                onContactClickListener.onMessageClicked(position, filteredData.size() > 0 ? filteredData : GroupMembersAdapter.this.data, data.isMyContact() != -1);
                                return true;
                            case R.id.makeAdmin:
                                // One entry toggles: a non-admin target is promoted, an admin
                                // target is demoted, matching the title chosen further down.
                                if (data.isAdmin() == 0) {
                                    onContactClickListener.onMakeAdminClicked(position, filteredData.size() > 0 ? filteredData : GroupMembersAdapter.this.data);
                                } else {
                                    onContactClickListener.onRemoveAdminStatus(position, filteredData.size() > 0 ? filteredData : GroupMembersAdapter.this.data);
                                }

                                return true;
                            case R.id.remove:
                                onContactClickListener.onRemoveUserClicked(position, filteredData.size() > 0 ? filteredData : GroupMembersAdapter.this.data);
                                return true;
                            default:
                                break;
                        }
                        return false;
                    });
                    // Titles and visibility are set only after inflating, because findItem needs
                    // the inflated items.
                    popupMenu.inflate(R.menu.menu_member_item);
                    popupMenu.setGravity(Gravity.END);
                    Menu menu = popupMenu.getMenu();
                    menu.findItem(R.id.view).setTitle(context.getString(R.string.view) + " " + data.getName());
                    menu.findItem(R.id.message).setTitle(context.getString(R.string.message) + " " + data.getName());
                    MenuItem admin = menu.findItem(R.id.makeAdmin);
                    // The admin entry is hidden unless the viewer is an admin; for an admin target
                    // its title becomes the remove-admin text.
                    if (amIAdmin && data.isAdmin() == 0) {
                        admin.setVisible(true);
                    } else if (amIAdmin && data.isAdmin() == 1) {
                        admin.setTitle(context.getString(R.string.removeAdmin));
                        admin.setVisible(true);
                    } else {
                        admin.setVisible(false);
                    }

                    MenuItem remove = menu.findItem(R.id.remove);
                    remove.setTitle(context.getString(R.string.remove) + " " + data.getName());
                    // Only an admin viewer gets the remove entry.
                    remove.setVisible(amIAdmin);
                    popupMenu.show();
                    return true;
                }
                return false;
            });
        }
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call; Android runs performFiltering on a worker thread and
        // publishResults on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Kept in a field for the matching below.
                charString = charSequence.toString();
                List<GroupMembersData> filteredData;
                // An empty query gives an empty result, which publishResults treats as clearing
                // the search, not as no hits.
                if (charString.isEmpty()) {
                    filteredData = new ArrayList<>();
                } else {
                    List<GroupMembersData> filteredList = new ArrayList<>();
                    // Scans fullData every time, so each query starts from the complete list, not
                    // from the previous result. Name and profile id match ignoring case, so "JO"
                    // finds "John"; phone is a case-sensitive substring check, skipped when the
                    // phone is null.
                    for (GroupMembersData row : fullData) {
                        // match on name, phone or profile id
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())
                                || (row.getPhone() != null && row.getPhone().contains(charString))
                                || row.getProfile_id().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    filteredData = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredData;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence sequence, FilterResults filterResults) {
                filteredData = (ArrayList<GroupMembersData>) filterResults.values;
                // A non-empty query shows its result as is, and an empty result leaves only the
                // footer.
                if (sequence.length() > 0) {
                    data = filteredData;
                } else if (data != fullData) {
                    data.clear();
                    data.addAll(fullData);
                }
                // All rows are redrawn because both the member positions and the footer index may
                // change.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Each callback gets the row position together with the list it indexes; isContact is true
     * when isMyContact() is not -1.
     */
    public interface OnMemberClickListener {
        void onMemberClicked(int position, List<GroupMembersData> data, boolean isContact);

        void onRemoveUserClicked(int position, List<GroupMembersData> data);

        void onViewClicked(int position, List<GroupMembersData> data);

        void onMessageClicked(int position, List<GroupMembersData> data, boolean isContact);

        void onMakeAdminClicked(int position, List<GroupMembersData> data);

        void onRemoveAdminStatus(int position, List<GroupMembersData> data);

        /**
         * Called from bindView when the viewer's own row has get_isAdmin() equal to 1.
         */
        void updateAdminStatus(boolean isAdmin);
    }

    /**
     * Footer row whose loading layout onBindViewHolder hides every time it binds.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.footerLoadingLayout)
        ViewGroup footerLoadingLayout;

        FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
