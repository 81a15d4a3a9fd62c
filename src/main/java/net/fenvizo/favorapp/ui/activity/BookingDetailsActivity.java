/*
 * Shows the tickets of one booked event, grouped into a grid by package name, and lets the user
 * open a ticket's QR code, forward a ticket to another user, chat with the person who forwarded
 * it, and open the event's booklets, poll or survey. All input arrives as intent extras packed by
 * start and read in onViewReady, which fills the header, the forwarded-to and shared-to lists, the
 * ticket grid and the bottom bar. Forwarding runs in steps: a ticket adapter reports the chosen
 * ticket, the forward button opens TicketForwardActivity for a result, the returned user is
 * confirmed in a dialog, and the presenter's success callback marks the ticket as forwarded
 * locally and rebuilds every view. Chat opens a one-to-one conversation, writing a local group row
 * first when the group's sync status is -1 or 0.
 */
package net.fenvizo.favorapp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.zxing.WriterException;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.entity.ContactsEntity;
import net.fenvizo.favorapp.db.entity.GroupEntity;
import net.fenvizo.favorapp.di.component.DaggerBookingDetailsComponent;
import net.fenvizo.favorapp.di.module.BookingDetailsModule;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.mvp.model.GroupInfo;
import net.fenvizo.favorapp.mvp.model.MembersData;
import net.fenvizo.favorapp.mvp.model.TicketsDetails;
import net.fenvizo.favorapp.mvp.presenter.BookingDetailsPresenter;
import net.fenvizo.favorapp.mvp.view.BookingDetailsContract;
import net.fenvizo.favorapp.ui.adapter.TicketQRHeaderAdapter;
import net.fenvizo.favorapp.ui.model.BookletInfoParcelable;
import net.fenvizo.favorapp.utils.DateUtils;
import net.fenvizo.favorapp.utils.DisplayUtils;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.NetworkUtil;
import net.fenvizo.favorapp.utils.QRUtils;
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration;
import net.fenvizo.favorapp.utils.StringsHelper;

import org.json.JSONException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the presenter's view, receiving forward success or failure, and as the click listener
 * for every ticket section adapter it creates.
 */
public class BookingDetailsActivity extends BaseActivity implements BookingDetailsContract.BookingDetailsView, TicketQRHeaderAdapter.ClickListener {

    @BindView(R.id.back)
    protected ImageView back;
    @BindView(R.id.eventName)
    protected TextView eventName;
    @BindView(R.id.documentTab)
    protected TextView documentTab;
    @BindView(R.id.surveyTab)
    protected TextView surveyTab;
    @BindView(R.id.pollTab)
    protected TextView pollTab;
    @BindView(R.id.eventImage)
    protected ImageView eventImage;
    @BindView(R.id.startDate)
    protected TextView startDate;
    @BindView(R.id.endDate)
    protected TextView endDate;
    @BindView(R.id.location)
    protected TextView location;
    @BindView(R.id.ll_forwarded_to)
    protected View ll_forwarded_to;
    @BindView(R.id.ll_shared_to)
    protected View ll_shared_to;
    @BindView(R.id.ticketsList)
    protected RecyclerView ticketsList;
    @BindView(R.id.headerTicketRecycler)
    protected RecyclerView headerTicketRecycler;
    @BindView(R.id.forward)
    protected LinearLayout forward;
    @BindView(R.id.chat)
    protected LinearLayout chat;
    /**
     * Read from the extras (default true) but not used by any method shown here.
     */
    private boolean isHistory;
    /**
     * Every ticket of the booking; replaced by the list from the extras, and the source that the
     * text lists, the grid sections and the bottom bar state are all rebuilt from.
     */
    private List<TicketsDetails> ticketsDetailsData = new ArrayList<>();
    private String eventNameString;
    private String eventIdString;
    private String eventLocation;
    private long timeZoneOffset;
    /**
     * Name of the contact found for fuId; when it is non-empty, it is the name shown on every
     * shared-to line instead of a per-ticket lookup.
     */
    private String forwardedFrom = "";
    private String eventImageString;
    private long dateFrom;
    private long dateTo;
    private String fuId;
    /**
     * The signed-in member's id from preferences, combined with the other member's id to build
     * chat ids.
     */
    private String memberId = "";
    /**
     * Position of the ticket chosen for forwarding inside its package section, not inside
     * ticketsDetailsData; -1 means nothing is chosen.
     */
    private int POSITION = -1;
    /**
     * The ticket chosen by the last FORWARD click; it stays null until then, and the forward
     * confirmation and success handling both act on it.
     */
    private TicketsDetails updatedTicketList = null;
    private SectionedRecyclerViewAdapter sectionedAdapter;
    private TicketQRHeaderAdapter headerAdapter;
    private ContactsEntity sender;
    private String userId = "";
    private String userName = "";
    private RecyclerView.Adapter adapter;
    /**
     * Documents behind the document tab; the tab counts as available only when this list has
     * entries.
     */
    private ArrayList<BookletInfoParcelable> bookletInfo;
    private String surveyUrl;
    private String pollUrl;
    /**
     * True while at least one ticket has an empty forwarded-to value; checkIfActiveTickets sets
     * it, and setupBottomBar must run after that to pick it up.
     */
    private boolean isBottomBarActive = false;

    /**
     * The fields below are filled by the Dagger component built in resolveDaggerDependency.
     */
    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    ContactsDataRepository contactsDataRepository;

    @Inject
    GroupDataRepository groupDataRepository;

    @Inject
    BookingDetailsPresenter presenter;

    /**
     * Reads the extras, wires the back and forward buttons, fills the header, then builds the
     * lists and the bottom bar.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // An empty string when no member id is stored, which still yields a chat id such as
        // "+abc".
        memberId = sharedPreferences.getString("memberId", "");
        if (intent.getExtras() != null) {
            eventNameString = intent.getExtras().getString("eventName","");
            eventLocation = intent.getExtras().getString("eventLocation","");
            eventIdString = intent.getExtras().getString("eventId","");
            eventImageString = intent.getExtras().getString("eventImage","");
            // If "isHistory" is absent, the value is true; for the long extras below, an absent
            // key gives 0.
            isHistory = intent.getExtras().getBoolean("isHistory",true);
            ticketsDetailsData = intent.getExtras().getParcelableArrayList("ticketsDetails");
            dateFrom = intent.getExtras().getLong("dateFrom");
            dateTo = intent.getExtras().getLong("dateTo");
            timeZoneOffset = intent.getExtras().getLong("timeZoneOffset");
            fuId = intent.getExtras().getString("fuId");
            bookletInfo = intent.getExtras().getParcelableArrayList("bookletInfo");
            surveyUrl = intent.getExtras().getString("surveyUrl");
            pollUrl = intent.getExtras().getString("pollUrl");
        }

        // Back just closes the screen, and the forward button starts the forward flow by opening
        // the recipient picker.
        back.setOnClickListener(view -> finish());
        forward.setOnClickListener(view -> forwardTickets());
        // The image view is hidden for an empty URL but the Glide load is still issued.
        eventImage.setVisibility(eventImageString.isEmpty()?View.GONE:View.VISIBLE);
        GlideApp.with(this).load(eventImageString).into(eventImage);
        eventName.setText(StringsHelper.INSTANCE.capitalize(eventNameString));
        // The contact for fuId is kept both as the fallback chat partner in onChatClicked and as
        // the name source for shared-to lines.
        sender = contactsDataRepository.getUserDetailsById(fuId);
        if (sender != null)
            forwardedFrom = sender.name;
        // setTicketsList runs checkIfActiveTickets, so isBottomBarActive is set before
        // setupBottomBar reads it; swapping these two calls would paint the tabs from the default
        // false.
        setTicketsList();
        setupBottomBar();
    }

    /**
     * Tints each tab's top drawable and sets its click action; a tab is black and opens its target
     * only when the bar is active and its content exists, otherwise it is grey and a click shows a
     * toast.
     */
    private void setupBottomBar() {
        // Example: with two booklets and one unforwarded ticket the document tab is black; with
        // every ticket forwarded it is grey even though booklets exist.
        documentTab.getCompoundDrawables()[1].setTint(isBottomBarActive ? ContextCompat.getColor(this, bookletInfo.size() > 0 ? R.color.colorBlack : R.color.disabledColor) : ContextCompat.getColor(this, R.color.disabledColor));
        documentTab.setOnClickListener(view -> {
            if (bookletInfo.size() > 0 && isBottomBarActive)
                FilesListActivity.Companion.start(this, bookletInfo);
            else
                showErrorDialog(getString(R.string.e_booklet));
        });

        // Poll and survey follow the same rule as documents, using an empty URL as the "not
        // available" case.
        pollTab.getCompoundDrawables()[1].setTint(isBottomBarActive ? ContextCompat.getColor(this, pollUrl.isEmpty() ? R.color.disabledColor : R.color.colorBlack) : ContextCompat.getColor(this, R.color.disabledColor));
        pollTab.setOnClickListener(view -> {
            if (!pollUrl.isEmpty() && isBottomBarActive)
                WebActivity.start(this, pollUrl, "", false);
            else
                showErrorDialog(getString(R.string.poll));
        });

        surveyTab.getCompoundDrawables()[1].setTint(isBottomBarActive ? ContextCompat.getColor(this, surveyUrl.isEmpty() ? R.color.disabledColor : R.color.colorBlack) : ContextCompat.getColor(this, R.color.disabledColor));
        surveyTab.setOnClickListener(view -> {
            if (!surveyUrl.isEmpty() && isBottomBarActive)
                WebActivity.start(this, surveyUrl, "", false);
            else
                showErrorDialog(getString(R.string.survey));
        });

    }

    /**
     * Progress callbacks from the presenter are accepted but show nothing.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * Rebuilds the two text lists from ticketsDetailsData, then the ticket grid and the bottom bar
     * state; the containers are cleared first so repeated calls after a forward do not duplicate
     * lines.
     */
    private void setTicketsList() {

        // Each line reads as name, ticket number, "@", then the date and time of the event, both
        // shifted by timeZoneOffset, for example "name 12 @ date time".
        String forwardedTo;
        ((LinearLayout) ll_forwarded_to).removeAllViews();
        ((LinearLayout) ll_shared_to).removeAllViews();

        for (int i = 0; i < ticketsDetailsData.size(); i++) {

            // A non-empty forwarded-to name marks a ticket this user forwarded, so it is listed
            // under forwarded-to.
            if (!ticketsDetailsData.get(i).getForwarded_to_name().isEmpty()) {
                forwardedTo = ticketsDetailsData.get(i).getForwarded_to_name() + " " + ticketsDetailsData.get(i).getTicket_no() + " @ " + DateUtils.makeEventDate(BookingDetailsActivity.this, timeZoneOffset, ticketsDetailsData.get(i).getForwarded_to_on()) + " " + DateUtils.makeEventTime(BookingDetailsActivity.this, timeZoneOffset, ticketsDetailsData.get(i).getForwarded_to_on());
                TextView tv = new TextView(BookingDetailsActivity.this);
                tv.setText(forwardedTo);
                tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ((LinearLayout) ll_forwarded_to).addView(tv);
            }

            // A non-empty forwarded-by id marks a ticket received from someone else, so it is
            // listed under shared-to.
            if (!ticketsDetailsData.get(i).getForwarded_by().isEmpty()) {
                // The repository is queried per ticket only when forwardedFrom is empty; an
                // unknown id leaves the name blank so the line starts with a space.
                ContactsEntity forwarder = forwardedFrom.isEmpty() ? contactsDataRepository.getUserDetailsById(ticketsDetailsData.get(i).getForwarded_by()) : null;
                String name = forwardedFrom.isEmpty() ? (forwarder != null ? forwarder.name : "") : forwardedFrom;
                TextView tv = new TextView(BookingDetailsActivity.this);
                tv.setText(name + " " + ticketsDetailsData.get(i).getTicket_no() + " @ " + DateUtils.makeEventDate(BookingDetailsActivity.this, timeZoneOffset, ticketsDetailsData.get(i).getForwarded_by_on()) + " " + DateUtils.makeEventTime(BookingDetailsActivity.this, timeZoneOffset, ticketsDetailsData.get(i).getForwarded_by_on()));
                tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ((LinearLayout) ll_shared_to).addView(tv);
            }

        }

        // Passing an empty action only regroups and redraws; the first argument is not read unless
        // the action is REFRESH, so a null ticket is accepted here.
        initData(updatedTicketList, "");

        checkIfActiveTickets();

    }

    /**
     * Builds a new sectioned adapter on each call, with one section per package name, then sets
     * the 3-column grid and refills the start, end and location texts.
     */
    @SuppressLint("WrongConstant")
    private void initData(TicketsDetails ticketsDetails, String action) {

        sectionedAdapter = new SectionedRecyclerViewAdapter();
        // Maps package name to a new list of its tickets; the lists are new, but they hold the
        // same ticket objects as ticketsDetailsData.
        Map<String, List<TicketsDetails>> ticketsMap = new HashMap<>();

        // Example: tickets with packages A, B, A give A to [t1, t3] and B to [t2].
        for (TicketsDetails tickets : ticketsDetailsData) {

            String packageName = tickets.getPackage_name();
            if (ticketsMap.containsKey(packageName)) {
                List<TicketsDetails> listOfItemsWithCommonProperty = ticketsMap.get(packageName);
                listOfItemsWithCommonProperty.add(tickets);
            } else {
                List<TicketsDetails> listOfItemsWithCommonProperty = new ArrayList<>();
                listOfItemsWithCommonProperty.add(tickets);
                ticketsMap.put(packageName, listOfItemsWithCommonProperty);
            }

        }

        // Sections follow HashMap iteration order, which is not tied to the order of
        // ticketsDetailsData.
        for (Map.Entry<String, List<TicketsDetails>> entryList : ticketsMap.entrySet()) {

            // With REFRESH, the ticket at POSITION is replaced in its own package's section, where
            // POSITION counts; action and POSITION are reset right after it.
            if (entryList.getValue().size() > 0) {

                // Only the first section whose key matches the refreshed ticket's package is
                // updated, because the action is cleared once it is applied.
                if (action.equalsIgnoreCase("REFRESH") && entryList.getKey().equals(ticketsDetails.getPackage_name())) {
                    entryList.getValue().set(POSITION, ticketsDetails);
                    POSITION = -1;
                    action = "";
                }

                // Each section gets its own adapter with this activity as listener; the
                // headerAdapter field ends up holding the last section created.
                headerAdapter = new TicketQRHeaderAdapter(entryList.getKey(), entryList.getValue(), BookingDetailsActivity.this, eventIdString, eventNameString, BookingDetailsActivity.this);
                sectionedAdapter.addSection(headerAdapter);
                sectionedAdapter.notifyDataSetChanged();

            }

        }

        // The shared configuration runs first, and the grid layout manager set below replaces
        // whatever layout manager it may have set.
        RecyclerViewConfiguration.configureRecyclerView(headerTicketRecycler, BookingDetailsActivity.this);

        GridLayoutManager glm = new GridLayoutManager(BookingDetailsActivity.this, 3);
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Each ticket cell takes one of the three spans, so tickets fill rows of three; a
            // section of 5 gives a header row, a row of 3 and a row of 2.
            @Override
            public int getSpanSize(int position) {
                // section headers (view type 0) take the full row
                if (sectionedAdapter.getSectionItemViewType(position) == 0) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        headerTicketRecycler.setLayoutManager(glm);
        headerTicketRecycler.setAdapter(sectionedAdapter);

        // The start and end texts are built from the date part of one helper and the time part of
        // another, joined by "at".
        String getDateFrom = DateUtils.makeEventDateAndTimeFormat(BookingDetailsActivity.this, timeZoneOffset, dateFrom, false);
        String getDateTo = DateUtils.makeEventDateAndTimeFormat(BookingDetailsActivity.this, timeZoneOffset, dateTo, false);
        String getTimeFrom = DateUtils.makeEventTime(BookingDetailsActivity.this, timeZoneOffset, dateFrom);
        String getTimeTo = DateUtils.makeEventTime(BookingDetailsActivity.this, timeZoneOffset, dateTo);

        startDate.setText(MessageFormat.format("{0} at {1}", getDateFrom, getTimeFrom));
        endDate.setText(MessageFormat.format("{0} at {1}", getDateTo, getTimeTo));

        location.setText(eventLocation);

    }

    /**
     * Sets the bar active if any ticket has an empty forwarded-to value, and inactive when the
     * list is empty or every ticket has one.
     */
    private void checkIfActiveTickets() {
        // Reset first so a bar that was active turns off once the last ticket is forwarded.
        isBottomBarActive = false;
        for (TicketsDetails tickets : ticketsDetailsData) {
            if (tickets.getForwarded_to().isEmpty()) {
                isBottomBarActive = true;
                break;
            }
        }
    }

    /**
     * Only opens the recipient picker; its result is handled in onActivityResult.
     */
    private void forwardTickets() {
        TicketForwardActivity.startForResult(this);
    }

    /**
     * Called by the presenter after a forward succeeds; it updates the chosen ticket in memory
     * with the recipient and current time, and sets its status to 1.
     */
    @Override
    public void onTicketForwardedSuccessfully() {
        // The ticket object is the one the adapter reported, so these setters change what the
        // rebuilt lists show.
        updatedTicketList.set_forwarded_to(userId);
        updatedTicketList.setForwarded_to_name(userName);
        updatedTicketList.set_forwarded_to_on(System.currentTimeMillis());
        updatedTicketList.setTicket_stat(1);

        // The REFRESH pass places the ticket in its section and clears POSITION; setTicketsList
        // then rebuilds the lists and grid again from ticketsDetailsData.
        initData(updatedTicketList, "REFRESH");
        setTicketsList();
        checkIfActiveTickets();
        setupBottomBar();
        // The forward button is hidden once the forward is done.
        forward.setVisibility(View.GONE);

    }

    /**
     * Shows the presenter's failure text as a toast, leaving the ticket unchanged.
     */
    @Override
    public void onTicketForwardFailure(String messsage) {
        MessageUtils.showToastMessage(this, messsage);
    }

    /**
     * An empty id means the sender identified by fuId; any other id is looked up, and a contact
     * not found locally opens no chat.
     */
    @Override
    public void onChatClicked(int viewType, String uuid) {
        if (uuid.isEmpty()) {
            if (sender != null)
                createChatWindow(new MembersData(sender.memberId, sender.phoneNumber, sender.name, sender.profileId, sender.thumbUrl, sender.imageUrl, sender.isMyContact, sender.contactUnlinked));
        } else {
            ContactsEntity contactsEntity = contactsDataRepository.getUserDetailsById(uuid);
            if (contactsEntity != null)
                createChatWindow(new MembersData(contactsEntity.memberId, contactsEntity.phoneNumber, contactsEntity.name, contactsEntity.profileId, contactsEntity.thumbUrl, contactsEntity.imageUrl, contactsEntity.isMyContact, contactsEntity.contactUnlinked));
        }

    }

    /**
     * Builds a dialog with no title showing the event name, ticket number and a QR image encoded
     * from the ticket's server token, ticket number, event id and event name.
     */
    private void setQRCodeDialog(TicketsDetails item) {
        Dialog qrDialog = new Dialog(BookingDetailsActivity.this);
        //noinspection ConstantConditions
        qrDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        qrDialog.setContentView(R.layout.dialog_qrcode_layout);
        qrDialog.setCancelable(true);
        qrDialog.setTitle("");

        // The size is applied after setContentView, so the helper works on the final dialog
        // layout.
        DisplayUtils.setCustomDialogSize(qrDialog);

        TextView eventName = qrDialog.findViewById(R.id.header);
        TextView ticketNo = qrDialog.findViewById(R.id.footer);
        ImageView qrCodePicture = qrDialog.findViewById(R.id.qrCodePicture);

        eventName.setText(eventNameString);
        ticketNo.setText(getString(R.string.ticket_no) + " " + item.getTicket_no());

        // If encoding or JSON building fails, the trace is printed and the dialog still opens,
        // just without an image.
        try {
            Bitmap qrBitmap = QRUtils.generateTicketQrJson(item.getToken_svr_uuid(), item.getTicket_no(), eventIdString, eventNameString);
            qrCodePicture.setImageBitmap(qrBitmap);
        } catch (WriterException | JSONException e) {
            e.printStackTrace();
        }

        qrDialog.show();
    }

    /**
     * Layout inflated by the base activity for this screen.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_booking_details;
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerBookingDetailsComponent.builder().applicationComponent(getApplicationComponent()).bookingDetailsModule(new BookingDetailsModule(this))
                .roomModule(getRoomModule()).build().inject(this);
    }

    /**
     * Opens a one-to-one chat with the given member, after making sure a local group row exists.
     */
    private void createChatWindow(MembersData item) {

        String chatProfileName = item.getName();
        String chatProfileImage = item.getProfile_img_url();
        String chatProfileThumbnail = item.getProfile_img_thumbnail_url();
        String uuid = item.getId();

        // a one-to-one chat id is both member ids joined in sorted order
        String groupID;
        // Example: member ids "a1" and "b2" give "a1+b2" from either side, so both users get the
        // same chat id.
        if (memberId.compareTo(uuid) < 0)
            groupID = memberId + "+" + uuid;
        else
            groupID = uuid + "+" + memberId;

        // The sync status is read on an io thread; the subscriber, with its repository writes and
        // the chat start, runs on the main thread.
        Observable.fromCallable(() -> groupDataRepository.getGroupSyncStatus(groupID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(syncStatus -> {
                    // Statuses -1 and 0 lead to the contact flag being set and a group row
                    // inserted; any other status goes straight to the chat.
                    if (syncStatus == -1 || syncStatus == 0) {
                        // The contact is flagged 1 when the id is found in the phone book and -1
                        // otherwise.
                        if (contactsDataRepository.isPhoneInMyPhoneBook(uuid) == 1)
                            contactsDataRepository.updateToMyContact(uuid, 1);
                        else
                            contactsDataRepository.updateToMyContact(uuid, -1);
                        // A random id is placed in the GroupInfo, while addGroup receives uuid as
                        // its svruuid argument.
                        String svrUuid = UUID.randomUUID().toString();
                        addGroup(new GroupInfo(groupID, chatProfileName, chatProfileImage, chatProfileThumbnail, "", svrUuid), 0, uuid, 0, uuid, 0);
                    }
                    // The chat screen opens for every status, including after the insert above.
                    ChatMessagesActivity.start(BookingDetailsActivity.this, groupID, uuid, false, true,false,0,0);
                });

    }

    /**
     * Writes one group row built from the GroupInfo and arguments, with fixed defaults: not left,
     * not favourite, not blocked, shown on home, and created now.
     */
    private void addGroup(GroupInfo item, int isGroup, String uuid, int isNotification, String svruuid, long lastMsgTime) {

        GroupEntity groupEntity = new GroupEntity();
        groupEntity.groupId = item.getGroupid();
        groupEntity.svrUUid = svruuid;
        groupEntity.rcptId = uuid;
        groupEntity.title = item.getTitle();
        groupEntity.imageUrl = item.getGroup_img_url();
        groupEntity.thumbUrl = item.getGroup_img_url();
        groupEntity.tnc = "";
        groupEntity.isLeft = 0;
        groupEntity.isFavourite = 0;
        groupEntity.isGroup = isGroup;
        groupEntity.isBlocked = 0;
        // New rows are stored with sync status -1, a value createChatWindow also treats as needing
        // a row.
        groupEntity.isSynced = -1;
        groupEntity.isMuted = isNotification;
        groupEntity.createdAt = System.currentTimeMillis();
        groupEntity.lastMessageTime = lastMsgTime;
        groupEntity.showInHome = 1;

        // The insert is made on the calling thread, here the main thread, via the subscriber.
        groupDataRepository.insertGroups(groupEntity);

    }

    /**
     * Handles only request code 200 with RESULT_OK and extras; it keeps the chosen recipient and
     * asks for confirmation before anything is sent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 200 && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            userId = data.getExtras().getString("userId");
            userName = data.getExtras().getString("userName");
            setForwardConfirmationDialog();
        }

        // The base class still receives every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Confirmation dialog naming the recipient; OK sends the chosen ticket's server token and the
     * recipient id to the presenter.
     */
    private void setForwardConfirmationDialog() {
        Dialog forwardConfirm = new Dialog(BookingDetailsActivity.this);
        //noinspection ConstantConditions
        forwardConfirm.requestWindowFeature(Window.FEATURE_NO_TITLE);
        forwardConfirm.setContentView(R.layout.dialog_confirm_ticket_forward);
        forwardConfirm.setCancelable(true);
        forwardConfirm.setTitle("");

        DisplayUtils.setCustomDialogSize(forwardConfirm);

        TextView forwardTitle = forwardConfirm.findViewById(R.id.forwardTitle);
        TextView ok = forwardConfirm.findViewById(R.id.ok);
        TextView cancel = forwardConfirm.findViewById(R.id.cancel);

        forwardTitle.setText(getString(R.string.forwardTo) + " " + userName);

        ok.setOnClickListener(view -> {

            // Without a connection the dialog stays open and only a toast is shown, so the user
            // can retry.
            if (NetworkUtil.isConnected(BookingDetailsActivity.this)) {
                // The result comes back through onTicketForwardedSuccessfully or
                // onTicketForwardFailure.
                presenter.forwardTicket(updatedTicketList.getToken_svr_uuid(), userId);
                forwardConfirm.dismiss();
            } else {
                MessageUtils.showToastMessage(BookingDetailsActivity.this, getString(R.string.noConnection));
            }

        });

        // Cancel drops the forward; userId and userName keep the picked values until the next
        // pick.
        cancel.setOnClickListener(v -> forwardConfirm.dismiss());

        forwardConfirm.show();

    }

    /**
     * A null name gives the forwarded-ticket message; otherwise the name is placed in an "is not
     * available" sentence, for example "No X available for this event!".
     */
    private void showErrorDialog(String name) {
        String message = name != null ? "No " + name + " available for this event!" : "Ticket has been forwarded";
        MessageUtils.showToastMessage(this,message);
    }

    /**
     * Adapters report a QR tap or a forward choice here; other action strings are ignored.
     */
    @Override
    public void onItemRootViewClicked(TicketQRHeaderAdapter adapter, int position, String action, TicketsDetails ticketsDetails) {

        // The QR code opens only for a ticket not yet forwarded.
        if (action.equalsIgnoreCase("QRCLICK")) {
            if (ticketsDetails.getForwarded_to().isEmpty())
                setQRCodeDialog(ticketsDetails);
            else
                showErrorDialog(null);
        }

        // Only the latest FORWARD choice is kept, replacing any earlier position and ticket.
        if (action.equalsIgnoreCase("FORWARD")) {
            POSITION = position;
            updatedTicketList = ticketsDetails;
        }

    }

    /**
     * The forward button is shown while the adapter reports a checked ticket.
     */
    @Override
    public void onCheckSelected(boolean value) {
        if (value)
            forward.setVisibility(View.VISIBLE);
        else
            forward.setVisibility(View.GONE);

    }

    /**
     * Redraws the current sections without regrouping; it needs initData to have run so the
     * adapter exists.
     */
    public void update() {
        sectionedAdapter.notifyDataSetChanged();
    }

    /**
     * Packs every value read in onViewReady under the same keys; a renamed key here would leave
     * that value at its default there.
     */
    public static void start(Activity activity, String getEventName, String getEventLocation, String getEventId, String getEventImage, ArrayList<TicketsDetails> getTicketsDetails, boolean isHistory, long dateFrom, long dateTo, long timeZoneOffset, String fuId, ArrayList<BookletInfoParcelable> bookletInfo, String surveyUrl, String pollUrl) {

        Intent intent = new Intent(activity, BookingDetailsActivity.class);
        intent.putExtra("eventName", getEventName);
        intent.putExtra("eventLocation", getEventLocation);
        intent.putExtra("eventId", getEventId);
        intent.putExtra("eventImage", getEventImage);
        intent.putExtra("isHistory", isHistory);
        intent.putExtra("dateFrom", dateFrom);
        intent.putExtra("dateTo", dateTo);
        intent.putExtra("timeZoneOffset", timeZoneOffset);
        intent.putExtra("fuId", fuId);
        intent.putExtra("bookletInfo", bookletInfo);
        intent.putExtra("surveyUrl", surveyUrl);
        intent.putExtra("pollUrl", pollUrl);
        // Tickets go in as a parcelable list, which onViewReady reads back with
        // getParcelableArrayList.
        intent.putParcelableArrayListExtra("ticketsDetails", getTicketsDetails);
        activity.startActivity(intent);

    }
}
