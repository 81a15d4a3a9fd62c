/*
 * Lists the user's chats so one or more can be picked as forwarding targets inside
 * ForwardToActivity. During view setup the fragment builds its view models and reads the member id
 * from preferences. It then attaches a ChatsForwardAdapter over the shared data and selectedIds
 * lists. Next it loads either all chats or only groups on an io thread, building each row on the
 * main thread from the chat's last message and the local contact records. Ticks from the adapter
 * come back through onChatClicked, which keeps selectedIds and selectedList in step and reports +1
 * or -1 to the IChatSelectedListener.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseFragment;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.entity.ContactsEntity;
import net.fenvizo.favorapp.db.entity.GroupEntity;
import net.fenvizo.favorapp.db.entity.MessageEntity;
import net.fenvizo.favorapp.di.component.DaggerChatsForwardComponent;
import net.fenvizo.favorapp.mvp.model.GroupInfo;
import net.fenvizo.favorapp.ui.activity.ForwardToActivity;
import net.fenvizo.favorapp.ui.adapter.ChatsForwardAdapter;
import net.fenvizo.favorapp.ui.model.ForwardChatListData;
import net.fenvizo.favorapp.ui.model.ProfileInfo;
import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration;
import net.fenvizo.favorapp.vm.ChatsViewModel;
import net.fenvizo.favorapp.vm.ChatsViewModelFactory;
import net.fenvizo.favorapp.vm.ContactsViewModel;
import net.fenvizo.favorapp.vm.ContactsViewModelFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatsForwardFragment extends BaseFragment implements ChatsForwardAdapter.ChatClickListener {
  @BindView(R.id.chatList) protected RecyclerView chatList;
  @BindView(net.fenvizo.favorapp.production.R.id.wrapperView) protected ViewGroup wrapperView;
  @BindView(R.id.progressBar)protected ProgressBar progressBar;
  /**
   * Rows shown by the adapter; the load that runs appends to this same list, sorts it in place and
   * then notifies the adapter.
   */
  private List<ForwardChatListData> data = new ArrayList<>() ;
  /**
   * Chats currently ticked, in the order they were ticked; getSelectedChats hands out this list
   * itself, not a copy.
   */
  private List<ForwardChatListData> selectedList = new ArrayList<>() ;
  private Activity activity;
  private ChatsForwardAdapter adapter;
  /**
   * Server UUIDs of ticked chats, also given to the adapter; onChatClicked checks it so the same
   * chat is never added twice.
   */
  private List<String> selectedIds = new ArrayList<>();
  @Inject GroupDataRepository groupDataRepository;
  @Inject ChatsViewModelFactory chatsViewModelFactory;
  private ChatsViewModel chatsViewModel;
  @Inject
  ContactsViewModelFactory contactsViewModelFactory;
  private ContactsViewModel contactsViewModel;
  @Inject
  ContactsDataRepository localDataRepository;
  @Inject
  SharedPreferences sharedPreferences;
  /**
   * Counts listed chats that have at least one unread message for memberId; each load adds one per
   * such chat and nothing here resets it.
   */
  private int unreadCount;
  /**
   * Current user's id from preferences, or an empty string if none is stored; it decides whose
   * name titles a one-to-one chat and is used to count unread messages.
   */
  private String memberId;
  private IChatSelectedListener chatSelectedListener;
  /**
   * Set from the "onlyGroups" argument in onViewReady; it switches both the data source and which
   * listener callback receives selections.
   */
  private  boolean onlyGroups = false;

  public void setOnChatSelectedListener(IChatSelectedListener chatSelectedListener){
    this.chatSelectedListener = chatSelectedListener;
  }

  /**
   * The empty bundle leaves onlyGroups at its default of false, so all chats are listed and ticks
   * go to onChatsSelected.
   */
  public static ChatsForwardFragment newInstance(){
      ChatsForwardFragment fragment = new ChatsForwardFragment();
      Bundle bundle = new Bundle();
      fragment.setArguments(bundle);
      return fragment;
  }
  /**
   * Stores onlyGroups as true, so the fragment lists groups from getRefreshGroupsOnly and reports
   * ticks through onGroupChatSelected.
   */
  public static ChatsForwardFragment newInstance(int selected){
    ChatsForwardFragment fragment = new ChatsForwardFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("onlyGroups",true);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void onViewReady(Bundle savedInstanceState, View view) {
    super.onViewReady(savedInstanceState, view);
    // View models come first because setChatList builds the adapter with contactsViewModel;
    // onlyGroups and memberId are read before the load they steer.
    chatsViewModel = ViewModelProviders.of(this, chatsViewModelFactory).get(ChatsViewModel.class);
    if(getArguments() != null) {
       onlyGroups = getArguments().getBoolean("onlyGroups",false);
    }
    memberId = sharedPreferences.getString("memberId","");
    contactsViewModel = ViewModelProviders.of(this, contactsViewModelFactory).get(ContactsViewModel.class);
    setChatList();
    // Only one of the two loads runs and it fills data asynchronously, so the search and limit
    // hooks below are registered before any rows arrive; the casts require the host to be a
    // ForwardToActivity.
    if(onlyGroups) {
      loadOfflinGroupseData();
    }else {
      loadOfflineData();
    }
    ((ForwardToActivity) activity).startSearch(text ->
        adapter.getFilter().filter(text));
    ((ForwardToActivity) activity).setOnSelectedCountChange(limit ->
        adapter.getSelectionCount(limit));
  }
  /**
   * Must run after onAttach has set activity and after contactsViewModel exists, since both go
   * into the adapter.
   */
  private void setChatList(){
    RecyclerViewConfiguration.configureRecyclerView(chatList, activity);
    adapter = new ChatsForwardAdapter(activity, data, selectedIds,
        this, contactsViewModel, localDataRepository);
    chatList.setAdapter(adapter);
  }
  /**
   * Group-only load: fetches rows from getRefreshGroupsOnly on an io thread, then builds one
   * ForwardChatListData per chat on the main thread, where the per-chat message, contact and
   * unread lookups also run. Chats the user has left (isLeft == 1) and chats with no last message
   * are skipped.
   */
  private void loadOfflinGroupseData() {
    progressBar.setVisibility(View.VISIBLE);
    Observable.fromCallable(() ->
        groupDataRepository.getRefreshGroupsOnly(100,0))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(getResult -> {
          if (getResult != null){
            for (GroupEntity groupEntity : getResult){
              ProfileInfo senderProfileInfo = null;
              ProfileInfo recipentProfileInfo = null;
              if(groupEntity.isLeft == 1){continue;}
              MessageEntity message1 = chatsViewModel.getLastMessage(groupEntity.groupId);
              if(message1 != null){
                String rcipientName = "";
                String rcipentImgThumbUrl = "";
                String senderName = "";
                String senderImgThumbUrl = "";
                String senderId = "";
                // Sender and recipient of the last message are looked up in local contacts; when
                // one is missing, its id, name and thumb stay empty and its ProfileInfo stays
                // null.
                ContactsEntity sender = localDataRepository.getUserDetailsById(message1.senderId);
                if(sender != null) {
                  senderId = sender.memberId;
                  // This load takes the contact's raw name, while loadOfflineData uses
                  // Helper.getUserName for the sender.
                  senderName = sender.name;
                  senderImgThumbUrl = sender.thumbUrl;
                  senderProfileInfo = new ProfileInfo(sender.memberId, sender.phoneNumber,
                      Helper.getUserName(sender), sender.profileId,
                      sender.thumbUrl, sender.imageUrl);
                }
                String recipentId = "";
                ContactsEntity recipentDetails = localDataRepository.getUserDetailsById(message1.rcptId);
                if(recipentDetails != null) {
                  recipentId = recipentDetails.memberId;
                  rcipientName = Helper.getUserName(recipentDetails);
                  rcipentImgThumbUrl = recipentDetails.thumbUrl;
                  recipentProfileInfo = new ProfileInfo(recipentDetails.memberId, recipentDetails.phoneNumber,
                      rcipientName, recipentDetails.profileId,
                      recipentDetails.thumbUrl, recipentDetails.imageUrl);
                }
                GroupInfo groupInfo = new GroupInfo(groupEntity.groupId, groupEntity.title,
                    groupEntity.imageUrl, groupEntity.thumbUrl,"","");

                String friendName = "";
                String groupName = "";
                String thumbImgUrl = "";
                // Groups take the group title and thumbnail and pass the sender's name as
                // friendName for the preview text. A one-to-one chat is named after the other
                // party: with memberId "A", a last message from A to B, or from an unknown sender,
                // shows B's name and thumb, and a message from B also shows B.
                if(groupEntity.isGroup == 1){
                  friendName = senderName;
                  groupName = groupEntity.title;
                  thumbImgUrl = groupInfo.get_group_img_thumbnail_url();
                } else {
                  if(senderId.isEmpty() || senderId.equals(memberId)) {
                    groupName = rcipientName;
                    thumbImgUrl = rcipentImgThumbUrl;
                  } else {
                    groupName = senderName;
                    thumbImgUrl = senderImgThumbUrl;
                  }
                }

                String messageText = Helper.processLastMessage(activity, memberId, message1.messageType, message1.messageText,
                    senderId, groupEntity.isGroup == 1, friendName);
                // Rows whose sender and recipient ids match are dropped, which includes the case
                // where neither contact was found, since both ids are then empty.
                if (!senderId.equals(recipentId)) {
                  if (chatsViewModel.getUnreadMessagesCount(groupEntity.groupId, memberId) > 0) {
                    unreadCount++;
                  }
                  // If the chosen name is blank and the recipient is known, a group falls back to
                  // its title and a one-to-one chat to the recipient's displayName.
                  if (groupName.trim().isEmpty()) {
                    if (recipentDetails != null) {
                      if (groupEntity.isGroup == 1)
                        groupName = groupEntity.title;
                      else
                        groupName = recipentDetails.displayName;
                    }
                  }
                  ForwardChatListData newData = new ForwardChatListData(groupEntity.groupId, groupEntity.svrUUid,
                      groupEntity.rcptId, groupName, thumbImgUrl,
                      groupEntity.isGroup, groupInfo, messageText,
                      senderProfileInfo, recipentProfileInfo, groupEntity.isFavourite,
                      false);

                  // Duplicates are judged here by ForwardChatListData.equals, while
                  // loadOfflineData compares group ids through alreadyAdded.
                  if (!data.contains(newData))
                      data.add(new ForwardChatListData(
                          groupEntity.groupId,
                          groupEntity.svrUUid,
                          groupEntity.rcptId,
                          groupName,
                          thumbImgUrl,
                          groupEntity.isGroup,
                          groupInfo,
                          messageText,
                          senderProfileInfo, recipentProfileInfo,
                          groupEntity.isFavourite,
                          false
                      ));
                }
              }
            }
            // Starred chats first
            Collections.sort(data, (listData1, listData2) -> {
              try {
                // Comparing listData2 to listData1 sorts in descending order, so a starred value
                // of 1 comes before 0; Collections.sort is stable, so chats with equal values keep
                // their load order. Any exception is printed and the pair is treated as equal.
                return Integer.compare(listData2.getStarred(), listData1.getStarred());
              } catch (Exception ex) {
                ex.printStackTrace();
              }
              return 0;
            });
            adapter.notifyDataSetChanged();
          }

          // Hidden once the result is handled, including when the repository returned null and
          // nothing was added.
          progressBar.setVisibility(View.GONE);
        });

  }
  /**
   * Full-chat load: builds rows the same way as loadOfflinGroupseData but from getRefreshGroups,
   * taking the sender name through Helper.getUserName and detecting duplicates by group id.
   */
  private void loadOfflineData() {
    progressBar.setVisibility(View.VISIBLE);
    Observable.fromCallable(() ->
        groupDataRepository.getRefreshGroups(100,0))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(getResult -> {
          if (getResult != null){
            for (GroupEntity groupEntity : getResult){
              ProfileInfo senderProfileInfo = null;
              ProfileInfo recipentProfileInfo = null;
              if(groupEntity.isLeft == 1){continue;}
                MessageEntity message1 = chatsViewModel.getLastMessage(groupEntity.groupId);
                if(message1 != null){
                  String rcipientName = "";
                  String rcipentImgThumbUrl = "";
                  String senderName = "";
                  String senderImgThumbUrl = "";
                  String senderId = "";
                  String recipentId = "";
                  ContactsEntity sender = localDataRepository.getUserDetailsById(message1.senderId);
                  if(sender != null) {
                    senderId = sender.memberId;
                    senderName = Helper.getUserName(sender);
                    senderImgThumbUrl = sender.thumbUrl;
                    senderProfileInfo = new ProfileInfo(sender.memberId, sender.phoneNumber,
                        Helper.getUserName(sender), sender.profileId,
                        sender.thumbUrl, sender.imageUrl);
                  }

                  ContactsEntity recipentDetails = localDataRepository.getUserDetailsById(message1.rcptId);
                  if(recipentDetails != null) {
                    recipentId = recipentDetails.memberId;
                    rcipientName = Helper.getUserName(recipentDetails);
                    rcipentImgThumbUrl = recipentDetails.thumbUrl;
                    recipentProfileInfo = new ProfileInfo(recipentDetails.memberId, recipentDetails.phoneNumber,
                        rcipientName, recipentDetails.profileId,
                        recipentDetails.thumbUrl, recipentDetails.imageUrl);
                  }
                  GroupInfo groupInfo = new GroupInfo(groupEntity.groupId, groupEntity.title,
                      groupEntity.imageUrl, groupEntity.thumbUrl,"","");

                  String friendName = "";
                  String groupName = "";
                  String thumbImgUrl = "";
                  if(groupEntity.isGroup == 1){
                    friendName = senderName;
                    groupName = groupEntity.title;
                    thumbImgUrl = groupInfo.get_group_img_thumbnail_url();
                  } else {
                    if(senderId.isEmpty() || senderId.equals(memberId)) {
                      groupName = rcipientName;
                      thumbImgUrl = rcipentImgThumbUrl;
                    } else {
                      groupName = senderName;
                      thumbImgUrl = senderImgThumbUrl;
                    }
                  }

                  String messageText = Helper.processLastMessage(activity, memberId, message1.messageType, message1.messageText,
                      senderId, groupEntity.isGroup == 1, friendName);
                  if (!senderId.equals(recipentId)) {
                    if (chatsViewModel.getUnreadMessagesCount(groupEntity.groupId, memberId) > 0) {
                      unreadCount++;
                    }
                    if (groupName.trim().isEmpty()) {
                      if (recipentDetails != null) {
                        if (groupEntity.isGroup == 1)
                          groupName = groupEntity.title;
                        else
                          groupName = recipentDetails.displayName;
                      }
                    }
                    ForwardChatListData newData = new ForwardChatListData(groupEntity.groupId, groupEntity.svrUUid,
                        groupEntity.rcptId, groupName, thumbImgUrl,
                        groupEntity.isGroup, groupInfo, messageText,
                        senderProfileInfo, recipentProfileInfo, groupEntity.isFavourite,
                        false);

                    // A chat whose groupId is already present in data is not added again, so a
                    // second load does not duplicate rows.
                    if (!alreadyAdded(newData))
                      data.add(newData);
                    }
                  }
                }

            // Starred chats first
            Collections.sort(data, (listData1, listData2) -> {
              try {
                return Integer.compare(listData2.getStarred(), listData1.getStarred());
              } catch (Exception ex) {
                ex.printStackTrace();
              }
              return 0;
            });
                adapter.notifyDataSetChanged();
          }

          progressBar.setVisibility(View.GONE);
        });
  }

  /**
   * Linear scan of data by group id; it returns true on the first match and false for an empty
   * list.
   */
  private boolean alreadyAdded(ForwardChatListData newData) {
    for (int i =  0; i < data.size(); i++){
      if(newData.getGroupId().equals(data.get(i).getGroupId())){
        return true;
      }
    }
    return false;
  }
  @Override public void onAttach(Context context)  {
    super.onAttach(context);
    // Kept for the adapter, the RecyclerView setup, the preview text and the ForwardToActivity
    // hooks; the cast requires the context to be an Activity.
    activity = (Activity) context;
  }

  /**
   * Ticking a chat not yet in selectedIds records its svruuid and row and reports +1; unticking
   * removes both and reports -1. A repeated tick for an already selected chat changes nothing and
   * sends no callback. The report goes to onGroupChatSelected in group-only mode and to
   * onChatsSelected otherwise, so setOnChatSelectedListener must have been called first.
   */
  @Override
  public void onChatClicked(int pos, boolean isChecked, List<ForwardChatListData> friendArrayList) {
    // pos indexes friendArrayList as passed in by the adapter, not the data field.
    ForwardChatListData currentMessage =  friendArrayList.get(pos);
    currentMessage.set_isSelected(isChecked);
    if(isChecked && !selectedIds.contains(currentMessage.getSvruuid())){
      selectedIds.add(currentMessage.getSvruuid());
      selectedList.add(currentMessage);
      if(onlyGroups)
        chatSelectedListener.onGroupChatSelected(1, currentMessage);
      else
        chatSelectedListener.onChatsSelected(1,currentMessage);
    } else if (!isChecked){
      selectedIds.remove(currentMessage.getSvruuid());
      selectedList.remove(currentMessage);
      if(onlyGroups)
        chatSelectedListener.onGroupChatSelected(-1, currentMessage);
      else
        chatSelectedListener.onChatsSelected(-1,currentMessage);
    }

  }

  /**
   * Adapter callback; shows a dismissable snackbar on wrapperView with an Ok action, using the
   * white colour resource.
   */
  @Override
  public void onLimitSelectedReached() {
    MessageUtils.showDissmisableSnackMessage(wrapperView,"You can only share with up to 5",
        getResources().getColor(R.color.colorWhite), "Ok");
  }

  /**
   * Adapter callback; uses the same snackbar helper but without an action label.
   */
  @Override
  public void displayError() {
    MessageUtils.showDissmisableSnackMessage(wrapperView,"You are only allowed to forward message to a friend.",
        getResources().getColor(R.color.colorWhite));
  }

  /**
   * Returns the live selection list, so callers see later ticks and unticks.
   */
  public List<ForwardChatListData> getSelectedChats() {
    return selectedList;
  }

  /**
   * Sends no count change to chatSelectedListener, unlike unticking through onChatClicked.
   */
  public void removeSelected(ForwardChatListData chatListData) {
    // Clears the chat from selectedList and selectedIds and its selected flag, so it can be ticked again.
    selectedList.remove(chatListData);
    selectedIds.remove(chatListData.getSvruuid());
    chatListData.set_isSelected(false);
  }

  @Override
  protected void resolveDaggerDependency() {
    super.resolveDaggerDependency();
    // Fills the five @Inject fields from a component built on the application component and room
    // module; onViewReady and both loads read these fields.
    DaggerChatsForwardComponent.builder()
        .applicationComponent(getApplicationComponent())
        .roomModule(getRoomModule())
        .build().inject(this);
  }
  /**
   * This layout must contain the chatList, wrapperView and progressBar views bound above.
   */
  @Override protected int getContentView() {
    return R.layout.fragment_chats_forward;
  }

  /**
   * increment is +1 when a chat is ticked and -1 when it is unticked; which method fires depends
   * on onlyGroups.
   */
  public interface IChatSelectedListener{
    void onChatsSelected(int increment, ForwardChatListData chat);
    void onGroupChatSelected(int increment, ForwardChatListData currentMessage);
  }
}
