/*
 * Most presenter methods take a raw frame string from the socket. The view gets one callback per
 * outcome: a message sent, delivered or read, a received message saved, a group picture or title
 * changed, a message recalled, a group left, a call or hang-up processed, a forced logout, or a
 * new notification count. updateDeliveredStatusAfterNotification has a matching
 * onDeliveredAfterNotification beside the plain delivered path. onReceivedChatMessageSaved2 takes
 * the same notification string as onReceivedChatMessageSaved.
 */
package net.fenvizo.favorapp.mvp.view;

import net.fenvizo.favorapp.mvp.model.NotificationCountModel;

/**
 * The message socket: the presenter that reads its frames into the local store, and the view
 * (the socket worker, the push service) that turns the results into local broadcasts.
 */
public interface WebSocketContract {

    interface WebSocketView {
        void showProgress();

        void hideProgress();

        void onVOIPCallProcessed(String userId, String callId, String callUserId, int typeVal, String mediaType);

        void onVOIPHangUpProcessed(String useId, String callId, int typeVal);

        /**
         * Carries both the local id and the server's message id, so the view can tie them
         * together, plus the media path, an int upload status and an update time as a long.
         */
        void onSent(String id, String mediaPath, String serverMessageId, int uploadStatus, long updatedTime);

        void onDelivered(String messageId);

        void onDeliveredAfterNotification(String messageId);

        void onRead(String messageId, long updatedTime);

        void onReceivedChatMessageSaved(String notificationData);

        void onReceivedChatMessageSaved2(String notificationData);

        void onGroupImageUpdated(String grpID, String recipientId, String groupImgBlurUrl, String timestamp);

        void onGroupTitleUpdated(String title, String grpID, String recipientId);

        void onMessageRecalled(String groupId, String localMessageId, String serverMessageId, int type, String recalledByName, String recalledById);

        void onLeft(String groupId);

        void onForcefullyLogout();

        void updateMessageStatus(String memberId);

        void newNotificationCountSuccess(NotificationCountModel notificationCountModel);

        void onFavorSchoolAlert();
    }

    interface Presenter {
        void saveChatMessage(String obj);

        void updateDeliveredStatus(String obj);

        void updateDeliveredStatusAfterNotification(String msg);

        void updateReadStatus(String obj);

        void fetchProfileDetails(String uuid);

        void getchUnreadNotificationCount();

        /**
         * currentIndex and totalMessages place one message within a batch, while
         * saveListOfReceivedChatMessages takes a whole batch as one string. Both calls take a
         * downloadMedia flag.
         */
        void saveReceivedChatMessage(String obj, boolean downloadMedia, int currentIndex, int totalMessages);

        void saveListOfReceivedChatMessages(String obj, boolean downloadMedia);

        void sendPendingMessages();

        void validateCurrentSession();

        void stop();

        void processRecallMessages(String obj);

        void callHangUp(String callerUuid, String calleeUuid, String roomId, int reason);

        void processNewFavorSchool(String obj);

        void ackAndGetDiffMessagesStatus();
    }
}
