/*
 * Hosts the app's main bottom-navigation screen and keeps each tab's badge in step with unread
 * counts. Each tab swaps one of its fixed fragment instances into the container. Server calls
 * write counts into SharedPreferences keys such as "unread_count", "contact_requests_count" and
 * "unreadMemberEventsCount". fillCachedUnreadCountFetched reads those keys back onto the badges,
 * so every refresh writes the preferences first and repaints second. Local broadcasts registered
 * in onResume and removed in onPause trigger these refreshes, while the network-status receiver
 * stays registered from onViewReady to onDestroy. On start the login token is checked, and a
 * rejected token wipes stored data and returns the user to the login screen.
 */
package net.fenvizo.favorapp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.fenvizo.favorapp.App;
import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.api.WebServices;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupData;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.db.PhoneBookContactsObservor;
import net.fenvizo.favorapp.db.entity.ContactsEntity;
import net.fenvizo.favorapp.di.component.DaggerMainComponent;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.mvp.model.ContactListReqBodyV2;
import net.fenvizo.favorapp.mvp.model.MembersContactsResponse;
import net.fenvizo.favorapp.mvp.model.MembersResponse;
import net.fenvizo.favorapp.mvp.model.NewCircleBadgeReqBody;
import net.fenvizo.favorapp.mvp.model.NotificationCountModel;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsReqBody;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsResponse;
import net.fenvizo.favorapp.mvp.model.RequestsResponse;
import net.fenvizo.favorapp.mvp.model.UnreadCountResponse;
import net.fenvizo.favorapp.mvp.model.ValidateTokenReqBody;
import net.fenvizo.favorapp.mvp.model.ValidateTokenResponse;
import net.fenvizo.favorapp.services.ConnectivityReceiver;
import net.fenvizo.favorapp.services.NetworkSchedulerService;
import net.fenvizo.favorapp.ui.MediaDownloader;
import net.fenvizo.favorapp.ui.fragment.ChatsFragment;
import net.fenvizo.favorapp.ui.fragment.CirclesFragment;
import net.fenvizo.favorapp.ui.fragment.DiscoveryFragment;
import net.fenvizo.favorapp.ui.fragment.HomeFragment;
import net.fenvizo.favorapp.ui.fragment.MembersOnlyFragment;
import net.fenvizo.favorapp.ui.fragment.MoreFragment;
import net.fenvizo.favorapp.ui.fragment.NotificationListFragment;
import net.fenvizo.favorapp.ui.model.ChatListData;
import net.fenvizo.favorapp.utils.Constants;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.NetworkUtil;
import net.fenvizo.favorapp.vm.ChatsViewModel;
import net.fenvizo.favorapp.vm.ChatsViewModelFactory;
import net.fenvizo.favorapp.websocket.WebSocketService;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Completable;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity {
    /**
     * Each tab fragment is built once with the activity and re-added on every selection, so a tab
     * gets the same instance back rather than a new one.
     */
    private final Fragment homeFragment= HomeFragment.newInstance();
    private final Fragment chatsFragment= ChatsFragment.newInstance();
    private final Fragment circlesFragment= CirclesFragment.newInstance();
    private final Fragment discoveryFragment= DiscoveryFragment.newInstance(true,false);
    private final Fragment moreFragment= MoreFragment.newInstance();
    private final Fragment membersOnlyFragment= MembersOnlyFragment.newInstance(false,true);
    final FragmentManager fm = getSupportFragmentManager();
    Fragment active = chatsFragment;
    @BindView(R.id.bottomNavigation)
    protected BottomNavigationView bottomNavigationView;
    @Inject
    protected SharedPreferences sharedPreferences;
    @BindView(net.fenvizo.favorapp.production.R.id.wrapperView)
    protected CoordinatorLayout wrapperView;
    /**
     * Request codes choose the branch in onRequestPermissionsResult, next to
     * MoreFragment.MY_PERMISSIONS_REQUEST_CAMERA, so each one must stay distinct from the others.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 2;
    private Snackbar snackbar;
    private boolean  gotoChatPage=false;
    private Location mLastKnownLocation;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    private static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;
    /**
     * Only emitted as the Observable's value in UpdateBadgeCount; the chats badge is painted from
     * unreadChatWindowsCount, not from this list.
     */
    private final List<ChatListData> data = new ArrayList<>();
    @Inject
    GroupDataRepository groupDataRepository;
    @Inject
    ContactsDataRepository contactsDataRepository;
    @Inject
    GroupMembersDataRepository groupMembersDataRepository;
    @Inject
    MessagesDataRepository messagesDataRepository;
    private BroadcastReceiver mNetworkReceiver;
    private boolean fromNotification=false;
    private boolean fromSchoolNotification=false;
    private LocalBroadcastManager localBroadcastManager;
    private ChatsViewModel chatsViewModel;
    /**
     * Counts chat groups that have at least one unread message, not the messages themselves. It is
     * written on an io thread in UpdateBadgeCount and read on the main thread when the badge is
     * painted.
     */
    private int unreadChatWindowsCount;

    @Inject
    ChatsViewModelFactory chatsViewModelFactory;

    /**
     * The flags clear the current task, so MainActivity becomes the only activity in it. With no
     * extras, onViewReady opens the Home tab.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
    /**
     * onViewReady reads the "gotoChatPage" extra and opens the Chats tab when it is true.
     */
    public static void start(Activity activity,boolean gotoChatPage) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("gotoChatPage",gotoChatPage);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // The worker carries the "networkService" tag so the cancel below can find any earlier
        // request before a new one is queued. This keeps repeated launches from piling up several
        // pending requests.
        OneTimeWorkRequest uploadWorkRequest =
                new OneTimeWorkRequest.Builder(NetworkSchedulerService.class).addTag("networkService").build();
        WorkManager.getInstance(MainActivity.this).cancelAllWorkByTag("networkService");
        WorkManager.getInstance(MainActivity.this).enqueue(uploadWorkRequest);

        UpdateBadgeCount();
    }

    /**
     * Walks the stored groups off the main thread and counts each group that has a last message
     * and an unread count above zero for the stored "memberId". The result then goes to
     * setChatsBadge on the main thread. For example, three groups where one has no messages, one
     * has 2 unread and one has 0 unread give a badge of 1.
     */
    public void UpdateBadgeCount() {
        unreadChatWindowsCount=0;
        // ViewModelProvider keyed on this activity returns the same ChatsViewModel on later calls,
        // so calling UpdateBadgeCount again reuses it.
        chatsViewModel = new ViewModelProvider(this, chatsViewModelFactory).get(ChatsViewModel.class);
        //load data from DB
        Observable.fromCallable(() -> {
            List<GroupData> list = groupDataRepository.getAllGroups(1000, 0);
            if (list != null && !list.isEmpty()) {
                unreadChatWindowsCount=0;
                for (GroupData groupData : list) {
                    // A group with no last message is skipped, so an empty chat never adds to the
                    // count.
                    if (messagesDataRepository.getLastMessage(groupData.getGroup_id()) != null) {
                        int unreadCount = 0;
                        String myId = sharedPreferences.getString("memberId", "");
                        if (chatsViewModel != null && groupData.getGroup_id() != null) {
                            // A failure for one group is printed and that group counts as read;
                            // the loop goes on with the next group.
                            try {
                                unreadCount = chatsViewModel.getUnreadMessagesCount(groupData.getGroup_id(), myId);

                                if (unreadCount > 0) {
                                    unreadChatWindowsCount=unreadChatWindowsCount+1;
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
            return data;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(chatListData -> {
            try {
                setChatsBadge(unreadChatWindowsCount);
            }catch (Exception e){

            }
        });
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // Kept in a field because the network receiver and getchUnreadNotificationCount send their
        // broadcasts through it.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Registered once for the activity's life: it relays network changes to an open chat
        // while this screen is paused under it.
        localBroadcastManager.registerReceiver(receiver,new IntentFilter("networkStatus"));
        // The flags are read only when extras exist; otherwise all three stay false and the Home
        // tab opens.
        if (intent.getExtras() != null) {
             fromNotification=intent.getBooleanExtra("fromNotification",false);
            fromSchoolNotification=intent.getBooleanExtra("fromSchoolNotification",false);
             gotoChatPage=intent.getBooleanExtra("gotoChatPage",false);

        }
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        bottomNavigationView.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener);
        // With a reselection listener set, tapping the current tab does not call the selection
        // listener again, so the fragment is not replaced and no badge refresh runs.
        bottomNavigationView.setOnNavigationItemReselectedListener(item -> {});
  // A school notification opens Home, then its event (id, and its type as mode) as a feed card
  // does. Otherwise no flag leads to Home, gotoChatPage leads to Chats, and fromNotification alone
  // leads to Circles.
  if(fromSchoolNotification) {
      navigateToHome();
      // Mode 2 opens survey details. Any other mode, including a missing one that reads as 0,
      // opens discovery details with that mode.
      if (intent.getIntExtra("mode", 0) != 2)
          DiscoveryDetailsActivity.start(this, intent.getStringExtra("id"), intent.getIntExtra("mode", 0), false);
      else
          SurveyDetailsActivity.start(this, intent.getStringExtra("id"));
  }else if(!fromNotification&&!gotoChatPage){
            navigateToHome();
            }else if(gotoChatPage){
               navigateToChats();
            }else{
            navigateToCircles();
            }
        getLocationPermission();
        mNetworkReceiver = new ConnectivityReceiver();
        // The More badge first shows the sum of three cached counts. For example, 2 requests plus
        // 0 member events plus 3 public events gives 5, so the badge is visible.
        // fillCachedUnreadCountFetched later repaints it from the request count alone.
        int val = (sharedPreferences.getInt("contact_requests_count", 0));

        int memberEventsVal=sharedPreferences.getInt("unreadMemberEventsCount",0);
        int publicEventsVal =sharedPreferences.getInt("unreadPublicEventsCount",0);

        setDiscoveryBadge(memberEventsVal);
        setMoreBadge(val+memberEventsVal+publicEventsVal);
        // This line can only turn the Circles badge on; later repaints in
        // fillCachedUnreadCountFetched set it either way from the same key.
        if(sharedPreferences.getInt("unread_count", 0)>0){
            setCirclesBadge(true);
        }
        registerContactChangeHandler();
        // The fetch runs only until a successful reply stores "profileSynced" as true, and it is
        // skipped when offline.
        if(!sharedPreferences.getBoolean("profileSynced",false)&& NetworkUtil.isConnected(this))
        fetchProfileDetails();
        // Cached counts are painted before the network calls below, so the badges show at once
        // even when offline.
        fillCachedUnreadCountFetched();
        if(NetworkUtil.isConnected(this)) {
            getAllBadgesResult();
            syncContacts();
        }
    }


    /**
     * Merges the server's member list into the local contacts store, one member at a time, looked
     * up by member id. A member not yet stored is saved only when chat access is 1. For a stored
     * member, the local name, aliasName, isMyContact and isFavorAccount carry over, while display
     * name, images and access flags come from the server.
     */
    private void addMyContacts(List<MembersContactsResponse> membersContactsResponse){
        for(int i=0;i<membersContactsResponse.size();i++){
           ContactsEntity contactsEntity=contactsDataRepository.getUserDetailsById(membersContactsResponse.get(i).getMbrid());

           if(contactsEntity==null){
               ContactsEntity achContactsEntity=new ContactsEntity();
               MembersContactsResponse contact=membersContactsResponse.get(i);
               achContactsEntity.memberId=contact.getMbrid();
               achContactsEntity.phoneNumber=contact.getPhone();
               achContactsEntity.name=contact.getName();
               achContactsEntity.displayName=contact.getName();
               achContactsEntity.profileId=contact.getProfile_id();
               achContactsEntity.imageUrl=contact.getProfile_img_url();
               achContactsEntity.thumbUrl=contact.getProfile_img_thumbnail_url();
               achContactsEntity.contactUnlinked=contact.getContact_unlinked();
               // An alias is taken from Constants.aliasList only when one is kept for this member
               // id; otherwise aliasName stays unset.
               if(Constants.aliasList.containsKey(membersContactsResponse.get(i).getMbrid())){
                   achContactsEntity.aliasName=Constants.aliasList.get(membersContactsResponse.get(i).getMbrid());
               }
               // -1 marks a contact that came from the server sync rather than from the phone
               // book.
               achContactsEntity.isMyContact=-1;
               achContactsEntity.isOfficial=contact.is_official();
               // isAccount is 0 when the server sends a phone number and 1 when it sends none.
               if(contact.getPhone()!=null){
                   achContactsEntity.isAccount=0;
               }else{
                   achContactsEntity.isAccount=1;
               }
               achContactsEntity.haveCircleAccess=contact.getMoment_request();
               achContactsEntity.haveChatAccess=contact.getContact_request();
               achContactsEntity.hideUserCircles=contact.getBlock_his_moment();
               achContactsEntity.hideMyCircles=contact.getBlock_my_moment();
               // Without chat access a member seen for the first time is not stored at all.
               if(achContactsEntity.haveChatAccess==1) {
                   contactsDataRepository.insertContacts(achContactsEntity);
               }

           }else{
               // A fresh entity is built rather than editing the loaded one, so only the fields
               // copied below from contactsEntity survive from the stored row.
               ContactsEntity achContactsEntity=new ContactsEntity();
               MembersContactsResponse contact=membersContactsResponse.get(i);
               achContactsEntity.memberId=contact.getMbrid();
               achContactsEntity.phoneNumber=contact.getPhone();
               achContactsEntity.name=contactsEntity.name;
               achContactsEntity.displayName=contact.getName();
               achContactsEntity.aliasName=contactsEntity.aliasName;
               achContactsEntity.profileId=contact.getProfile_id();
               achContactsEntity.imageUrl=contact.getProfile_img_url();
               achContactsEntity.thumbUrl=contact.getProfile_img_thumbnail_url();
               achContactsEntity.isMyContact=contactsEntity.isMyContact;
               achContactsEntity.contactUnlinked=contact.getContact_unlinked();
               achContactsEntity.isOfficial=contact.is_official();
               if(contact.getPhone()!=null){
                   achContactsEntity.isAccount=0;
               }else{
                   achContactsEntity.isAccount=1;
               }
               // If reading the stored flag throws, the new entity keeps its default
               // isFavorAccount.
               try {
                   if(contactsEntity.isFavorAccount==1){
                       achContactsEntity.isFavorAccount=1;
                   }else{
                       achContactsEntity.isFavorAccount=0;
                   }
               }catch (Exception e){

               }
               achContactsEntity.haveCircleAccess=contact.getMoment_request();
               achContactsEntity.haveChatAccess=contact.getContact_request();
               achContactsEntity.hideUserCircles=contact.getBlock_his_moment();
               achContactsEntity.hideMyCircles=contact.getBlock_my_moment();
               // An existing member is saved when it is an official account with no phone, or when
               // chat access is 1. For example, isAccount 1, isOfficial 1 and haveChatAccess 0 is
               // still saved.
               if((achContactsEntity.isAccount==1&&achContactsEntity.isOfficial==1)||achContactsEntity.haveChatAccess==1) {
                   contactsDataRepository.insertContacts(achContactsEntity);
               }

            }
        }
    }
    public void syncContacts() {
         try{
            String memberId=sharedPreferences.getString("memberId","");
            String authorization=sharedPreferences.getString("loginToken","");
            // With no stored member id there is no one to sync for, so no request is sent.
            if(memberId.isEmpty())
                return;
            ContactListReqBodyV2 contactListReqBody=new ContactListReqBodyV2(memberId,"0","0","0","0");
             WebServices.getInstance().syncContacts(contactListReqBody,authorization,memberId, new Callback<MembersResponse>() {
                 @Override
                 public void onResponse(Call<MembersResponse> call, Response<MembersResponse> response) {
                     // Only a reply with stat 0 is merged. The "updateContacts" broadcast goes out
                     // after the merge, so listeners reload rows that are already written. A
                     // failed call is ignored.
                     if(response!=null&&response.body()!=null&&response.body().getStat()==0) {
                         addMyContacts(response.body().getMbrs());
                         Intent i = new Intent("updateContacts");
                         LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(i);
                     }
                 }
                 @Override
                 public void onFailure(Call<MembersResponse> call, Throwable t) {

                 }
             });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Starts two calls that run side by side: the unread counts and, right after queueing the
     * first, the contact-request count. Each one stores its own result when it arrives.
     */
    public void getAllBadgesResult() {
        String authorization=sharedPreferences.getString("loginToken","");
        String memberId=sharedPreferences.getString("memberId","");
        WebServices.getInstance().getUnreadBadgeCount(memberId,authorization,new Callback<UnreadCountResponse>() {
            @Override
            public void onResponse(Call<UnreadCountResponse> call, Response<UnreadCountResponse> response) {
                if(response!=null&&response.body()!=null) {
                    if (response.body().getStat() == 0) {
                        onUnreadCountFetched(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<UnreadCountResponse> call, Throwable t) {

            }
        });
        getContactRequestsBadging();
    }

    /**
     * Repaints from the cache first, then sets the request count to the number of members the
     * server returns and announces it with "updateRequestsBadgeFetched". A reply without a member
     * list stores 0 instead, with no broadcast.
     */
    private void getContactRequestsBadging(){
        fillCachedUnreadCountFetched();
        String memberId=sharedPreferences.getString("memberId","");
        WebServices.getInstance().getContactRequests(memberId,new Callback<RequestsResponse>() {
            @Override
            public void onResponse(Call<RequestsResponse> call, Response<RequestsResponse> response) {
                if(response!=null&&response.body()!=null&&response.body().getMbrs()!=null){
                    int val=response.body().getMbrs().size();
                    sharedPreferences.edit().putInt("contact_requests_count", val).apply();
                    Intent i = new Intent("updateRequestsBadgeFetched");
                    LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(i);
                }else{
                    sharedPreferences.edit().putInt("contact_requests_count", 0).apply();
                }
            }

            @Override
            public void onFailure(Call<RequestsResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Stores the fetched counts and repaints all badges from the cache. Member-page and discovery
     * counts are written only when positive, so a 0 from the server leaves the earlier cached
     * value in place. For example, a cached 4 member events with a server 0 still shows 4.
     */
    public void onUnreadCountFetched(UnreadCountResponse unreadResponse) {
        if(unreadResponse.getMember_page_unread_count()>0) {
            int val=unreadResponse.getMember_page_unread_count();
            sharedPreferences.edit().putInt("unreadMemberEventsCount", val).apply();
        }
        if(unreadResponse.getDiscovery_unread_count()>0) {
            int val=unreadResponse.getDiscovery_unread_count();
            sharedPreferences.edit().putInt("unreadPublicEventsCount", val).apply();
        }
        // Both branches store the circle count in "unread_count", so a 0 clears it. Only a
        // positive count also sets "unreadCircleBadge", and nothing here resets that flag.
        if(unreadResponse.getDisplay_circle_badge()>0) {
            sharedPreferences.edit().putBoolean("unreadCircleBadge",true).apply();
            sharedPreferences.edit().putInt("unread_count",unreadResponse.getDisplay_circle_badge()).apply();
            setCircleBadge(unreadResponse.getDisplay_circle_badge(),this);
            sharedPreferences.getInt("unread_count", 0);
        }else{
            sharedPreferences.edit().putInt("unread_count", unreadResponse.getDisplay_circle_badge()).apply();
            setCircleBadge(unreadResponse.getDisplay_circle_badge(),this);
        }
        // The notification count is kept only when positive, like the event counts above.
        if(unreadResponse.getCircleUnreadNotificationCount()>0){
            sharedPreferences.edit().putInt("unread_notification_count", unreadResponse.getCircleUnreadNotificationCount()).apply();
        }
        fillCachedUnreadCountFetched();
    }

    /**
     * Paints every badge from SharedPreferences alone, with no network call. Here the More badge
     * uses only "contact_requests_count", and the Circles badge is driven by "unread_count"
     * through both setter methods with the same greater-than-zero test.
     */
    public void fillCachedUnreadCountFetched(){
        Integer unreadCountMemberEvents=sharedPreferences.getInt("unreadMemberEventsCount",0);
        Integer unreadCountPublicEvents=sharedPreferences.getInt("unreadPublicEventsCount",0);
        Integer unreadCountCircles=sharedPreferences.getInt("unread_count",0);
        Boolean isUnreadCountCircles=unreadCountCircles>0;
        Integer notificationCount=sharedPreferences.getInt("unread_notification_count",0);
        setMoreBadge(sharedPreferences.getInt("contact_requests_count",0));
        setDiscoveryBadge(unreadCountMemberEvents);
        setCirclesBadge(isUnreadCountCircles);
        setCircleBadge(unreadCountCircles,this);
    }

    /**
     * Creates the phone-book observer at most once and keeps it in the static
     * LoginActivity.contactChange, so another screen that checks that field sees the same one.
     * Without READ_CONTACTS it asks for the permission instead, and the observer is created later
     * in onRequestPermissionsResult.
     */
    public void registerContactChangeHandler(){
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {

            // request only when no rationale has to be shown
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_CONTACTS)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_CONTACTS},
                        MY_PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        } else {
            if(LoginActivity.contactChange==null) {
                LoginActivity.contactChange = PhoneBookContactsObservor.Builder(new Handler(Looper.getMainLooper()),this);
            }
        }
    }
    // bottom navigation
    private final BottomNavigationView.OnNavigationItemSelectedListener onNavigationItemSelectedListener
            = item -> {
        // Each tab selection repaints the badges from the cache, then fetches fresh counts from
        // the server.
        fillCachedUnreadCountFetched();
        getAllBadgesResult();
        switch (item.getItemId()) {
            case R.id.home:
                // replace removes whatever fragment the container held, including a notification
                // list added by addNotificationFragment. The string tags "0" to "4" name the tabs
                // in order.
                fm.beginTransaction().replace(R.id.container, homeFragment,  "0").commit();
                active=homeFragment;
                return true;
            case R.id.chats:
                fm.beginTransaction().replace(R.id.container, chatsFragment,  "1").commit();
                active=chatsFragment;
                return true;
            case R.id.circles:
                fm.beginTransaction().replace(R.id.container, circlesFragment,  "2").commit();
                // Opening Circles tells the server through updateNewCircleBadge.
                updateNewCircleBadge();
                active=circlesFragment;
                return true;
            case R.id.discovery:
                fm.beginTransaction().replace(R.id.container, membersOnlyFragment, "3").commit();
                active=discoveryFragment;
                return true;
            case R.id.more:

                fm.beginTransaction().replace(R.id.container, moreFragment,  "4").commit();
                active=moreFragment;
                return true;
        }
        // Returning false for an unknown item id keeps the navigation view from marking that item
        // as selected.
        return false;
    };
    /**
     * performClick on the item view goes through the same path as a user tap, so the highlight
     * moves and the selection listener swaps the fragment.
     */
    public void navigateToChats(){
        bottomNavigationView.findViewById(R.id.chats).performClick();
    }
    public void navigateToCircles(){
        bottomNavigationView.findViewById(R.id.circles).performClick();
    }
    public void navigateToDiscovery() {
        bottomNavigationView.findViewById(R.id.discovery).performClick();
    }

    public void navigateToHome(){
        bottomNavigationView.findViewById(R.id.home).performClick();
        // When Home is already selected, the click only reaches the empty reselection listener.
        // This extra replace makes sure Home is in the container either way.
        fm.beginTransaction().replace(R.id.container, homeFragment,  "0").commit();
    }

    //notification fragment//
    public void addNotificationFragment(String title,int module){
        Fragment newFragment = NotificationListFragment.newInstance(title,module);
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.container,newFragment, "notificationList").addToBackStack(null);
        active = newFragment;
        ft.commit();
    }

    /**
     * Shows the Circles badge as a plain dot in colorBadge, with no number, whenever the count is
     * positive. The view check skips the call before the navigation view is bound.
     */
    public void setCircleBadge(int contactRequestsCount,Activity activity){

        if(bottomNavigationView!=null) {
            if (contactRequestsCount>0) {
                bottomNavigationView.getOrCreateBadge(R.id.circles).setVisible(true);
                bottomNavigationView.getOrCreateBadge(R.id.circles).setBackgroundColor(ContextCompat.getColor(this, R.color.colorBadge));
            } else {
                bottomNavigationView.getOrCreateBadge(R.id.circles).setVisible(false);
            }
        }
    }
    /**
     * Shows the More badge as a dot only; the count decides visibility, not a number.
     */
    public void setMoreBadge(int contactRequestsCount){
        if(bottomNavigationView!=null) {
            if (contactRequestsCount > 0) {
                bottomNavigationView.getOrCreateBadge(R.id.more).setVisible(true);
            } else {
                bottomNavigationView.getOrCreateBadge(R.id.more).setVisible(false);
            }
        }
    }

    public void setCirclesBadge(boolean isBadge){
        if(bottomNavigationView!=null) {
            if (isBadge) {
                bottomNavigationView.getOrCreateBadge(R.id.circles).setVisible(true);
                bottomNavigationView.getOrCreateBadge(R.id.circles).setBackgroundColor(ContextCompat.getColor(this, R.color.colorBadge));
            } else {
                bottomNavigationView.getOrCreateBadge(R.id.circles).setVisible(false);
            }
        }
    }

    /**
     * Unlike the Circles and More badges, this one shows the count as a number.
     */
    public void setDiscoveryBadge(int unreadDiscoverValue){
        if(bottomNavigationView!=null) {
            if (unreadDiscoverValue > 0) {
                bottomNavigationView.getOrCreateBadge(R.id.discovery).setVisible(true);
                bottomNavigationView.getOrCreateBadge(R.id.discovery).setNumber(unreadDiscoverValue);
            } else {
                bottomNavigationView.getOrCreateBadge(R.id.discovery).setVisible(false);
            }
        }
    }

    public void setChatsBadge(int unreadChatVal){
        if(bottomNavigationView!=null) {
            if (unreadChatVal > 0) {
                bottomNavigationView.getOrCreateBadge(R.id.chats).setVisible(true);
                bottomNavigationView.getOrCreateBadge(R.id.chats).setNumber(unreadChatVal);
            } else {
                bottomNavigationView.getOrCreateBadge(R.id.chats).setVisible(false);
            }
        }
    }

    /**
     * On "updateCircleBadge", repaints from the cache and then fetches fresh counts, once the
     * navigation view exists.
     */
    BroadcastReceiver newCircleBadge = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(bottomNavigationView!=null) {
                fillCachedUnreadCountFetched();
                getAllBadgesResult();
            }
        }
    };

    /**
     * On each finger-down, lets the visible fragment close its bottom sheet when the touch falls
     * outside it. Only the first match is checked, in this order: Circles, Chats, then a Discovery
     * page inside the current fragment. The event is always passed on to super afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction()==MotionEvent.ACTION_DOWN) {
            if (circlesFragment instanceof CirclesFragment && circlesFragment.isVisible()) {
                ((CirclesFragment) circlesFragment).hideBottomSheetFromOutSide(ev);
            } else if (chatsFragment instanceof ChatsFragment && chatsFragment.isVisible()) {
                ((ChatsFragment) chatsFragment).hideBottomSheetFromOutSide(ev);
            } else if (currentFragment() != null) {
                // The Discovery feed is a page inside the shown tab, not the discoveryFragment field.
                for (Fragment shown : currentFragment().getChildFragmentManager().getFragments()) {
                    if (shown instanceof DiscoveryFragment && shown.isVisible())
                        ((DiscoveryFragment) shown).hideBottomSheetFromOutSide(ev);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    BroadcastReceiver newEventBadge = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On "updateEventBadgeBadge", getAllBadgesResult runs 500 ms after the broadcast.
            // Because of the observeOn, it runs on the main thread.
            Completable.complete()
                    .delay(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnCompleted(() -> getAllBadgesResult())
                    .subscribe();
        }

    };


    BroadcastReceiver newFriendRequest = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On "updateRequestsBadge", only the contact-request count is refreshed.
            getContactRequestsBadging();
        }
    };


    /**
     * Stores the last known location as float "lat" and "lng". A null result, meaning no fix yet,
     * leaves the earlier values untouched. A SecurityException from a revoked permission is
     * dropped.
     */
    private void getDeviceLocation() {

        try {
            Task<Location> locationResult = mFusedLocationProviderClient.getLastLocation();
            locationResult.addOnSuccessListener(this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if(location!=null) {
                        sharedPreferences.edit().putFloat("lat", (float) location.getLatitude()).putFloat("lng", (float) location.getLongitude()).apply();
                    }
                }
            });
        } catch (SecurityException e) {
        }
    }

    /**
     * Reads the location right away when permission is granted; otherwise the read waits for a
     * granted result in onRequestPermissionsResult.
     */
    private void getLocationPermission() {
        if (ContextCompat.checkSelfPermission(this.getApplicationContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            getDeviceLocation();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getDeviceLocation();
                }
            }
            break;
            // The camera request code defined in MoreFragment is handled here, and a grant opens
            // the QR scanner.
            case MoreFragment.MY_PERMISSIONS_REQUEST_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    QRCodeScannerActivity.start(this);
                }
                break;
            case MY_PERMISSIONS_REQUEST_READ_CONTACTS: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Checks for null again in case registerContactChangeHandler already created
                    // the observer.
                    if(LoginActivity.contactChange==null) {
                        LoginActivity.contactChange = PhoneBookContactsObservor.Builder(new Handler(Looper.getMainLooper()),this);
                    }

                }
                return;
            }
        }
    }
    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerMainComponent.builder().applicationComponent(getApplicationComponent())
                .roomModule(new RoomModule(getApplication()))
                .build().inject(this);
    }


    @Override
    public void onBackPressed() {
        // An open notification list is closed by popping its back-stack entry instead of leaving
        // the activity.
        Fragment fragment = this.currentFragment();
        if (fragment instanceof NotificationListFragment) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        super.onBackPressed();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // cancelAll removes every notification this app has posted once the main screen is in
        // front.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        fillCachedUnreadCountFetched();
        // These four receivers listen only while the activity is resumed, because onPause
        // unregisters the same four.
        LocalBroadcastManager.getInstance(this).registerReceiver(newEventBadge,new IntentFilter("updateEventBadgeBadge"));
        LocalBroadcastManager.getInstance(this).registerReceiver(newCircleBadge,new IntentFilter("updateCircleBadge"));
        LocalBroadcastManager.getInstance(this).registerReceiver(newCircleLikeOrComment,new IntentFilter("cirleLikeOrComment"));
        LocalBroadcastManager.getInstance(this).registerReceiver(newFriendRequest,new IntentFilter("updateRequestsBadge"));
    }

    @Override
    protected void onStart(){
        super.onStart();
        // The notification count is fetched even when offline, so its call simply fails and leaves
        // the cache unchanged.
        getchUnreadNotificationCount();
        if(NetworkUtil.isConnected(this)) {
            validateMyApiToken();
            fetchProfile();
        }else{
            MessageUtils.showToastMessage(this,getString(R.string.noConnection));
        }
        // A new snackbar is made on every start, and the network receiver shows or dismisses it.
        snackbar=MessageUtils.showNetworkSnackMessage(wrapperView,this);
    }

    /**
     * Fetches the profile and stores name, phone, email, profile id, eCard address, whether the
     * app id can be edited, and "profileSynced" in one apply. Only a successful reply with a body
     * and stat 0 is saved. For "profileImage", a social-media image wins when it is non-empty; an
     * empty or null one falls back to the profile image address.
     */
    private void fetchProfile(){
        String memberId=sharedPreferences.getString("memberId","");
        String authorization=sharedPreferences.getString("loginToken","");
        if(memberId==null)
        return;
        ProfileDetailsReqBody profileDetailsReqBody=new ProfileDetailsReqBody(memberId,"0");
        WebServices.getInstance().fetchProfileV2(profileDetailsReqBody,authorization,memberId, new Callback<ProfileDetailsResponse>() {
            @Override
            public void onResponse(Call<ProfileDetailsResponse> call, Response<ProfileDetailsResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body()!= null) {
                        if (response != null && response.body().getStat() == 0) {
                            sharedPreferences.edit().putString("name", response.body().getName()).putString("phoneNumber", response.body().getPhoneno()).putString("email", response.body().getEmail()).putString("profile_id", response.body().getProfile_id()).putString("profileImage", response.body().getSocial_media_profile_img()==null||response.body().getSocial_media_profile_img().isEmpty()?response.body().getProfile_img_url():response.body().getSocial_media_profile_img()).putString("ecardUrl", response.body().getEcard_url()).putBoolean("isFavorAPPIDEditable",response.body().getId_editable()==1).putBoolean("profileSynced",true).apply();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfileDetailsResponse> call, Throwable t) {

            }
        });

    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    /**
     * With KEEP, a new request is dropped while a "WebSocket" work item is still queued or
     * running, so repeated reconnect broadcasts do not start a second socket worker.
     */
    private void startWebSocket(){
        OneTimeWorkRequest uploadWorkRequest =
                new OneTimeWorkRequest.Builder(WebSocketService.class).addTag("WebSocket").build();
        WorkManager.getInstance(MainActivity.this).enqueueUniqueWork("WebSocket", ExistingWorkPolicy.KEEP,uploadWorkRequest);
    }


    @Override
    protected void onDestroy() {
        stopService(new Intent(this, NetworkSchedulerService.class));
        // Undoes the registration made in onViewReady; the pause-time receivers are already gone
        // by now.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }



    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newEventBadge);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newCircleBadge);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newCircleLikeOrComment);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newFriendRequest);
    }
    /**
     * Relays each "networkStatus" change as "UpdateStatus" with status 20 and networkStatus 1 or
     * 0. A missing "isConnected" extra counts as connected. On reconnect it checks the token
     * again, ensures the socket worker is queued and hides the snackbar, and any exception is
     * printed.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                boolean isConnected = intent.getBooleanExtra("isConnected", true);
                Intent broadcast = new Intent("UpdateStatus");
                broadcast.putExtra("status", 20);
                broadcast.putExtra("networkStatus", isConnected ? 1 : 0);
                localBroadcastManager.sendBroadcast(broadcast);

                if (!isConnected) {
                    snackbar.show();
                } else {
                    validateMyApiToken();
                    startWebSocket();
                    snackbar.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Stores the circle notification count in "unread_count", sets "unreadCircleBadge" true even
     * when the count is 0, and broadcasts "cirleLikeOrComment". The broadcast reaches
     * newCircleLikeOrComment only while the activity is resumed.
     */
    public void getchUnreadNotificationCount(){
        String memberId=sharedPreferences.getString("memberId","");
        String authorization=sharedPreferences.getString("loginToken","");
        WebServices.getInstance().getNotificationCount(memberId,authorization,new Callback<NotificationCountModel>() {
            @Override
            public void onResponse(Call<NotificationCountModel> call, Response<NotificationCountModel> response) {
                if (response.body() != null&&response.isSuccessful()) {
                    try{
                         int getNumb= response.body().getCircleUnreadNotificationCount();
                        sharedPreferences.edit().putInt("unread_count", getNumb).apply();
                        sharedPreferences.edit().putBoolean("unreadCircleBadge",true).apply();
                        Intent intent = new Intent("cirleLikeOrComment");
                        intent.putExtra("unread_count", getNumb);
                        localBroadcastManager.sendBroadcast(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<NotificationCountModel> call, Throwable t) {

            }
        });

    }

    /**
     * Runs from onViewReady only while "profileSynced" is false. It stores the same profile fields
     * as fetchProfile from a different endpoint, and success sets the flag so later launches skip
     * it.
     */
    private void fetchProfileDetails(){
        String memberId=sharedPreferences.getString("memberId","");
        String authorization=sharedPreferences.getString("loginToken","");
        ProfileDetailsReqBody profileDetailsReqBody=new ProfileDetailsReqBody(memberId,"0");
        WebServices.getInstance().getProfileDetailsV2(profileDetailsReqBody,authorization,memberId, new Callback<ProfileDetailsResponse>() {
            @Override
            public void onResponse(Call<ProfileDetailsResponse> call, Response<ProfileDetailsResponse> response) {
                if (response!=null&&response.isSuccessful()) {
                    if (response.body() != null && response.body().getStat() == 0) {
                        sharedPreferences.edit().putString("name", response.body().getName()).putString("phoneNumber", response.body().getPhoneno()).putString("email", response.body().getEmail()).putString("profile_id", response.body().getProfile_id()).putString("profileImage", response.body().getSocial_media_profile_img()==null||response.body().getSocial_media_profile_img().isEmpty()?response.body().getProfile_img_url():response.body().getSocial_media_profile_img()).putString("ecardUrl", response.body().getEcard_url()).putBoolean("isFavorAPPIDEditable",response.body().getId_editable()==1).putBoolean("profileSynced",true).apply();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfileDetailsResponse> call, Throwable t) {

            }
        });
    }
    /**
     * Shows the Circles badge when "unread_count" is positive or "unreadCircleBadge" is set. For
     * example, a count of 0 with the flag true still shows it.
     */
    private final BroadcastReceiver newCircleLikeOrComment=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if("FAVORAPP".toLowerCase().equals("favorapp")) {
                int val = sharedPreferences.getInt("unread_count", 0);
                setCirclesBadge(val > 0 || sharedPreferences.getBoolean("unreadCircleBadge", false));
            }
        }
    };

    //service call for updating new circle flag//
    private void updateNewCircleBadge(){
        // Reports the Circles tab as opened for the stored member. The reply is only logged, and
        // failures are ignored.
        String memberId=sharedPreferences.getString("memberId","");
        String authorization=sharedPreferences.getString("loginToken","");
        NewCircleBadgeReqBody newCircleBadgeReqBody=new NewCircleBadgeReqBody(memberId,"0");
        WebServices.getInstance().newCircleBadge(memberId,newCircleBadgeReqBody,authorization, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()&&response.body()!=null){
                    Log.e("CIRCKE_POST", "onResponse: "+response.body().toString() );
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
    /**
     * Sends the stored member id and token for checking. With stat 0 and valid_token other than 1,
     * it clears preferences, all four repositories and the contact observer. It then deletes the
     * public "FavorAPP" media folder, closes the socket, finishes every activity in the task and
     * opens the login screen.
     */
    public void validateMyApiToken(){
        String memberId=sharedPreferences.getString("memberId","");
        String authorization=sharedPreferences.getString("loginToken","");
        ValidateTokenReqBody validateTokenReqBody=new ValidateTokenReqBody(memberId,authorization);
         WebServices.getInstance().validateApiToken(validateTokenReqBody, new Callback<ValidateTokenResponse>() {
             @Override
             public void onResponse(Call<ValidateTokenResponse> call, Response<ValidateTokenResponse> response) {
                 if(response.isSuccessful()&&response.body()!=null){
                     if(response.body().getStat()==0){
                         if(response.body().getValid_token()!=1){
                             sharedPreferences.edit().clear().apply();
                             contactsDataRepository.clear();
                             groupMembersDataRepository.clear();
                             groupDataRepository.clear();
                             messagesDataRepository.clear();
                             ((App)(MainActivity.this.getApplication())).unregisterContactChangeHandler();
                             File dir = Environment.getExternalStoragePublicDirectory("FavorAPP");
                             MediaDownloader.deleteMediaFolder(dir,getApplicationContext());
                             WebSocketService.closeSocket();
                             ActivityCompat.finishAffinity(MainActivity.this);
                             LoginActivity.start(MainActivity.this);
                             finish();
                         }
                         // Runs for every reply with stat 0, after the token check.
                         getchUnreadNotificationCount();
                     }
                 }
             }

             @Override
             public void onFailure(Call<ValidateTokenResponse> call, Throwable t) {

             }
         });
    }
}
