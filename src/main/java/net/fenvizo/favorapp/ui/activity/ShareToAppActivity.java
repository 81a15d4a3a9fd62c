package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.UUID;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.db.dao.GroupDao;
import net.fenvizo.favorapp.db.entity.GroupEntity;
import net.fenvizo.favorapp.db.entity.MessageEntity;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideGroupDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideMessagesDaoFactory;
import net.fenvizo.favorapp.mvp.presenter.WebSocketPresenter;
import net.fenvizo.favorapp.utils.MessageUtils;

/**
 * Shares an item into a chat: the member picks one of their chats (groups and one-to-one chats,
 * latest first) and the item (a profile card as type 6, a circle post as type 8, ...) is queued
 * there as a message of that type and sent at once as a queued message is; with no socket open it
 * waits like any unsent message, which the socket sends when it connects.
 */
public class ShareToAppActivity extends BaseActivity {

    private static final int MAX_CHATS = 500;

    /**
     * @param data        the item as JSON, the message text
     * @param type        the message type
     * @param mediaUrl    the item's media URL, if any
     * @param mediaSize   the media's size in bytes, if any
     * @param isForwarded whether the item is forwarded from another chat
     */
    public static void start(Activity activity, String data, int type, String mediaUrl, long mediaSize, boolean isForwarded) {
        Intent intent = new Intent(activity, ShareToAppActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("type", type);
        intent.putExtra("mediaUrl", mediaUrl);
        intent.putExtra("mediaSize", mediaSize);
        intent.putExtra("isForwarded", isForwarded);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_share_to_app;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        GroupDao groupDao = RoomModule_ProvideGroupDaoFactory.provideGroupDao(getRoomModule());
        List<GroupEntity> chats = groupDao.getRefreshGroups(MAX_CHATS, 0);
        ListView list = findViewById(R.id.chatList);
        list.setEmptyView(findViewById(R.id.tvNoRecord));
        list.setAdapter(new ArrayAdapter<GroupEntity>(this, android.R.layout.simple_list_item_1, chats) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setText(getItem(position).title);
                return row;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> share(chats.get(position), intent));
    }

    private void share(GroupEntity chat, Intent intent) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        MessageEntity message = new MessageEntity();
        message.localMessageId = UUID.randomUUID().toString();
        message.serverMessageId = "";
        message.groupId = chat.groupId;
        message.senderId = preferences.getString("memberId", "");
        message.rcptId = chat.rcptId;
        message.messageText = intent.getStringExtra("data");
        message.messageType = intent.getIntExtra("type", 0);
        message.sentTime = System.currentTimeMillis();
        message.mediaUrl = intent.getStringExtra("mediaUrl");
        message.mediaSize = intent.getLongExtra("mediaSize", 0L);
        message.mediaPath = "";
        message.mediaThumbnailUrl = "";
        message.linkDescription = "";
        message.replyTo = "";
        message.isForwarded = intent.getBooleanExtra("isForwarded", false) ? 1 : 0;
        message.isRecalled = 0;
        message.secretExpiry = 0;
        message.isSent = 0;
        message.isDelivered = 0;
        RoomModule_ProvideMessagesDaoFactory.provideMessagesDao(getRoomModule()).insertMessages(message);
        WebSocketPresenter.sendNewMediaMessage(message.senderId, "", message.localMessageId, 0, message.rcptId, chat.isGroup,
                message.messageText, message.messageType, message.mediaUrl, "", message.mediaThumbnailUrl, "", "", "",
                message.linkDescription, "", message.secretExpiry, "");
        MessageUtils.showToastMessage(this, getString(R.string.shared_to, chat.title));
        setResult(RESULT_OK, new Intent().putExtra("groupId", chat.groupId));
        finish();
    }
}
