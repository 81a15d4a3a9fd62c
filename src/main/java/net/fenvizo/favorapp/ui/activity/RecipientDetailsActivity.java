/*
 * Shows another member's profile and business card, and lets the user save the card to the device
 * contacts, share it as a vCard, forward it inside the app or edit the member's alias. The profile
 * comes either from JSON in the launching intent or from a presenter fetch by id. setValues turns
 * the stored profile into display fields, the forwarded ContactsData and the views. It runs when a
 * profile arrives and again on each "updateContacts" local broadcast. It needs data set first, and
 * a locally stored contact entity wins over server data for name, picture, id and alias.
 */
package net.fenvizo.favorapp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.entity.ContactsEntity;
import net.fenvizo.favorapp.di.component.DaggerRecipientDetailsComponent;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.di.module.RecipientDetailsModule;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsResponse;
import net.fenvizo.favorapp.mvp.presenter.RecipientDetailsPresenter;
import net.fenvizo.favorapp.mvp.view.RecipientDetailsContract;
import net.fenvizo.favorapp.ui.model.ContactsData;
import net.fenvizo.favorapp.utils.Constants;
import net.fenvizo.favorapp.utils.DisplayUtils;
import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.NetworkUtil;
import net.fenvizo.favorapp.utils.VCardUtils;

public class RecipientDetailsActivity extends BaseActivity implements RecipientDetailsContract.RecipientDetailsView {

    @BindView(R.id.coordinatorLayout)
    protected ViewGroup coordinatorLayout;
    @BindView(R.id.back)
    protected ImageView back;

    @BindView(R.id.pictureLayout)
    protected ViewGroup pictureLayout;
    @BindView(R.id.picture)
    protected CircleImageView picture;
    @BindView(R.id.name)
    protected TextView name;
    @BindView(R.id.alias)
    protected TextView alias;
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

    @BindView(R.id.download)
    protected ViewGroup download;
    @BindView(R.id.share)
    protected ViewGroup share;
    @BindView(R.id.forward)
    protected ViewGroup forward;

    /**
     * Display values copied by setValues from the local entity or the server profile. The click
     * listeners read these fields at tap time, so a later refresh changes what a tap opens.
     */
    private String profileImageUrl, profileName, profileGender, profileCountry, profileAbout, profileFavorAPPId, profileUUID, displayName, aliasName, newAliasName;
    /**
     * Business-card values, always read from the server profile even when a local entity exists.
     */
    private String BCProfileImageUrl,BCCompany, BCPosition, BCAddress, BCEmail, BCMobile;
    /**
     * Set only from a local entity's isMyContact, so it keeps its default 0 when no entity is
     * found.
     */
    private int contactType;

    /**
     * Last profile received from the intent or the presenter. It stays null until one arrives, and
     * while it is null alias taps do nothing.
     */
    private ProfileDetailsResponse data;
    /**
     * Card payload used both for in-app forwarding and as JSON beside the shared vCard. Only
     * setValues builds it, so forward taps are ignored until then.
     */
    private ContactsData contactsData;

    @Inject
    protected Gson gson;
    @Inject
    RecipientDetailsPresenter presenter;

    @Inject
    ContactsDataRepository contactsDataRepository;

    /**
     * Request code that ties the storage permission prompt to onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 50;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Both extras are always sent. onViewReady uses profileDetails when it is non-empty and
     * otherwise fetches by id; for example, start(a, "", "X1") triggers a fetch for X1.
     */
    public static void start(Activity context, String profileDetails, String id) {
        Intent starter = new Intent(context, RecipientDetailsActivity.class);
        starter.putExtra("profileDetails", profileDetails);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_recipient_details;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Registered here and removed in onDestroy. Each "updateContacts" broadcast re-runs
        // setValues.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                contactReceiver,new IntentFilter("updateContacts"));

        // Without extras nothing is loaded, and the views keep their layout defaults.
        if (intent.getExtras() != null) {
            String data1 = intent.getExtras().getString("profileDetails", "");
            if (!data1.isEmpty()) {
                // Rendered at once from the JSON without any network call.
                data = gson.fromJson(data1, ProfileDetailsResponse.class);
                setValues();
            } else {
                String favorAppID = intent.getExtras().getString("id", "");
                if (NetworkUtil.isConnected(this)) {
                    // The result comes back through onProfileDetailsFetchedSuccessfully or
                    // onProfileDetailsFailure.
                    presenter.fetchProfileDetails(favorAppID);
                } else {
                    // When offline only a toast is shown, and nothing retries the fetch later.
                    MessageUtils.showToastMessage(this, getString(R.string.noConnection));
                }
            }
        }

        back.setOnClickListener(view -> finish());

        download.setOnClickListener(view -> saveContact());

        // Sharing first checks the storage permission; the vCard is built only once it is held.
        share.setOnClickListener(view -> setWriteStoragePermission());

        forward.setOnClickListener(view -> {
            // Before the card is loaded, a tap does nothing.
            if(contactsData != null) {
                // Card numbers shorter than five characters block forwarding: "1234" shows the
                // toast, while "12345" goes on to ShareToAppActivity.
                if ((contactsData.get_bc_phoneno().isEmpty()) || (contactsData.get_bc_phoneno().length() < 5)) {
                    MessageUtils.showLongToastMessage(RecipientDetailsActivity.this, "Phone number is required to forward this card");
                    return;
                }
                ShareToAppActivity.start(RecipientDetailsActivity.this,gson.toJson(contactsData),6,"",0L,false);
            }
        });

        alias.setOnClickListener(view -> {
            if (data != null) {
                // The alias editor is refused only when is_account is not "1" and the profile's
                // phone number exists in the device contacts. Every other case opens the editor.
                if (!data.is_account().equals("1") && Helper.contactExists(RecipientDetailsActivity.this,data.getPhoneno())) {
                    aliasCantChangeMessageDialog();
                }else {
                    setAliasDialog();
                }
            }
        });

    }

    private void setValues() {
        // The lookup by member UUID picks the source. With no stored entity every value comes from
        // the server profile. Otherwise the entity supplies name, picture, profile id, UUID and
        // contact type, and the card fields still come from data.
        ContactsEntity entity = contactsDataRepository.getUserDetailsById(data.getMember_uuid());
        if (entity == null) {
                // The social media image is used when it is non-null and non-empty; otherwise the
                // profile image URL is used.
                profileImageUrl = data.getSocial_media_profile_img() != null && !data.getSocial_media_profile_img().isEmpty() ? data.getSocial_media_profile_img() : data.getProfile_img_url();
                profileName = data.getName();
                displayName = data.getName();
                // The alias comes only from the in-memory alias map here. If the map has no entry,
                // aliasName keeps its previous value.
                if (Constants.aliasList.containsKey(data.getMember_uuid())) {
                    aliasName = Constants.aliasList.get(data.getMember_uuid());
                }
                profileFavorAPPId = data.getProfile_id();
                profileGender = data.getGender();
                profileCountry = data.getCountry();
                profileAbout = data.getAbout();
                BCProfileImageUrl = data.getBc_icon_url();
                BCCompany = data.getBc_comp_name();
                BCPosition = data.getBc_title();
                BCAddress= data.getBc_address();
                BCEmail = data.getBc_email();
                BCMobile = data.getBc_phoneno();
                profileUUID = data.getMember_uuid();
        } else {
            profileImageUrl = entity.imageUrl;
            // A null display name becomes an empty string for both name fields.
            profileName = entity.displayName != null ? entity.displayName : "";
            displayName = entity.displayName != null ? entity.displayName : "";
            // An alias held in the in-memory map replaces the entity's stored alias before
            // Helper.getRecipientName derives the label from the entity.
            if (Constants.aliasList.containsKey(entity.memberId)) {
                entity.aliasName = Constants.aliasList.get(entity.memberId);
            }
            aliasName = Helper.getRecipientName(entity);
            profileFavorAPPId = entity.profileId;
            profileGender = data.getGender();
            profileCountry = data.getCountry();
            profileAbout = data.getAbout();
            BCProfileImageUrl = data.getBc_icon_url();
            BCCompany = data.getBc_comp_name();
            BCPosition = data.getBc_title();
            BCAddress= data.getBc_address();
            BCEmail = data.getBc_email();
            BCMobile = data.getBc_phoneno();
            profileUUID = entity.memberId;
            contactType = entity.isMyContact;
        }

        // Built from the chosen name and profile id plus the server card fields, so forwarding and
        // sharing reflect the latest setValues run.
        contactsData = new ContactsData(2,profileName, data.getSvrid(),profileFavorAPPId,data.getBc_comp_name(),data.getBc_address(),data.getBc_email(),data.getBc_phoneno(),data.getBc_title(),data.getBc_icon_url());

        // Shows the grey person icon if the picture fails to load.
        GlideApp.with(this)
                .load(profileImageUrl)
                .circleCrop()
                .error(R.drawable.ic_person_gray_24dp)
                .into(picture);
        // Opens the viewer at index 0 with a one-item list holding the current picture URL.
        picture.setOnClickListener(view -> {
            ArrayList<String> list = new ArrayList<>();
            list.add(profileImageUrl);
            PicturesViewerActivity.start(RecipientDetailsActivity.this,list,0);
        });
        name.setText(displayName);
        alias.setText(aliasName);
        favorAppID.setText(profileFavorAPPId);
        gender.setText(profileGender);
        country.setText(profileCountry);
        about.setText(profileAbout);

        // Both a failed load and a null URL show the photo placeholder, so a card without an icon
        // still shows an image.
        GlideApp.with(this)
                .load(BCProfileImageUrl)
                .error(R.drawable.ic_photo_24dp)
                .fallback(R.drawable.ic_photo_24dp)
                .into(businessCardPicture);
        businessCardPicture.setOnClickListener(view -> {
            ArrayList<String> list = new ArrayList<>();
            list.add(BCProfileImageUrl);
            PicturesViewerActivity.start(RecipientDetailsActivity.this,list,0);
        });
        company.setText(BCCompany);
        position.setText(BCPosition);
        address.setText(BCAddress);
        email.setText(BCEmail);
        mobile.setText(BCMobile);
    }

    /**
     * When permission is missing, sharing waits for onRequestPermissionsResult. A denial leaves it
     * undone and shows no message.
     */
    private void setWriteStoragePermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        } else {
            onClickShareContact();
        }
    }

    /**
     * Hands the name and the card's phone, email and company to the system contact editor. Request
     * code 1 is matched in onActivityResult.
     */
    private void saveContact() {
        Intent insertIntent = new Intent(Intent.ACTION_INSERT);
        insertIntent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        insertIntent.putExtra(ContactsContract.Intents.Insert.NAME, profileName)
                .putExtra(ContactsContract.Intents.Insert.PHONE, BCMobile)
                .putExtra(ContactsContract.Intents.Insert.EMAIL, BCEmail)
                .putExtra(ContactsContract.Intents.Insert.COMPANY, BCCompany);
        startActivityForResult(insertIntent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A cancelled insert shows nothing; only RESULT_OK confirms with a snackbar.
                if (resultCode == Activity.RESULT_OK) {
                    MessageUtils.showSnackMessage(coordinatorLayout, getString(R.string.contactAdded));
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, which matches the single permission that was
        // requested.
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onClickShareContact();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onViewReady so the receiver does not outlive the
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(contactReceiver);
        super.onDestroy();
    }

    private void onClickShareContact() {
        // Builds the vCard from the current display and card values. A null file means nothing is
        // shared.
        File vCardFile = VCardUtils.makeVCardFile(profileName,profileImageUrl,BCMobile,"WORK,VOICE",BCCompany,"","FAX",BCAddress,"WORK,FAX",BCPosition,BCEmail,"");

        if (vCardFile != null) {
            final Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, "net.fenvizo.favorapp.production.fileProvider", vCardFile);
            } else {
                uri = Uri.fromFile(vCardFile);
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/x-vcard");
            // The card also travels as JSON under "data", next to the vCard stream.
            intent.putExtra("data",gson.toJson(contactsData));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(intent, ""));
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onProfileDetailsFetchedSuccessfully(ProfileDetailsResponse data) {
        // The profile is stored before setValues, which reads it.
        this.data = data;
        setValues();
    }

    @Override
    public void onProfileDetailsFailure(String message) {
        // A failure only shows the message, and the screen stays unfilled.
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        // Passes this activity as the view to the module and fills gson, presenter and
        // contactsDataRepository. onViewReady uses all three, so this must run before it.
        DaggerRecipientDetailsComponent.builder().applicationComponent(getApplicationComponent())
                .recipientDetailsModule(new RecipientDetailsModule(this))
                .roomModule(getRoomModule())
                .build().inject(this);
    }

    /**
     * Refreshes the screen on "updateContacts". Any exception from setValues is printed and
     * swallowed, so a broadcast cannot crash the activity.
     */
    BroadcastReceiver contactReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                setValues();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Informational dialog whose OK button only dismisses it.
     */
    private void aliasCantChangeMessageDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.logout_warning_alias_layout);
        dialog.setTitle("");

        DisplayUtils.setCustomDialogSize(dialog);

        TextView done = dialog.findViewById(R.id.ok);

        done.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Alias editor prefilled from aliasName and displayName. Only the alias field's text is used
     * when saving.
     */
    private void setAliasDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_set_alias);
        dialog.setCancelable(true);
        dialog.setTitle("");

        TextInputLayout aliasInputLayout = dialog.findViewById(R.id.aliasInputLayout);

        DisplayUtils.setCustomDialogSize(dialog);

        final TextInputEditText aliasEditText = dialog.findViewById(R.id.aliasEditText);
        final TextInputEditText nameEditText = dialog.findViewById(R.id.nameEditText);

        aliasEditText.setText(aliasName);
        nameEditText.setText(displayName);

        TextView done = dialog.findViewById(R.id.ok);
        TextView cancel = dialog.findViewById(R.id.cancel);

        done.setOnClickListener(view -> {
            if (aliasEditText.getText() != null) {
                newAliasName = aliasEditText.getText().toString();
                // A blank or whitespace-only alias removes the map entry. Otherwise the untrimmed
                // text is stored, so " Bob " keeps its spaces.
                if (newAliasName.trim().isEmpty()) {
                    Constants.aliasList.remove(data.getMember_uuid());
                } else {
                    Constants.aliasList.put(data.getMember_uuid(), newAliasName);
                }
                aliasName = newAliasName;
                // After the map changes, the presenter upload, the database and a local broadcast
                // each receive the new alias. The database gets the text even when it is blank.
                presenter.uploadAliasToServer();
                contactsDataRepository.setAlias(data.getMember_uuid(), newAliasName);

                // Sent locally with the member id, new alias, display name and status, so
                // receivers of "updateChatList" can update this member.
                Intent intent = new Intent("updateChatList");
                intent.putExtra("memberId", data.getMember_uuid());
                intent.putExtra("aliasName", newAliasName);
                intent.putExtra("displayName", displayName);
                intent.putExtra("status", 23);
                localBroadcastManager.sendBroadcast(intent);
            }
            // Every OK tap closes the dialog and shows newAliasName on the label.
            dialog.dismiss();
            alias.setText(newAliasName);
        });

        cancel.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

}
