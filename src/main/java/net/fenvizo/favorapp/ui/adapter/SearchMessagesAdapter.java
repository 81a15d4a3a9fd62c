/*
 * Lists messages that match a search query under one header row, building each row's text from the
 * query. The constructor's list is kept as fullData; getFilter scans fullData on a worker thread.
 * publishResults then switches data between the matches and fullData and stores the query in
 * charString, which bindView uses for each row. Adapter position 0 is always the header, so item
 * rows are bound with position minus one. Each row also looks up the recipient's contact off the
 * main thread to replace its title, and reports taps along with the list the row came from.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vanniktech.emoji.EmojiTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.ui.model.SearchMessageListData;
import net.fenvizo.favorapp.utils.DateUtils;
import net.fenvizo.favorapp.utils.Helper;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchMessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Rows currently shown; this is the same list object as fullData until a non-empty query is
     * published.
     */
    private List<SearchMessageListData> data = new ArrayList<>();
    /**
     * Matches from the latest filter pass; it is an empty list after an empty query.
     */
    private List<SearchMessageListData> filteredData = new ArrayList<>();
    private List<SearchMessageListData> fullData;
    private Context context;
    private MessageClickListener chatClickListener;
    ContactsDataRepository contactsDataRepository;
    private String memberId;
    /**
     * Last published query; it stays null until the first filter result arrives.
     */
    private String charString;

    /**
     * The header takes position 0 only; every other position is an item.
     */
    private static final int HEADER_VIEW = 2;
    private static final int ITEMS_VIEW = 3;

    public SearchMessagesAdapter(Context context, List<SearchMessageListData> data, MessageClickListener chatClickListener, String memberId, ContactsDataRepository contactsDataRepository) {
        this.data = data;
        this.fullData = data;
        this.context = context;
        this.chatClickListener = chatClickListener;
        this.memberId = memberId;
        this.charString = null;
        this.contactsDataRepository = contactsDataRepository;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder vh;
        if (viewType == HEADER_VIEW) {

            View v = LayoutInflater.from(context).inflate(R.layout.chats_list_header_layout, viewGroup, false);
            vh = new HeaderViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.search_message_list_row_layout, viewGroup, false);
            vh = new ItemViewHolder(v);
        }
        return vh;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            if (data != null && data.size() > 0) {
                // Shifts past the header: adapter position 1 maps to data index 0, and position 3
                // maps to index 2.
                position = position - 1;
                if (position != -1)
                    holder.bindView(data.get(position), position);
            }

        } else if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) viewHolder;
            headerHolder.header.setVisibility(View.VISIBLE);
        }

    }


    // Return the size your contactList (invoked by the layout manager)
    @Override
    public int getItemCount() {

        // A null list shows nothing; otherwise there is one row per message plus the header, so an
        // empty list still shows the header alone.
        if (data == null) {
            return 0;
        }
        // Add extra view to show the header view
        return data.size() + 1;

    }


    /**
     * Chooses the check mark from a status code: -2 and 1 give one black tick, 2 gives a black
     * double tick, 3 and 4 give a red double tick, and any other value hides both; imageView2 ends
     * up hidden in every case.
     */
    private void setCheckMarks(ImageView imageView1, ImageView imageView2, int msgStatus) {

        switch (msgStatus) {
            case -2:
            case 1:
                imageView1.setImageResource(R.drawable.ic_tick_black_24px);
                imageView1.setVisibility(View.VISIBLE);
                imageView2.setVisibility(View.GONE);
                break;
            case 2:
                imageView1.setImageResource(R.drawable.ic_double_tick_black_24dp);
                imageView1.setVisibility(View.VISIBLE);
                imageView2.setVisibility(View.GONE);
                break;
            case 3:
            case 4:
                imageView1.setImageResource(R.drawable.ic_double_tick_red_24dp);
                imageView1.setVisibility(View.VISIBLE);
                imageView2.setVisibility(View.GONE);
                break;
            default:
                imageView1.setVisibility(View.GONE);
                imageView2.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Filter.performFiltering runs on a worker thread. The field charString is written
                // on the main thread in publishResults and read there and in bindView.
                String charString = charSequence.toString();
                List<SearchMessageListData> filteredData;
                // An empty query yields no matches; publishResults then falls back to fullData
                // rather than showing nothing.
                if (charString.isEmpty()) {
                    filteredData = new ArrayList<>();
                } else {
                    List<SearchMessageListData> filteredList = new ArrayList<>();
                    // Always scans fullData, so each query is matched against the complete list,
                    // not against the previous result.
                    for (SearchMessageListData messageListData : fullData) {

                        // case-insensitive match on the message text
                        if (messageListData.getMsg().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(messageListData);
                        }
                    }
                    filteredData = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredData;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread, so data, filteredData and charString change on the same
                // thread where rows are bound.
                filteredData = (ArrayList<SearchMessageListData>) filterResults.values;
                charString = charSequence.toString();

                // refresh the list with filtered data
                if (!charString.isEmpty()) {
                    // A non-empty query shows only the matches; clearing the query restores the
                    // full list.
                    data = filteredData;
                } else {
                    data = fullData;
                }
                // The whole list rebinds so that every row redraws with the new query text.
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return HEADER_VIEW;
        return ITEMS_VIEW;
    }

    // Class for bind views
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.timeStamp)
        TextView timeStamp;

        @BindView(R.id.lastMessage)
        EmojiTextView lastMessage;

        @BindView(R.id.checkMark1)
        ImageView checkMark1;

        @BindView(R.id.checkMark2)
        ImageView checkMark2;

        /**
         * Pending recipient lookup for this holder, kept so that a rebind can cancel it.
         */
        private Subscription titleLookup;

        ItemViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindView(SearchMessageListData data, int position) {

            boolean isNotification =false;
            String senderId = data.getSenderId();
            String recepId = data.getRecptId();

            // The group title shows first and may be replaced when the recipient lookup below
            // completes.
            title.setText(data.getGroup_title());
            Date dateGot = new Date(data.getMsg_sent());
            timeStamp.setText(DateUtils.formatDateTodayYesterday(dateGot, context));
            // Built once from the message text and the last published query; it is used for
            // lastMessage and also as the title when no contact is found.
            Spannable filteredText = Helper.getFilterSpannable(context, data.getMsg(), charString, isNotification);

            // Cancelling the previous lookup keeps a recycled holder from receiving the title of
            // the row it showed before.
            if (titleLookup != null) titleLookup.unsubscribe();
            // The repository is queried on an io thread and the title is set on the main thread; a
            // null result puts the message text in the title, otherwise the contact's user name is
            // shown.
            titleLookup = Observable.fromCallable(() -> contactsDataRepository.getUserDetailsById(recepId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            item -> {
                                if (item == null) {
                                    title.setText(filteredText);
                                } else {
                                    title.setText(Helper.getUserName(item));
                                }
                            }
                    );

            lastMessage.setText(filteredText);

            // Conversations with unread messages show no check marks.
            if (data.getUnreadMessagesCount() > 0) {
                checkMark1.setVisibility(View.GONE);
                checkMark2.setVisibility(View.GONE);
            } else if (senderId.equals(memberId)) {
                checkMark1.setVisibility(View.VISIBLE);
                checkMark2.setVisibility(View.VISIBLE);

                // Worked case: delivered 1 and readByGroup 0 gives 2, a black double tick;
                // delivered 0 and sent 1 gives 1; delivered 0 and sent 0 keeps -3, which hides
                // both marks.
                int checkType = -3;

                if ((data.getDelivered() == 1) && (data.isReadByGroup() != 0))
                    checkType = 3;
                else if ((data.getDelivered() == 1) && (data.isReadByGroup() == 0))
                    checkType = 2;
                else if ((data.getDelivered() == 0) && (data.isSent() == 1))
                    checkType = 1;

                setCheckMarks(checkMark1, checkMark2, checkType);
            } else {
                checkMark1.setVisibility(View.GONE);
                checkMark2.setVisibility(View.GONE);
            }


            // Passes the data index, plus the filtered matches when there are any or else the
            // adapter's current list.
            itemView.setOnClickListener(v -> chatClickListener.onMessageClicked(position, filteredData.size() > 0 ? filteredData : SearchMessagesAdapter.this.data));

        }

    }

    // Class for bind views
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(net.fenvizo.favorapp.production.R.id.header)
        TextView header;

        HeaderViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
            // The text is set once here, because onBindViewHolder only changes the header's
            // visibility.
            header.setText(context.getString(R.string.messages));
        }

    }

    public interface MessageClickListener {

        /**
         * The position is the index into the list passed alongside it.
         */
        void onMessageClicked(int position, List<SearchMessageListData> data);

    }


}
