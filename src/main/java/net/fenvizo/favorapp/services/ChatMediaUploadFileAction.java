/*
 * Captures the arguments of one media upload so the upload can run later as an Rx Action0. The
 * constructor stores a ChatMediaUploadService together with fifteen upload values. call() then
 * passes all of them, unchanged and in constructor order, to that service's
 * _lambda$uploadFile$0$ChatMediaUploadService method.
 */
package net.fenvizo.favorapp.services;

import rx.functions.Action0;

/** Runs the upload callback of ChatMediaUploadService with the captured upload values. */
public final class ChatMediaUploadFileAction implements Action0 {
  public final ChatMediaUploadService chatMediaUploadService;

  public final String now;

  public final String chatId;

  public final String memberId;

  public final String clientDateTime;

  public final int sendSMS;

  public final String clientRefNo;

  public final int chatStatus;

  public final String replyChatId;

  public final int receiverCount;

  public final String smsMessage;

  public final String filePath;

  public final String selectedReceiverId;

  public final long duration;

  public final String chatType;

  public final int action;

  /**
   * Each argument goes into the final field of the same name with no checks, so null strings reach
   * the service exactly as given.
   */
  public ChatMediaUploadFileAction(ChatMediaUploadService chatMediaUploadService, String now, String chatId, String memberId, String clientDateTime, int sendSMS, String clientRefNo, int chatStatus, String replyChatId, int receiverCount, String smsMessage, String filePath, String selectedReceiverId, long duration, String chatType, int action) {
    this.chatMediaUploadService = chatMediaUploadService;
    this.now = now;
    this.chatId = chatId;
    this.memberId = memberId;
    this.clientDateTime = clientDateTime;
    this.sendSMS = sendSMS;
    this.clientRefNo = clientRefNo;
    this.chatStatus = chatStatus;
    this.replyChatId = replyChatId;
    this.receiverCount = receiverCount;
    this.smsMessage = smsMessage;
    this.filePath = filePath;
    this.selectedReceiverId = selectedReceiverId;
    this.duration = duration;
    this.chatType = chatType;
    this.action = action;
  }

  @Override
  public final void call() {
    // Runs on whichever thread the Rx chain invokes the action. The values come from final fields,
    // so every call repeats the same upload with identical arguments.
    chatMediaUploadService._lambda$uploadFile$0$ChatMediaUploadService(this.now, this.chatId, this.memberId, this.clientDateTime, this.sendSMS, this.clientRefNo, this.chatStatus, this.replyChatId, this.receiverCount, this.smsMessage, this.filePath, this.selectedReceiverId, this.duration, this.chatType, this.action);
  }
}
