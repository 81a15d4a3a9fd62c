/*
 * Holds the conversation as a list of MessageEntity and keeps three more things: an index by
 * localMessageId, a set of selected ids and one highlighted id. Each message becomes one of
 * several holder types. setMessages replaces everything and decides whether position 0 is the
 * loading row; while it is, item and positionOf shift every index by one. getItemViewType folds
 * raw message types into holder types and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder binds the day header and, for message rows, the common bubble parts before the
 * holder's own bind. Selection and reply taps go to the Listener; selection changes, highlighting
 * and playback refresh the whole list.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.vanniktech.emoji.EmojiTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import butterknife.ButterKnife;
import de.hdodenhof.circleimageview.CircleImageView;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.entity.MessageEntity;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.mvp.model.MetaInfoChats;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsReqBody;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsResponse;
import net.fenvizo.favorapp.ui.AudioPlayer;
import net.fenvizo.favorapp.ui.MediaDownloader;
import net.fenvizo.favorapp.ui.activity.ExoPlayerActivity;
import net.fenvizo.favorapp.ui.activity.PicturesViewerActivity;
import net.fenvizo.favorapp.ui.model.FileData;
import net.fenvizo.favorapp.utils.DateUtils;
import net.fenvizo.favorapp.utils.FileUtils;

/**
 * The rows of a conversation, oldest first, one view holder per message type that
 * WebSocketPresenter stores (text, picture, video, voice, file, location, link, contact, circle,
 * account, status, html, web page), and a loading row on top while older messages can be paged
 * in. A long press selects a row; while any row is selected a tap toggles it too.
 */
public class ChatMessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Told when the selection changes and when a row asks to scroll to the message it replies to. */
    public interface Listener {
        /**
         * Gets the selected messages in conversation order, or an empty list once the selection is
         * cleared.
         */
        void onSelectionChanged(List<MessageEntity> selected);

        void onReplyClicked(String localMessageId);
    }

    /**
     * Most constants equal the raw messageType they stand for, so getItemViewType can return those
     * types unchanged. FOOTER is kept apart from every message type.
     */
    static final int TEXT = 1, IMAGE = 2, VIDEO = 3, AUDIO = 4, MAP = 5, CARD = 6, FILE = 7, CIRCLE = 8,
            STATUS = 9, IMAGE_LINK = 10, LINK = 11, ACCOUNT = 12, WEB = 17, HTML = 18, FOOTER = 100;

    private final Activity activity;
    private final String memberId;
    private final boolean isGroup;
    private final Listener listener;
    private final AudioPlayer audioPlayer;
    private final ApiService apiService;
    /**
     * Parses the JSON that file, link-preview and contact messages carry in their text fields.
     */
    private final Gson gson = new Gson();
    private final List<MessageEntity> messages = new ArrayList<>();
    /**
     * Rebuilt on every setMessages. Reply boxes look up the message they quote here. If two
     * messages share an id, the later one wins.
     */
    private final Map<String, MessageEntity> byLocalId = new HashMap<>();
    /** Names of members by id: the chat's contacts, and profiles fetched for unknown ones. */
    private final Map<String, String> names;
    /**
     * Holds ids, not entities, so a selection survives setMessages for every message that is still
     * listed. Order here does not matter, because getSelected walks the message list.
     */
    private final Set<String> selected = new LinkedHashSet<>();
    /**
     * When true, position 0 is the loading row and message i sits at position i + 1.
     */
    private boolean hasMore;
    /**
     * "" means no row is highlighted. A null is never stored, so equals can be called on it.
     */
    private String highlighted = "";

    public ChatMessagesAdapter(Activity activity, String memberId, boolean isGroup, Map<String, String> names,
                               AudioPlayer audioPlayer, ApiService apiService, Listener listener) {
        this.activity = activity;
        this.memberId = memberId;
        this.isGroup = isGroup;
        this.names = names;
        this.audioPlayer = audioPlayer;
        this.apiService = apiService;
        this.listener = listener;
    }

    /** Shows these messages (oldest first); hasMore puts the loading row on top. */
    public void setMessages(List<MessageEntity> list, boolean hasMore) {
        // The caller's list is copied into this one, so later changes to that list don't reach the
        // adapter until the next call.
        messages.clear();
        messages.addAll(list);
        byLocalId.clear();
        for (MessageEntity m : list) {
            byLocalId.put(m.localMessageId, m);
        }
        // Drops selected ids whose messages are gone. The listener is not told about this drop.
        selected.retainAll(byLocalId.keySet());
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    /** Keeps the profile a row looked up, so later rows of that member show the name. */
    public void addContact(ProfileDetailsResponse profile) {
        // Profiles without an svrid are ignored. The map is the one the caller passed in, so the
        // caller sees the new name too.
        if (profile.getSvrid() != null) {
            names.put(profile.getSvrid(), profile.getName());
        }
    }

    public int positionOf(String localMessageId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).localMessageId.equals(localMessageId)) {
                // For example, with the loading row shown, the oldest message is at position 1. -1
                // means the id is not among the loaded messages.
                return i + (hasMore ? 1 : 0);
            }
        }
        return -1;
    }

    /** Marks the row found by the chat's search. */
    public void highlight(String localMessageId) {
        // A null clears the highlight.
        highlighted = localMessageId == null ? "" : localMessageId;
        notifyDataSetChanged();
    }

    public List<MessageEntity> getSelected() {
        List<MessageEntity> list = new ArrayList<>();
        // Walks the messages instead of the set, so the result is in conversation order whatever
        // order the rows were selected in.
        for (MessageEntity m : messages) {
            if (selected.contains(m.localMessageId)) list.add(m);
        }
        return list;
    }

    public void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
        // The listener is told with an empty list, so the screen can leave selection mode.
        listener.onSelectionChanged(getSelected());
    }

    private MessageEntity item(int position) {
        // Turns an adapter position into a message index. It must not be called for position 0
        // while the loading row is shown.
        return messages.get(position - (hasMore ? 1 : 0));
    }

    @Override
    public int getItemCount() {
        return messages.size() + (hasMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasMore && position == 0) return FOOTER;
        // A message with no type is treated as text.
        int type = item(position).messageType == null ? 1 : item(position).messageType;
        switch (type) {
            // Three raw types share the picture layout. ImageViewHolder shows the gif badge for
            // type 19 only.
            case 2: case 13: case 19: return IMAGE;
            // Raw types that have their own constant are passed through. Every other type, 14 and
            // 15 included, falls to the text layout.
            case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10: case 11: case 12: case 17: case 18:
                return type;
            default: return TEXT;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case FOOTER: return new FooterViewHolder(inflater.inflate(R.layout.conv_row_footer, parent, false));
            case IMAGE: return new ImageViewHolder(inflater.inflate(R.layout.conv_row_image, parent, false));
            case VIDEO: return new VideoViewHolder(inflater.inflate(R.layout.conv_row_video, parent, false));
            case AUDIO: return new AudioViewHolder(inflater.inflate(R.layout.conv_row_audio, parent, false));
            case MAP: return new MapViewHolder(inflater.inflate(R.layout.conv_row_map, parent, false));
            case CARD: return new BusinessCardViewHolder(inflater.inflate(R.layout.conv_row_business_card, parent, false));
            case FILE: return new FileViewHolder(inflater.inflate(R.layout.conv_row_file, parent, false));
            case CIRCLE: return new CircleViewHolder(inflater.inflate(R.layout.conv_row_circle, parent, false));
            case STATUS: return new StatusViewHolder(inflater.inflate(R.layout.conv_row_status, parent, false));
            case IMAGE_LINK: return new ImageLinkViewHolder(inflater.inflate(R.layout.conv_row_image_link, parent, false));
            case LINK: return new LinkViewHolder(inflater.inflate(R.layout.conv_row_link, parent, false));
            case ACCOUNT: return new AccountViewHolder(inflater.inflate(R.layout.conv_row_account, parent, false));
            case WEB: return new WebViewHolder(inflater.inflate(R.layout.conv_row_web, parent, false));
            case HTML: return new HtmlViewHolder(inflater.inflate(R.layout.conv_row_html, parent, false));
            // Only the text holder gets the adapter passed to it.
            default: return new TextViewHolder(inflater.inflate(R.layout.conv_row_text, parent, false), this);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The loading row has nothing to bind.
        if (holder instanceof FooterViewHolder) return;
        MessageEntity m = item(position);
        // The oldest loaded message has no previous one, so it always shows a day header. For
        // example, with the loading row shown, position 1 has none.
        MessageEntity previous = position - (hasMore ? 1 : 0) > 0 ? item(position - 1) : null;
        // Any positive isRecalled marks the message as recalled.
        boolean recalled = m.isRecalled != null && m.isRecalled > 0;
        if (holder instanceof RowHolder) {
            RowHolder row = (RowHolder) holder;
            bindDate(row.date, m, previous);
            bindRow(row, m, recalled);
            // A recalled message skips its type's own bind. bindRow has already hidden the content
            // and shows the recalled text instead.
            if (!recalled) {
                ((Binder) holder).bind(m);
            }
        } else if (holder instanceof StatusViewHolder) {
            // Status rows only get a day header and text. They have no bubble and cannot be
            // selected.
            StatusViewHolder status = (StatusViewHolder) holder;
            bindDate(status.date, m, previous);
            status.statusText.setText(m.messageText);
        } else if (holder instanceof ImageLinkViewHolder) {
            ImageLinkViewHolder special = (ImageLinkViewHolder) holder;
            bindDate(special.date, m, previous);
            GlideApp.with(activity).load(m.mediaUrl).into(special.specialImage1);
            // Tapping the picture opens the message text as a URL.
            special.specialImage1.setOnClickListener(v -> openUrl(m.messageText));
        } else if (holder instanceof HtmlViewHolder) {
            HtmlViewHolder html = (HtmlViewHolder) holder;
            bindDate(html.date, m, previous);
            html.timeStamp.setText(DateUtils.makeEventTime(activity, new Date(m.sentTime)));
            // The message text is rendered as an HTML page with no base URL.
            html.webview.loadDataWithBaseURL(null, m.messageText, "text/html", "UTF-8", null);
            bindSelection(html.wrapperRow, m);
        } else if (holder instanceof WebViewHolder) {
            WebViewHolder web = (WebViewHolder) holder;
            bindDate(web.date, m, previous);
            web.timeStamp.setText(DateUtils.makeEventTime(activity, new Date(m.sentTime)));
            // The message text is loaded as a URL inside the row's WebView.
            web.webview.loadUrl(m.messageText);
            bindSelection(web.wrapperRow, m);
        }
    }

    /** The day header above the first message of each day. */
    private void bindDate(TextView date, MessageEntity m, MessageEntity previous) {
        // Compares calendar year and day in the device's time zone. For example, 23:59 followed by
        // 00:01 on the next day shows a new header.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(m.sentTime);
        boolean newDay = previous == null;
        if (!newDay) {
            Calendar before = Calendar.getInstance();
            before.setTimeInMillis(previous.sentTime);
            newDay = before.get(Calendar.YEAR) != day.get(Calendar.YEAR)
                    || before.get(Calendar.DAY_OF_YEAR) != day.get(Calendar.DAY_OF_YEAR);
        }
        date.setVisibility(newDay ? View.VISIBLE : View.GONE);
        // The text is set even when the header is hidden, so a recycled view never keeps an older
        // date.
        date.setText(DateUtils.formatDateTodayYesterday(new Date(m.sentTime), activity));
    }

    private void bindSelection(View wrapperRow, MessageEntity m) {
        // Activated marks a selected row; the selected state marks the search highlight.
        wrapperRow.setActivated(selected.contains(m.localMessageId));
        wrapperRow.setSelected(highlighted.equals(m.localMessageId));
        // A long press always toggles, which is how selection begins.
        wrapperRow.setOnLongClickListener(v -> {
            toggle(m);
            return true;
        });
        wrapperRow.setOnClickListener(v -> {
            // A plain tap only toggles while at least one row is selected. Otherwise it does
            // nothing here.
            if (!selected.isEmpty()) toggle(m);
        });
    }

    private void toggle(MessageEntity m) {
        // remove returns false when the id was not selected, so this one call toggles the row
        // either way.
        if (!selected.remove(m.localMessageId)) {
            selected.add(m.localMessageId);
        }
        // The whole list refreshes, because one change can switch every row between tap-to-open
        // and tap-to-select.
        notifyDataSetChanged();
        listener.onSelectionChanged(getSelected());
    }

    /** What every message row shows: side, sender, reply, labels, time and ticks. */
    private void bindRow(RowHolder row, MessageEntity m, boolean recalled) {
        // memberId must not be null. Every own message is drawn on the end side with the
        // own-bubble background.
        boolean mine = memberId.equals(m.senderId);
        // The cast needs the bubble to sit directly inside a FrameLayout, as wrapperRow is.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) row.row.getLayoutParams();
        params.gravity = mine ? Gravity.END : Gravity.START;
        row.row.setLayoutParams(params);
        row.row.setBackgroundResource(mine ? R.drawable.conv_bubble_own : R.drawable.conv_bubble_other);
        bindSelection(row.wrapperRow, m);

        String sender = names.get(m.senderId);
        // Sender names only show in groups, on other people's messages. An unknown sender shows
        // its raw id.
        row.name.setVisibility(isGroup && !mine ? View.VISIBLE : View.GONE);
        row.name.setText(sender != null ? sender : m.senderId);
        row.forwardedLabel.setVisibility(m.isForwarded != null && m.isForwarded == 1 ? View.VISIBLE : View.GONE);
        // The edited mark is hidden once a message is recalled.
        row.modified.setVisibility(m.isModified != null && m.isModified == 1 && !recalled ? View.VISIBLE : View.GONE);
        row.timeStamp.setText(DateUtils.makeEventTime(activity, new Date(m.sentTime)));
        boolean secret = m.secretExpiry != null && m.secretExpiry > 0;
        row.secretTimeOut.setVisibility(secret ? View.VISIBLE : View.GONE);
        // Messages with a positive secretExpiry show that many seconds; otherwise the label is
        // hidden and emptied.
        row.secretTimeOut.setText(secret ? activity.getString(R.string.conv_secret_seconds, m.secretExpiry) : "");
        long size = m.mediaSize == null ? 0 : m.mediaSize;
        row.fileSize.setVisibility(size > 0 && !recalled ? View.VISIBLE : View.GONE);
        // A null size counts as 0, which hides the label.
        row.fileSize.setText(FileUtils.getReadableFileSize(size));

        row.recalledMessage.setVisibility(recalled ? View.VISIBLE : View.GONE);
        // Names who recalled the message only if that name is known and was not the sender. For
        // example, an admin recalling someone else's message gets the "recalled by" text.
        row.recalledMessage.setText(m.recalledByName != null && !m.recalledByName.isEmpty() && !m.senderId.equals(m.recalledById)
                ? activity.getString(R.string.conv_recalled_by, m.recalledByName) : activity.getString(R.string.conv_recalled));
        row.setContentVisible(!recalled);

        // Own messages whose isSent is null or 0 show the clock instead of ticks and status text.
        boolean pending = mine && (m.isSent == null || m.isSent == 0);
        // Upload progress below 100 shows the sending label. A null progress counts as no upload.
        boolean uploading = mine && m.mediaUploadedStatus != null && m.mediaUploadedStatus < 100;
        row.clock.setVisibility(pending ? View.VISIBLE : View.GONE);
        row.sendingMedia.setVisibility(uploading ? View.VISIBLE : View.GONE);
        row.tvStatus.setVisibility(mine && !pending ? View.VISIBLE : View.GONE);
        // Read wins over delivered. Either iRead above 0 or isReadByGroup equal to 1 makes the
        // message read.
        boolean read = (m.iRead != null && m.iRead > 0) || (m.isReadByGroup != null && m.isReadByGroup == 1);
        boolean delivered = m.isDelivered != null && m.isDelivered == 1;
        row.tvStatus.setText(read ? R.string.conv_status_read : delivered ? R.string.conv_status_delivered : R.string.conv_status_sent);
        // One tick when sent, two when delivered, both blue when read.
        row.checkMark1.setVisibility(mine && !pending ? View.VISIBLE : View.GONE);
        // The second tick shows for delivered or read. The first shows as soon as the message is
        // sent.
        row.checkMark2.setVisibility(mine && (delivered || read) ? View.VISIBLE : View.GONE);
        // Both ticks take the accent color once the message is read, and the media background
        // color before that.
        int tick = activity.getResources().getColor(read ? R.color.conv_accent : R.color.conv_media_background);
        row.checkMark1.setColorFilter(tick);
        row.checkMark2.setColorFilter(tick);

        // The quoted message is only found among the loaded messages. If it is not loaded, no
        // reply box is shown.
        MessageEntity replied = m.replyTo == null || m.replyTo.isEmpty() ? null : byLocalId.get(m.replyTo);
        row.replyToLayout.setVisibility(replied != null && !recalled ? View.VISIBLE : View.GONE);
        if (replied != null) {
            // The quoted sender is named "you" for own messages. Otherwise the known name is used,
            // falling back to the raw id.
            String name = memberId.equals(replied.senderId) ? activity.getString(R.string.conv_you) : names.get(replied.senderId);
            row.replyToTitle.setText(name != null ? name : replied.senderId);
            row.replyToDescription.setText(preview(replied));
            row.replyToImage.setVisibility(replied.mediaThumbnailUrl != null && !replied.mediaThumbnailUrl.isEmpty() ? View.VISIBLE : View.GONE);
            if (replied.mediaThumbnailUrl != null && !replied.mediaThumbnailUrl.isEmpty()) {
                GlideApp.with(activity).load(replied.mediaThumbnailUrl).into(row.replyToImage);
            }
            row.replyToLayout.setOnClickListener(v -> listener.onReplyClicked(replied.localMessageId));
        }
    }

    /** One line that stands for a message, as shown in a reply. */
    public String preview(MessageEntity m) {
        // Builds the one-line text with the same helper and the same fixed trailing arguments for
        // every message.
        return net.fenvizo.favorapp.utils.Helper.processLastMessage(activity, memberId, m.messageType, m.messageText,
                m.senderId, false, "");
    }

    /** The file of a media message: the local copy when it is there, else its URL. */
    private static String source(MessageEntity m) {
        // The local copy is used only if its file still exists. Otherwise the URL is used, and if
        // both are missing the result is "".
        if (m.mediaPath != null && !m.mediaPath.isEmpty() && new File(m.mediaPath).exists()) return m.mediaPath;
        return m.mediaUrl == null ? "" : m.mediaUrl;
    }

    private void openUrl(String url) {
        // A URL that no app can open, or that fails to parse, is caught and only logged, so the
        // tap just does nothing.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setText(TextView view, String text, TextView readMore) {
        view.setText(text);
        // Text over 700 characters is cut to 20 lines behind "read more". For example, a
        // 701-character text is cut and a 700-character one is not.
        boolean longText = text != null && text.length() > 700;
        readMore.setVisibility(longText ? View.VISIBLE : View.GONE);
        view.setMaxLines(longText ? 20 : Integer.MAX_VALUE);
        // The expansion only lasts until the row is bound again, because every bind calls this
        // method and cuts the text again.
        readMore.setOnClickListener(v -> {
            view.setMaxLines(Integer.MAX_VALUE);
            readMore.setVisibility(View.GONE);
        });
    }

    /**
     * Implemented by every message row, and called only for messages that have not been recalled.
     */
    interface Binder {
        void bind(MessageEntity m);
    }

    /** The views every message row has; each row type adds its own. */
    abstract static class RowHolder extends RecyclerView.ViewHolder implements Binder {
        /**
         * Each subclass constructor fills these shared fields and its own through
         * ButterKnife.bind.
         */
        TextView date;
        FrameLayout wrapperRow;
        RelativeLayout row;
        ViewGroup forwardedLabel;
        TextView recalledMessage;
        TextView name;
        TextView timeStamp;
        ImageView modified;
        TextView secretTimeOut;
        TextView fileSize;
        ImageView clock;
        ImageView checkMark1;
        ImageView checkMark2;
        TextView sendingMedia;
        ViewGroup replyToLayout;
        ImageView replyToImage;
        TextView replyToTitle;
        TextView replyToDescription;
        TextView tvStatus;

        RowHolder(View itemView) {
            super(itemView);
        }

        /** A recalled message hides its content, which sits in the row's content view. */
        void setContentVisible(boolean visible) {
            // Every message layout must contain conv_content, or this lookup returns null and the
            // call throws.
            itemView.findViewById(R.id.conv_content).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    class TextViewHolder extends RowHolder {
        EmojiTextView textMessage;
        TextView readMore;
        final ChatMessagesAdapter adapter;

        TextViewHolder(View itemView, ChatMessagesAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(MessageEntity m) {
            setText(textMessage, m.messageText, readMore);
            // The tag keeps the raw text, even when a member's name replaces what is shown.
            textMessage.setTag(m.messageText);
            // A group event row (types 14 and 15) names a member by id: show the name, asking
            // the server for members this device doesn't know.
            boolean event = m.messageType != null && (m.messageType == 14 || m.messageType == 15);
            // In these events the message text is a member id, which is looked up in the names
            // map.
            if (event && names.get(m.messageText) != null) {
                textMessage.setText(names.get(m.messageText));
            } else if (event && apiService != null) {
                // Every bind of an event whose member is still unknown sends a new profile
                // request.
                apiService.getProfileDetails3(new ProfileDetailsReqBody(m.messageText, "0"))
                        .enqueue(new TextViewHolderProfileCallback(this));
            }
        }
    }

    class ImageViewHolder extends RowHolder {
        LinearLayout llMessageinfo;
        EmojiTextView captionMessage;
        ViewGroup chatImageLayout;
        ImageView chatImage;
        ImageView iv_gif;
        CircularProgressBar mediaProgressBar;
        ViewGroup downloadPicture;
        TextView downloadSize;
        ViewGroup uploadMyPicture;
        TextView readMore;
        FrameLayout retry;

        ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(MessageEntity m) {
            setText(captionMessage, m.messageText, readMore);
            // A picture with no caption hides the caption view entirely.
            captionMessage.setVisibility(m.messageText == null || m.messageText.isEmpty() ? View.GONE : View.VISIBLE);
            String source = source(m);
            // With no local file and no URL, the thumbnail is shown instead.
            GlideApp.with(activity).load(source.isEmpty() ? m.mediaThumbnailUrl : source).into(chatImage);
            iv_gif.setVisibility(m.messageType != null && m.messageType == 19 ? View.VISIBLE : View.GONE);
            boolean uploading = m.mediaUploadedStatus != null && m.mediaUploadedStatus < 100;
            mediaProgressBar.setVisibility(uploading ? View.VISIBLE : View.GONE);
            // The upload, download and retry controls are always hidden on picture rows.
            uploadMyPicture.setVisibility(View.GONE);
            downloadPicture.setVisibility(View.GONE);
            retry.setVisibility(View.GONE);
            chatImage.setOnClickListener(v -> {
                ArrayList<String> pictures = new ArrayList<>();
                int start = 0;
                for (MessageEntity other : messages) {
                    Integer t = other.messageType;
                    if (t != null && (t == 2 || t == 13 || t == 19) && (other.isRecalled == null || other.isRecalled == 0)) {
                        // Compared by identity with the tapped message, which must be an entry of
                        // messages.
                        if (other == m) start = pictures.size();
                        pictures.add(source(other));
                    }
                }
                // Opens every picture message that has not been recalled, in conversation order,
                // starting at this one. For example, picture A, a text, a recalled picture and
                // picture B give [A, B], and tapping B starts at 1.
                PicturesViewerActivity.start(activity, pictures, start);
            });
        }
    }

    class VideoViewHolder extends RowHolder {
        EmojiTextView captionMessage;
        ViewGroup chatVideoLayout;
        CircularProgressBar videoProgressBar;
        ImageView videoImage;
        ViewGroup downloadVideo;
        TextView downloadSize;
        ViewGroup uploadMyVideo;
        LinearLayout llMessageinfo;
        TextView readMore;
        FrameLayout retry;

        VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(MessageEntity m) {
            setText(captionMessage, m.messageText, readMore);
            captionMessage.setVisibility(m.messageText == null || m.messageText.isEmpty() ? View.GONE : View.VISIBLE);
            boolean uploading = m.mediaUploadedStatus != null && m.mediaUploadedStatus < 100;
            videoProgressBar.setVisibility(uploading ? View.VISIBLE : View.GONE);
            uploadMyVideo.setVisibility(View.GONE);
            // Videos are not fetched on arrival: the row offers the download into the videos folder.
            boolean remote = m.mediaPath != null && !m.mediaPath.isEmpty() && !new File(m.mediaPath).exists() && m.mediaUrl != null && !m.mediaUrl.isEmpty();
            // The download shows only when a local path is recorded but its file is gone and a URL
            // exists. A video with no recorded path never offers it.
            downloadVideo.setVisibility(remote ? View.VISIBLE : View.GONE);
            downloadSize.setText(FileUtils.getReadableFileSize(m.mediaSize == null ? 0 : m.mediaSize));
            downloadVideo.setOnClickListener(v -> {
                // The saved file takes the name from the recorded local path.
                MediaDownloader.writeToDiskAndNotify(activity, m.mediaUrl, "Media/FavorApp Videos/", new File(m.mediaPath).getName());
                // Hidden at once. It comes back on the next bind if the file still does not exist
                // at the recorded path.
                downloadVideo.setVisibility(View.GONE);
            });
            retry.setVisibility(View.GONE);
            if (m.mediaThumbnailUrl != null && !m.mediaThumbnailUrl.isEmpty()) {
                GlideApp.with(activity).load(m.mediaThumbnailUrl).into(videoImage);
            }
            // The player gets the remote URL and the local-or-remote source.
            chatVideoLayout.setOnClickListener(v -> ExoPlayerActivity.start(activity, m.mediaUrl, source(m), 0, 0));
        }
    }

    class AudioViewHolder extends RowHolder {
        CircleImageView audioProfilePick1;
        CircleImageView audioProfilePick2;
        ViewGroup audioLayout;
        ImageView audioPlaybackPlay;
        AppCompatSeekBar audioPlaybackSeek;
        TextView audioTime;
        ViewGroup downloadAudio;
        TextView downloadSize;
        ViewGroup uploadMyAudio;
        CircularProgressBar audioProgressbar;

        AudioViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(MessageEntity m) {
            String source = source(m);
            boolean playing = audioPlayer.isPlaying(source);
            boolean uploading = m.mediaUploadedStatus != null && m.mediaUploadedStatus < 100;
            audioProgressbar.setVisibility(uploading ? View.VISIBLE : View.GONE);
            downloadAudio.setVisibility(View.GONE);
            uploadMyAudio.setVisibility(View.GONE);
            // The speaker's picture: before the player for the other side, after it for own clips.
            boolean mine = memberId.equals(m.senderId);
            // Exactly one of the two pictures shows, chosen by whether the clip is the member's
            // own.
            audioProfilePick1.setVisibility(mine ? View.GONE : View.VISIBLE);
            audioProfilePick2.setVisibility(mine ? View.VISIBLE : View.GONE);
            audioPlaybackPlay.setImageResource(playing ? R.drawable.conv_ic_pause : R.drawable.conv_ic_play);
            // The maximum is kept at 1 or more, so the bar has a range even when the player
            // reports no duration.
            audioPlaybackSeek.setMax(Math.max(1, audioPlayer.getDuration()));
            // Rows that are not playing are reset to the start.
            audioPlaybackSeek.setProgress(playing ? audioPlayer.getCurrentPosition() : 0);
            audioTime.setText(playing ? activity.getString(R.string.conv_playing) : "");
            audioPlaybackPlay.setOnClickListener(v -> {
                if (audioPlayer.isPlaying(source)) {
                    audioPlayer.stop();
                } else {
                    // Each change reported by the player refreshes the list, so play icons and
                    // progress follow playback.
                    audioPlayer.play(source, s -> notifyDataSetChanged());
                }
                // The whole list refreshes, so a row that was playing before shows its play icon
                // again.
                notifyDataSetChanged();
            });
        }
    }

    class FileViewHolder extends RowHolder {
        ViewGroup filesLayout;
        ImageView fileImage;
        TextView fileName;
        TextView fileType;
        ViewGroup downloadFile;
        TextView downloadSize;
        ViewGroup uploadMyFile;
        CircularProgressBar filesProgressbar;

        FileViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(MessageEntity m) {
            FileData file = null;
            try {
                // The message text is expected to be a FileData JSON. Text that fails to parse
                // leaves file null instead of throwing.
                file = gson.fromJson(m.messageText, FileData.class);
            } catch (Exception ignored) {
            }
            // Without a parsed file name, the name of the local path or URL is used. For example,
            // a source of ".../docs/report.pdf" shows "report.pdf".
            String name = file != null && file.getFilename() != null ? file.getFilename() : new File(source(m)).getName();
            fileName.setText(name);
            fileType.setText(file != null ? file.getFiletype() : "");
            boolean local = m.mediaPath != null && !m.mediaPath.isEmpty() && new File(m.mediaPath).exists();
            boolean uploading = m.mediaUploadedStatus != null && m.mediaUploadedStatus < 100;
            filesProgressbar.setVisibility(uploading ? View.VISIBLE : View.GONE);
            uploadMyFile.setVisibility(View.GONE);
            // The download shows whenever the local file is missing. A file with no recorded path
            // offers it too, unlike videos.
            downloadFile.setVisibility(local ? View.GONE : View.VISIBLE);
            downloadSize.setText(FileUtils.getReadableFileSize(m.mediaSize == null ? 0 : m.mediaSize));
            downloadFile.setOnClickListener(v -> {
                MediaDownloader.writeToDiskAndNotify(activity, m.mediaUrl, "Media/FavorApp Documents/", name);
                downloadFile.setVisibility(View.GONE);
            });
            // A tap on the row opens the remote URL, even when a local copy exists.
            filesLayout.setOnClickListener(v -> openUrl(m.mediaUrl));
        }
    }

    class MapViewHolder extends RowHolder {
        ViewGroup mapView;
        ImageView mapPreviewImage;
        TextView locationName;
        TextView locationAddress;

        MapViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(MessageEntity m) {
            locationName.setText(R.string.message_location);
            locationAddress.setText(m.messageText);
            // The message text fills both parts of the geo URI and is handed to whatever app
            // handles it.
            mapView.setOnClickListener(v -> openUrl("geo:" + m.messageText + "?q=" + m.messageText));
        }
    }

    class LinkViewHolder extends RowHolder {
        EmojiTextView textMessage;
        ViewGroup linkView;
        ImageView linkImage;
        TextView linkTitle;
        TextView linkDescription;
        TextView linkAuthor;
        TextView readMore;

        LinkViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(MessageEntity m) {
            setText(textMessage, m.messageText, readMore);
            MetaInfoChats meta = null;
            try {
                // A missing or unparsable preview leaves meta null, which hides the link box.
                meta = gson.fromJson(m.linkDescription, MetaInfoChats.class);
            } catch (Exception ignored) {
            }
            linkView.setVisibility(meta != null ? View.VISIBLE : View.GONE);
            if (meta != null) {
                linkTitle.setText(meta.getTitle());
                linkDescription.setText(meta.getDesc());
                linkAuthor.setText(meta.getHost());
                if (meta.getImgurl() != null && !meta.getImgurl().isEmpty()) {
                    GlideApp.with(activity).load(meta.getImgurl()).into(linkImage);
                }
            }
            // Only the first URL found in the text opens on tap. With none found, the tap does
            // nothing.
            List<String> urls = net.fenvizo.favorapp.utils.Helper.extractUrls(m.messageText);
            linkView.setOnClickListener(v -> {
                if (!urls.isEmpty()) openUrl(urls.get(0));
            });
        }
    }

    class BusinessCardViewHolder extends RowHolder {
        ViewGroup businessCardLayout;
        CircleImageView businessCardPicture;
        TextView bc_companyName;
        TextView bc_favorAPPId;
        TextView bc_personName;
        TextView bc_personPosition;
        TextView bc_personAddress;
        TextView bc_personEmail;
        TextView bc_personMobile;
        TextView saveContact;
        ViewGroup contactLayout;
        CircleImageView contactPicture;
        TextView contactName;
        TextView contactMobile;
        TextView contactAction;

        BusinessCardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(MessageEntity m) {
            Map<?, ?> card = null;
            try {
                // The message text is read as a JSON map with name, phone and imageUrl keys. If
                // parsing fails, the raw text is shown as the name.
                card = gson.fromJson(m.messageText, Map.class);
            } catch (Exception ignored) {
            }
            String name = card != null && card.get("name") != null ? String.valueOf(card.get("name")) : m.messageText;
            String phone = card != null && card.get("phone") != null ? String.valueOf(card.get("phone")) : "";
            String image = card != null && card.get("imageUrl") != null ? String.valueOf(card.get("imageUrl")) : "";
            // Only the contact layout is used; the business-card part is always hidden.
            businessCardLayout.setVisibility(View.GONE);
            contactName.setText(name);
            contactMobile.setText(phone);
            if (!image.isEmpty()) {
                GlideApp.with(activity).load(image).into(contactPicture);
            }
            // Dials whatever phone was parsed. An empty phone gives just "tel:".
            contactAction.setOnClickListener(v -> openUrl("tel:" + phone));
            saveContact.setOnClickListener(v -> {
                // Opens the system's new-contact form with the name and phone filled in, and lets
                // the user save it.
                Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
                intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
                activity.startActivity(intent);
            });
        }
    }

    class CircleViewHolder extends RowHolder {
        ViewGroup circleLayout;
        CircleImageView circleProfilePicture;
        TextView circleUserName;
        TextView circleDate;
        TextView circleTitle;
        ViewGroup circleMedia;
        ImageView circleImageView;
        ImageView circlePlayIcon;
        ViewGroup circle_linkView;
        ImageView circle_linkImage;
        TextView circle_linkTitle;
        TextView circle_linkDescription;
        TextView circle_linkAuthor;
        LinearLayout llMessageinfo;

        CircleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(MessageEntity m) {
            String sender = names.get(m.senderId);
            circleUserName.setText(sender != null ? sender : m.senderId);
            // Circle posts show their own date format, on top of the row's time stamp.
            circleDate.setText(DateUtils.formatDateForChat(activity, new Date(m.sentTime)));
            circleTitle.setText(m.messageText);
            boolean media = m.mediaThumbnailUrl != null && !m.mediaThumbnailUrl.isEmpty();
            circleMedia.setVisibility(media ? View.VISIBLE : View.GONE);
            // The play icon and link preview are always hidden on circle rows.
            circlePlayIcon.setVisibility(View.GONE);
            circle_linkView.setVisibility(View.GONE);
            if (media) {
                GlideApp.with(activity).load(m.mediaThumbnailUrl).into(circleImageView);
            }
        }
    }

    class AccountViewHolder extends RowHolder {
        ViewGroup accountLayout;
        CircleImageView accountImage;
        TextView accountName;
        TextView accountFavorId;
        TextView accountAction;

        AccountViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(MessageEntity m) {
            // The account text is read as HTML. A null text becomes empty.
            accountName.setText(Html.fromHtml(m.messageText == null ? "" : m.messageText));
            accountFavorId.setText("");
            accountAction.setVisibility(View.GONE);
            if (m.mediaThumbnailUrl != null && !m.mediaThumbnailUrl.isEmpty()) {
                GlideApp.with(activity).load(m.mediaThumbnailUrl).into(accountImage);
            }
        }
    }

    /**
     * Not a RowHolder, so onBindViewHolder binds it itself with no bubble, sender or selection.
     */
    static class StatusViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        FrameLayout wrapperRow;
        ViewGroup statusRow;
        TextView statusText;

        StatusViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bound by onBindViewHolder with only a day header and a picture; it cannot be selected.
     */
    static class ImageLinkViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        FrameLayout wrapperRow;
        ViewGroup specialRow;
        ImageView specialImage1;

        ImageLinkViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bound by onBindViewHolder with a day header, time stamp and selection, but none of the ticks
     * or reply parts of message rows.
     */
    static class HtmlViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        FrameLayout wrapperRow;
        RelativeLayout row;
        WebView webview;
        TextView timeStamp;
        FrameLayout webviewOverlay;

        HtmlViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bound like HtmlViewHolder, except that the message text is loaded as a URL.
     */
    static class WebViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        FrameLayout wrapperRow;
        RelativeLayout row;
        WebView webview;
        TextView timeStamp;

        WebViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The loading row at position 0 while hasMore is true. onBindViewHolder binds nothing into it.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        ViewGroup footerLoadingLayout;

        FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
