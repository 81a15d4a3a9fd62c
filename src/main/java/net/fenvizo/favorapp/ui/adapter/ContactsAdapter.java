/*
 * Drives a RecyclerView of MembersData contacts with a text filter over name, phone and profile
 * id. Rows read from filteredData, which starts as the constructor's list and is replaced when the
 * filter publishes; data stays the full source. Each row is coloured by isMyContact and shows a
 * phone number or profile id, checking the device contacts through ContactsContract when needed.
 * Taps and long-press deletes go to OnContactClickListener. An empty filtered list still yields
 * one row, which is a footer with its loading layout hidden.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.mvp.model.MembersData;

public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private OnContactClickListener onContactClickListener;
    private Context context;
    private List<MembersData> data;
    private List<MembersData> greenContactData;
    private List<MembersData> filteredData;
    /**
     * View type for the footer row; item rows use the default type 0.
     */
    private static final int FOOTER_VIEW = 1;
    private static final int TITLE_VIEW = 2;


    public ContactsAdapter(Context context, List<MembersData> data, OnContactClickListener onContactClickListener){
        this.data = data;
        // Both fields start as the same list, so the full list shows until a filter runs.
        this.filteredData = data;
        this.context = context;
        this.onContactClickListener = onContactClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only the footer type gets footer_layout; every other type becomes a contact row.
        if (viewType == FOOTER_VIEW) {
            View v = LayoutInflater.from(context).inflate(R.layout.footer_layout, parent,false);
            return new FooterViewHolder(v);
        }


        View v = LayoutInflater.from(context).inflate(R.layout.contact_row_layout, parent,
                false);

        return new ItemViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {

                ItemViewHolder itemViewHolder = (ItemViewHolder)holder;
                if(filteredData.size()>0)
                {
                itemViewHolder.bindView(filteredData.get(position),position);
                }
        }else if(holder instanceof FooterViewHolder){
            ((FooterViewHolder) holder).footerLoadingLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // A null list gives no rows at all, while an empty list gives the single footer row.
        if(filteredData == null){
            return 0;
        }
        if(filteredData.size() == 0){
            return 1;
        }
        return filteredData.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The footer appears only when the list is empty. For example, with an empty list,
        // getItemCount returns 1 and position 0 equals size 0, so the row is a footer. A non-empty
        // list never reaches position == size, so all its rows are items.
        if (position == filteredData.size()) {
            return FOOTER_VIEW;
        }
        return super.getItemViewType(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                String charString = constraint.toString();
                List<MembersData> result;

                // An empty query publishes data itself.
                if (charString.isEmpty()) {

                    result = data;
                } else {
                    List<MembersData> filteredList = new ArrayList<>();
                    for (MembersData row : data) {


                        // Name and profile id match without regard to case. Phone is a plain
                        // substring match and is checked only when present; for example, "555"
                        // matches "+15551234".
                        if (row.getName().toLowerCase().contains(charString.toLowerCase()) || (row.getPhone() != null && row.getPhone().contains(charString)) ||
                                row.getProfile_id().toLowerCase().contains(charString.toLowerCase())) {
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
                // The cast expects an ArrayList, and an empty query publishes data itself, so the
                // constructor's list must be an ArrayList as well.
                filteredData = (ArrayList<MembersData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    class FooterViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.footerLoadingLayout)
        ViewGroup footerLoadingLayout;

        FooterViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
        }

    }

    class ItemViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.image)
        CircleImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.profileId)
        TextView profileId;
        @BindView(R.id.row)
        ViewGroup row;
        @BindView(R.id.checkbox)
        CheckBox checkbox;

        ItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
        }


        /**
         * Returns true when at least one device contact matches the number through PhoneLookup's
         * filter URI. A null or empty number returns false without a query.
         */
        public boolean contactExists(Context context, String number) {
/// number is the phone number
            if(number != null && !number.isEmpty()) {
                Uri lookupUri = Uri.withAppendedPath(
                        ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                        Uri.encode(number));
                String[] mPhoneNumberProjection = {ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME};
                Cursor cur = context.getContentResolver().query(lookupUri, mPhoneNumberProjection, null, null, null);
                try {
                    // The cursor is closed before the early return. The finally block checks
                    // isClosed so it closes only a cursor that is still open.
                    if (cur.moveToFirst()) {
                        cur.close();
                        return true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cur != null && !cur.isClosed()) {
                        cur.close();
                    }
                }
            }
            return false;

        }

        void bindView(final MembersData membersData,int position) {
            // The checkbox is hidden on every bind.
            checkbox.setVisibility(View.GONE);
            if(membersData!= null) {

                // isMyContact 1 gives a green row with the phone number. Any other value gives a
                // white row that shows the phone only when the device contacts hold it, and the
                // profile id otherwise.
                if(membersData.isMyContact() == 1){
                    row.setBackgroundColor(ContextCompat.getColor(context,R.color.colorGreen_80));
                    profileId.setText(membersData.getPhone());

                }else{
                    row.setBackgroundColor(ContextCompat.getColor(context,R.color.colorWhite));

                    if(contactExists(context,membersData.getPhone())){
                        profileId.setText(membersData.getPhone());
                    }else{
                        profileId.setText(membersData.getProfile_id());
                    }

                }


                GlideApp.with(context)
                        .load(membersData.getProfile_img_url())
                        .placeholder(R.drawable.ic_person_gray_24dp)
                        .into(image);

                name.setText(membersData.getName());
            }


            itemView.setOnClickListener(view -> {
                if(membersData!= null){
                    // The listener gets the position together with the current filteredData, so
                    // the position indexes the list the user sees.
                    onContactClickListener.onContactClicked(position,filteredData,membersData.isMyContact(),membersData.getContactLinked());
                }

            });


            itemView.setOnLongClickListener(view -> {

                // Only isMyContact == -1 rows offer the delete menu. Other rows return false,
                // which leaves the long press unconsumed.
                if(membersData!= null && membersData.isMyContact() == -1){
                    PopupMenu popupMenu = new PopupMenu(context, itemView);
                    popupMenu.setOnMenuItemClickListener(item -> {
                        switch (item.getItemId()) {
                            case R.id.delete:


                                // The current filteredData is passed unless it is empty, in which
                                // case the full data list is passed.
                                onContactClickListener.onContactDeleted(position,(filteredData.size()>0 ? filteredData : data));
                                return true;


                        }
                        return false;
                    });
                    popupMenu.inflate(R.menu.menu_contact_item);
                    popupMenu.setGravity(Gravity.END);
                    MenuItem item = popupMenu.getMenu().findItem(R.id.delete);
                    // The delete item's title is the deleteContact string followed by a space and
                    // the contact's name.
                    item.setTitle(context.getString(R.string.deleteContact)+" "+membersData.getName());
                    popupMenu.show();
                    return true;
                }

                return false;
            });
        }


    }

    public interface OnContactClickListener{
        void onContactClicked(int position,List<MembersData> data,int isMyContact,int contactLinked);
        void onContactDeleted(int position,List<MembersData> data);
    }


}
