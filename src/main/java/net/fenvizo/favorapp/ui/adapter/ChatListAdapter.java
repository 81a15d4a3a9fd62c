/*
 * Binds chat rows from either the caller's data list or the filtered list. rows() picks the list
 * from isFiltering, and every bind, count and click goes through it. getFilter matches group
 * titles against the trimmed query, ignoring case. publishResults fills filtered and turns
 * filtering on, except for an empty query, which reports a count of -1 and turns it off. A tap
 * reports the position together with the mute and group flags and then blocks further taps until
 * the screen calls setIsClicked. clearFiltered drops the filter directly.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.ui.model.ChatListData;

/**
 * Rows of chats: picture, title, last message, time and unread count. A filter by title keeps
 * its matches in a second list, which the click callbacks receive; while it is empty the rows are
 * the full data.
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder> implements Filterable {

    private final Context context;
    private final List<ChatListData> data;
    /**
     * Filled only by publishResults and emptied by clearFiltered or by a new filter run.
     */
    private final List<ChatListData> filtered = new ArrayList<>();
    private final ChatClickListener listener;
    private final String memberId;
    private final boolean isGroupList;
    private final ContactsDataRepository contactsDataRepository;
    /**
     * True from a non-empty query's results until an empty query or clearFiltered. While true,
     * rows come from filtered even when it has no matches.
     */
    private boolean isFiltering;
    /** Set when a row is opened, so a second tap doesn't open it twice; the screen resets it. */
    private boolean isClicked;

    public ChatListAdapter(Context context, List<ChatListData> data, ChatClickListener listener, String memberId,
                           boolean isGroupList, ContactsDataRepository contactsDataRepository) {
        this.context = context;
        this.data = data;
        this.listener = listener;
        this.memberId = memberId;
        this.isGroupList = isGroupList;
        this.contactsDataRepository = contactsDataRepository;
    }

    /**
     * Takes no argument and only clears isClicked, so the next tap on a row is reported again.
     */
    public void setIsClicked() {
        isClicked = false;
    }

    /**
     * Turns filtering off without running the filter, which puts the full data back on screen.
     */
    public void clearFiltered() {
        isFiltering = false;
        filtered.clear();
        notifyDataSetChanged();
    }

    private List<ChatListData> rows() {
        return isFiltering ? filtered : data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.chats_list_row_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChatListData chat = rows().get(position);
        holder.title.setText(chat.getGroup_title());
        holder.lastMessage.setText(chat.getMsg());
        holder.time.setText(chat.getTimeStampValue());
        // Group lists hide the last message and its time, leaving the title, picture and badges.
        holder.lastMessage.setVisibility(isGroupList ? View.GONE : View.VISIBLE);
        holder.time.setVisibility(isGroupList ? View.GONE : View.VISIBLE);
        holder.unreadCount.setText(String.valueOf(chat.getUnreadMessagesCount()));
        // The count text is always set, but it only shows when above zero.
        holder.unreadCount.setVisibility(chat.getUnreadMessagesCount() > 0 ? View.VISIBLE : View.GONE);
        holder.muted.setVisibility(chat.getMuted() == 1 ? View.VISIBLE : View.GONE);
        holder.starred.setVisibility(chat.getStarred() == 1 ? View.VISIBLE : View.GONE);
        // The activated state follows the row's checked flag, so a selected row draws differently.
        holder.itemView.setActivated(chat.isChecked());
        Glide.with(context).load(chat.getGroup_picture()).placeholder(R.drawable.chat_placeholder).into(holder.picture);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, because the row may have moved since it was bound.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION || isClicked) {
                return;
            }
            ChatListData clicked = rows().get(index);
            // A selected row is only toggled by the screen, so it stays openable.
            isClicked = !clicked.isChecked();
            // While filtering, the listener gets the adapter's own filtered list, not a copy, so a
            // later filter run changes what the receiver holds.
            listener.onChatClicked(index, clicked.getMuted() == 1, clicked.is_group(), isFiltering ? filtered : new ArrayList<>());
        });
        holder.itemView.setOnLongClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION) {
                listener.onLongClicked(index);
            }
            // Returning true consumes the long press, so no click is reported after it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<ChatListData> matches = new ArrayList<>();
                // A null constraint counts as an empty query. Lower-casing uses the device's
                // default locale.
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                for (ChatListData chat : data) {
                    // Chats without a title never match.
                    if (chat.getGroup_title() != null && chat.getGroup_title().toLowerCase().contains(query)) {
                        matches.add(chat);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                // For example, "  " trims to "" and gives -1, so filtering turns off and all chats
                // show. "zz" with no matches gives 0, so filtering stays on with an empty list.
                results.count = query.isEmpty() ? -1 : matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                filtered.clear();
                // A count of 0 or more turns filtering on.
                isFiltering = results.count >= 0;
                if (isFiltering) {
                    // values always holds the List built in performFiltering.
                    filtered.addAll((List<ChatListData>) results.values);
                }
                notifyDataSetChanged();
            }
        };
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView title;
        final TextView lastMessage;
        final TextView time;
        final TextView unreadCount;
        final ImageView muted;
        final ImageView starred;

        ViewHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.chatPicture);
            title = itemView.findViewById(R.id.chatTitle);
            lastMessage = itemView.findViewById(R.id.lastMessage);
            time = itemView.findViewById(R.id.lastMessageTime);
            unreadCount = itemView.findViewById(R.id.unreadCount);
            muted = itemView.findViewById(R.id.mutedIcon);
            starred = itemView.findViewById(R.id.starredIcon);
        }
    }

    /**
     * Implemented by the screen that owns the list. Both callbacks get a position into the rows on
     * screen at the moment of the tap.
     */
    public interface ChatClickListener {
        /** index is into filterrecords while that list isn't empty, else into the full data. */
        void onChatClicked(int index, boolean muteStatus, int isGroup, List<ChatListData> filterrecords);

        /**
         * Reported for every long press on a row with a valid position, whatever isClicked is.
         */
        void onLongClicked(int index);
    }
}
