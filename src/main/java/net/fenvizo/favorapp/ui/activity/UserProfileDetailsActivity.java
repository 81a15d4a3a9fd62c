/*
 * Shows a scanned member's profile and business card, read from a JSON string passed in the
 * launching intent, and links that member into local storage and chat. onViewReady reads the
 * user's own member id from shared preferences and parses the JSON into a ProfileDetailsResponse,
 * copying its fields into the String fields below. It then asks the presenter to pair the two
 * members and inserts a local contact row if none exists yet. The views are filled from the copied
 * fields after the extras branch, so when there are no extras they get null text and fallback
 * images. When pairing succeeds, createChatWindow stores a one-to-one group and sets the ids the
 * message button needs to open the chat.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.entity.ContactsEntity;
import net.fenvizo.favorapp.db.entity.GroupEntity;
import net.fenvizo.favorapp.di.component.DaggerUserProfileDetailsComponent;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.di.module.UserDetailsModule;
import net.fenvizo.favorapp.mvp.model.GroupInfo;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsResponse;
import net.fenvizo.favorapp.mvp.presenter.UserDetailsPresenter;
import net.fenvizo.favorapp.mvp.view.UserDetailsContract;
import net.fenvizo.favorapp.utils.MessageUtils;

public class UserProfileDetailsActivity extends BaseActivity implements UserDetailsContract.UserDetailsView {

    @BindView(R.id.coordinatorLayout)
    protected ViewGroup coordinatorLayout;

    @BindView(R.id.back)
    protected ImageView back;

    @BindView(R.id.message)
    protected TextView message;

    @BindView(R.id.pictureLayout)
    protected ViewGroup pictureLayout;

    @BindView(R.id.picture)
    protected CircleImageView picture;

    @BindView(R.id.name)
    protected TextView name;

    @BindView(R.id.favorAppID)
    protected TextView favorAppID;

    @BindView(R.id.gender)
    protected TextView gender;

    @BindView(R.id.country)
    protected TextView country;

    @BindView(R.id.about)
    protected TextView about;

    @BindView(R.id.businessCardPicture)
    protected CircleImageView businessCardPicture;

    @BindView(R.id.company)
    protected TextView company;

    @BindView(R.id.position)
    protected TextView position;

    @BindView(R.id.address)
    protected TextView address;

    @BindView(R.id.email)
    protected TextView email;

    @BindView(R.id.mobile)
    protected TextView mobile;

    @Inject
    protected Gson gson;

    @Inject
    protected ContactsDataRepository contactsDataRepository;

    @Inject
    protected GroupDataRepository groupDataRepository;

    @Inject
    protected UserDetailsPresenter presenter;

    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Raw JSON taken from the "qrContactData" extra; it is parsed once into data.
     */
    private String qrContactData;
    /**
     * The user's own member id from shared preferences, or "" when none is stored; it is sent to
     * pairContacts and used to build groupId.
     */
    private String memberId;
    /**
     * Kept as a field because onContactsPairedSuccessfully passes it to createChatWindow after the
     * presenter responds; it stays null when the intent has no extras.
     */
    private ProfileDetailsResponse data;

    private String profileImageUrl;
    private String profileName;
    private String profileFavorAPPId;
    private String profileGender;
    private String profileCountry;
    private String profileAbout;
    private String profileUUID;
    private String BCProfileImageUrl;
    private String BCCompany;
    private String BCPosition;
    private String BCAddress;
    private String BCEmail;
    private String BCMobile;

    /**
     * Both stay null until createChatWindow runs after a successful pairing; the message click
     * handler ignores taps until then.
     */
    private String groupId;
    private String rcptId;

    /**
     * Stores the JSON under "qrContactData", the same key onViewReady reads, so the two must
     * change together.
     */
    public static void start(Activity activity, String qrContactData) {
        Intent intent = new Intent(activity, UserProfileDetailsActivity.class);
        intent.putExtra("qrContactData", qrContactData);
        activity.startActivity(intent);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        // Read before the extras branch because pairContacts inside that branch needs the user's
        // own id.
        memberId = sharedPreferences.getString("memberId", "");

        if (intent.getExtras() != null) {
            // The default "" applies when the extras exist but this key is missing.
            qrContactData = intent.getExtras().getString("qrContactData", "");

            data = gson.fromJson(qrContactData, ProfileDetailsResponse.class);

            profileImageUrl = data.getProfile_img_url();
            profileName = data.getName();
            profileFavorAPPId = data.getProfile_id();
            profileGender = data.getGender();
            profileCountry = data.getCountry();
            profileAbout = data.getAbout();

            BCProfileImageUrl = data.getBc_icon_url();
            BCCompany = data.getBc_comp_name();
            BCPosition = data.getBc_title();
            BCAddress = data.getBc_address();
            BCEmail = data.getBc_email();
            BCMobile = data.getBc_phoneno();

            // The member UUID identifies the scanned member everywhere below: pairing, the contact
            // lookup and, later, rcptId.
            profileUUID = data.getMember_uuid();

            // The presenter reports back through onContactsPairedSuccessfully or
            // onContactsPairFailure. The success path reads data, so data has to be assigned
            // before this call.
            presenter.pairContacts(memberId, profileUUID);

            // A contact row is written only when the scanned member has none yet, so an existing
            // row is left as it is.
            ContactsEntity contactsEntity = contactsDataRepository.getUserDetailsById(data.getMember_uuid());
            if (contactsEntity == null) {
                addContact(data);
            }
        }

        back.setOnClickListener(view -> finish());

        // error() covers a failed load and fallback() covers a null URL; both show the grey person
        // icon.
        GlideApp.with(this).load(profileImageUrl).error(R.drawable.ic_person_gray_24dp).fallback(R.drawable.ic_person_gray_24dp).into(picture);
        // The URL is read when the picture is tapped, and the viewer opens on a one-item list at
        // index 0.
        picture.setOnClickListener(view -> {
            ArrayList<String> list = new ArrayList<>();
            list.add(profileImageUrl);
            PicturesViewerActivity.start(this, list, 0);
        });

        name.setText(profileName);
        favorAppID.setText(profileFavorAPPId);
        gender.setText(profileGender);
        country.setText(profileCountry);
        about.setText(profileAbout);

        // The business-card image follows the same Glide pattern, with a photo icon for failed
        // loads and null URLs.
        GlideApp.with(this).load(BCProfileImageUrl).error(R.drawable.ic_photo_24dp).fallback(R.drawable.ic_photo_24dp).into(businessCardPicture);
        businessCardPicture.setOnClickListener(view -> {
            ArrayList<String> list = new ArrayList<>();
            list.add(BCProfileImageUrl);
            PicturesViewerActivity.start(this, list, 0);
        });

        company.setText(BCCompany);
        position.setText(BCPosition);
        address.setText(BCAddress);
        email.setText(BCEmail);
        mobile.setText(BCMobile);

        // Until pairing has succeeded and createChatWindow has set groupId and rcptId, a tap does
        // nothing.
        message.setOnClickListener(view -> {
            if (groupId == null || rcptId == null) {
                return;
            }
            ChatMessagesActivity.start(this, groupId,  rcptId, false, true, false, 0, 0);
            // Closing this screen after opening the chat means Back from the chat skips the
            // profile.
            finish();
        });
    }

    /**
     * Looks up the member again by UUID. A missing member gets a new row built from the response;
     * an existing member is marked linked, given circle access and has its name, profile id and
     * images refreshed.
     */
    private void addContact(ProfileDetailsResponse data) {
        ContactsEntity detailsById = contactsDataRepository.getUserDetailsById(data.getMember_uuid());
        if (detailsById == null) {
            ContactsEntity contactEntity = new ContactsEntity();
            contactEntity.memberId = data.getMember_uuid();
            contactEntity.phoneNumber = data.getPhoneno();
            contactEntity.name = data.getName();
            // The response name fills both name and displayName.
            contactEntity.displayName = data.getName();
            contactEntity.profileId = data.getProfile_id();
            contactEntity.imageUrl = data.getProfile_img_url();
            contactEntity.thumbUrl = data.getProfile_img_thumbnail_url();
            // isMyContact starts at -1; createChatWindow later sets it to 1 or -1 depending on the
            // phone book.
            contactEntity.isMyContact = -1;
            contactEntity.haveCircleAccess = 1;
            contactEntity.haveChatAccess = 1;
            contactEntity.hideUserCircles = 0;
            contactEntity.hideMyCircles = 0;
            contactEntity.isAccount = 0;
            contactEntity.contactUnlinked = 0;

            contactsDataRepository.insertContacts(contactEntity);
        } else {
            contactsDataRepository.updateToUnlinkedAccount(data.getMember_uuid(), 0);
            contactsDataRepository.updateCircleAccess(data.getMember_uuid(), 1);
            contactsDataRepository.updateUserDetails(data.getMember_uuid(), data.getProfile_img_url(), data.getProfile_id(), data.getProfile_img_thumbnail_url(), data.getName());
        }
    }

    /**
     * Builds a GroupEntity from the group info and the given flags and inserts it. createdAt is
     * always the current time, and isSynced starts at -1 with showInHome at 1.
     */
    private void addGroup(GroupInfo groupInfo, int isGroup, String memberUUID, int isMuted, String svrUUID, long lstMsgListTime) {
        GroupEntity groupEntity = new GroupEntity();
        groupEntity.groupId = groupInfo.getGroupid();
        // createChatWindow passes the recipient member id for svrUUID. The random UUID it
        // generates goes only into GroupInfo, which this method does not read for this field.
        groupEntity.svrUUid = svrUUID;
        groupEntity.rcptId = memberUUID;
        groupEntity.title = groupInfo.getTitle();
        groupEntity.imageUrl = groupInfo.getGroup_img_url();
        // Both imageUrl and thumbUrl take getGroup_img_url.
        groupEntity.thumbUrl = groupInfo.getGroup_img_url();
        groupEntity.tnc = "";
        groupEntity.isLeft = 0;
        groupEntity.isFavourite = 0;
        groupEntity.isGroup = isGroup;
        groupEntity.isBlocked = 0;
        groupEntity.isSynced = -1;
        groupEntity.isMuted = isMuted;
        groupEntity.createdAt = System.currentTimeMillis();
        groupEntity.lastMessageTime = lstMsgListTime;
        groupEntity.showInHome = 1;
        groupDataRepository.insertGroups(groupEntity);
    }

    /**
     * Runs after a successful pairing. It sets rcptId and groupId, which enables the message
     * button, updates the recipient's contact flags and stores a one-to-one chat group for the
     * pair.
     */
    private void createChatWindow(ProfileDetailsResponse contact) {
        String myMemberUUID = memberId;
        String profileImgURL = contact.getProfile_img_url();
        String profileName = contact.getName();
        String profileImgThumbURL = contact.getProfile_img_thumbnail_url();
        rcptId = contact.getMember_uuid();

        // Marks the recipient as linked by setting the unlinked flag to 0.
        contactsDataRepository.updateToUnlinkedAccount(rcptId, 0);

        // isMyContact becomes 1 only when the recipient is in the phone book; otherwise it is -1.
        if (contactsDataRepository.isPhoneInMyPhoneBook(rcptId) == 1) {
            contactsDataRepository.updateToMyContact(rcptId, 1);
        } else {
            contactsDataRepository.updateToMyContact(rcptId, -1);
        }

        // Sorting the rcptId and myMemberUUId for groupId;
        if (myMemberUUID.compareTo(rcptId) < 0) {
            groupId = myMemberUUID + "+" + rcptId;
        } else {
            groupId = rcptId + "+" + myMemberUUID;
        }

        // A new random UUID is made on every call.
        String svrUUId = UUID.randomUUID().toString();

        GroupInfo info = new GroupInfo(groupId, profileName, profileImgURL, profileImgThumbURL, "", svrUUId);
        long lastMessageListUpdateTime = System.currentTimeMillis();
        String toId = rcptId;
        int isGroup = 0;
        int isMuted = 0;
        // toId is passed both as the recipient and as svrUUID; isGroup 0 and isMuted 0 mark an
        // unmuted one-to-one chat.
        addGroup(info, isGroup, toId, isMuted, toId, lastMessageListUpdateTime);
    }

    /**
     * No progress indicator is shown while pairing runs, so showProgress and hideProgress are left
     * empty.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onContactsPairedSuccessfully() {
        // data was assigned in onViewReady before pairContacts was called.
        createChatWindow(data);
    }

    @Override
    public void onContactsPairFailure(String errorMessage) {
        // The null check skips the snackbar once unbind has cleared the view fields.
        if (coordinatorLayout != null) {
            MessageUtils.showSnackMessage(coordinatorLayout, errorMessage);
        }
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerUserProfileDetailsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .roomModule(getRoomModule())
                .userDetailsModule(new UserDetailsModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentView() {
        // This layout must contain every id bound by the view binding below.
        return R.layout.activity_user_profile_details;
    }
}
