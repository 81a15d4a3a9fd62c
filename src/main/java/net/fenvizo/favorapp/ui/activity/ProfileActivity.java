/*
 * Shows and edits the signed-in member's profile and business card. An injected presenter talks to
 * the server, and SharedPreferences cache the last fetched profile. onViewReady wires the views
 * and then calls loadDetails. When online, loadDetails asks the presenter for details, and the
 * callback fills the views, the cache and the card object used for forwarding; when offline, it
 * rebuilds the views from that cache. Saving copies field text into the editable* fields and sends
 * update requests, and the presenter answers through the view callbacks. Picture changes go
 * through a bottom sheet, a permission disclaimer, the camera or an image picker, and then
 * onActivityResult, whose request code decides whether the profile picture or the card picture is
 * uploaded.
 */
package net.fenvizo.favorapp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.gson.Gson;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.rilixtech.CountryCodePicker;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.component.DaggerProfileComponent;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.di.module.ProfileModule;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsResponse;
import net.fenvizo.favorapp.mvp.model.SetProfileDetailsReqBody;
import net.fenvizo.favorapp.mvp.model.SetProfileIdReqBody;
import net.fenvizo.favorapp.mvp.model.ValidatePasswordResponse;
import net.fenvizo.favorapp.mvp.presenter.ProfilePresenter;
import net.fenvizo.favorapp.mvp.view.ProfileContract;
import net.fenvizo.favorapp.ui.model.ContactsData;
import net.fenvizo.favorapp.utils.DisplayUtils;
import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.NetworkUtil;
import net.fenvizo.favorapp.utils.VCardUtils;

/**
 * Serves as the ProfileContract view: the presenter calls the on... methods below when each
 * request succeeds or fails. The handlers for password and email results do nothing here.
 */
public class ProfileActivity extends BaseActivity implements ProfileContract.ProfileView {

    /**
     * Request code passed to ActivityCompat.requestPermissions by the share flow and checked again
     * in onRequestPermissionsResult. On API 33 and above it is used for READ_MEDIA_IMAGES rather
     * than the storage permission its name refers to.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 50;
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 51;
    /**
     * Request code for a camera result that uploads the card picture; onActivityResult acts on it
     * only when fileUri is set.
     */
    private final int CAMERA_REQUEST = 111;
    protected @BindView(R.id.coordinatorLayout) ViewGroup coordinatorLayout;
    protected @BindView(R.id.picture) CircleImageView picture;
    protected @BindView(R.id.done) ImageView done;
    protected @BindView(R.id.edit) ImageView edit;
    protected @BindView(R.id.editBusinessCard) ImageView editBusinessCard;
    protected @BindView(R.id.doneBusinessCard) ImageView doneBusinessCard;
    protected @BindView(R.id.forward) ViewGroup forward;
    protected @BindView(R.id.share) ViewGroup share;
    protected @BindView(R.id.name) AppCompatEditText name;
    protected @BindView(R.id.alias) AppCompatEditText alias;
    protected @BindView(R.id.favorAppID) AppCompatEditText favorAppID;
    protected @BindView(R.id.country) TextView country;
    protected @BindView(R.id.about) AppCompatEditText about;
    protected @BindView(R.id.company) AppCompatEditText company;
    protected @BindView(R.id.position) AppCompatEditText position;
    protected @BindView(R.id.address) AppCompatEditText address;
    protected @BindView(R.id.code) AppCompatEditText code;
    protected @BindView(R.id.mobile) AppCompatEditText mobile;
    protected @BindView(R.id.email) AppCompatEditText email;
    protected @BindView(R.id.tvEmail) TextView tvEmail;
    protected @BindView(R.id.tvMobileNo) TextView tvMobileNo;
    protected @BindView(R.id.progressBar1) ProgressBar progressBar1;
    protected @BindView(R.id.progressBar2) ProgressBar progressBar2;
    protected @BindView(R.id.bottomSheet) ViewGroup bottomSheet;
    /**
     * safeTouchLayout is shown while the picture bottom sheet is open and hidden again when the
     * sheet collapses or hides.
     */
    protected @BindView(R.id.safeTouchLayout) ViewGroup safeTouchLayout;
    protected @BindView(R.id.pictureLayout) ViewGroup pictureLayout;

    //edit textBoxes
    protected @BindView(R.id.gender) TextView gender;
    protected @BindView(R.id.countryEdit) ImageView countryEdit;
    protected @BindView(R.id.countryLayout) ViewGroup countryLayout;
    protected @BindView(R.id.genderLayout) ViewGroup genderLayout;
    protected @BindView(R.id.genderEdit) ImageView genderEdit;

    protected @BindView(R.id.download) ViewGroup download;
    protected @BindView(R.id.aliasLayout) ViewGroup aliasLayout;

    protected @BindView(R.id.businessCardPicture) CircleImageView businessCardPicture;
    protected @BindView(androidx.camera.view.R.id.back) ImageView back;
    protected @BindView(R.id.editPicture) ExtendedFloatingActionButton editPicture;
    /**
     * These three are filled by resolveDaggerDependency and stay null until that injection has
     * run.
     */
    @Inject SharedPreferences sharedPreferences;
    @Inject ProfilePresenter presenter;
    @Inject Gson gson;
    /**
     * ID last known to be saved on the server. Done compares the entered ID with it to decide
     * whether to send a separate ID update, and puts it back into the field when the entry is too
     * short.
     */
    private String currentFavorAppID;
    /**
     * Output file of the latest camera capture. onActivityResult reads it back for request codes 1
     * and 3, and for 553 or 2 when no intent data comes back.
     */
    private File file;
    /**
     * rqstCode and status remember the pending picture request while the disclaimer dialog is
     * open. Status true means camera and false means gallery, and the permission-grant callback
     * re-runs setReadStoragePermission with both.
     */
    private int rqstCode;
    private boolean status;
    private Uri fileUri;

    /**
     * Last profile fetched from the server. Share and download read it and return early while it
     * is null, as they do after an offline load.
     */
    private ProfileDetailsResponse response;
    private BottomSheetBehavior<ViewGroup> bottomSheetBehavior;
    /**
     * True only while the bottom sheet is expanded; dispatchTouchEvent uses it to collapse the
     * sheet on outside touches.
     */
    private boolean isBottomSheetMenuExpanded;
    /**
     * Snapshots of field text taken when Done is tapped. The update requests are built from them,
     * so they hold null until the first save.
     */
    private String editableUserName;
    private String editableGender;
    private String editableCountry;
    private String editableCompany;
    private String editablePosition;
    private String editableAddress;
    private String editableMobile;
    private String editableEmail;
    private String editableAbout;
    private String editableFavorAppId;
    /**
     * Card data sent to ShareToAppActivity and added to the share intent as JSON. It is built in
     * onProfileDetailsFetchedSuccessfully and then kept in step with card saves and card picture
     * uploads.
     */
    private ContactsData contactsData;
    /**
     * Created while the activity is constructed, so the delayed collapse in dispatchTouchEvent
     * runs on that thread's looper.
     */
    private Handler handler = new Handler();
    /**
     * Decides whether setEditView(true) unlocks the FavorApp ID field. When details load it is
     * replaced by the server flag or the cached flag, and Done clears it once the ID text has
     * changed.
     */
    private boolean isFavorAppIdEditable = true;
    private String memberId;
    /**
     * -1 means no gender chosen yet, 0 male and 1 female; onSelectGender preselects the matching
     * radio button from it.
     */
    private int selectedGender = -1;
    /**
     * Picture URLs passed to PicturesViewerActivity. A tap on a picture opens the viewer only when
     * that picture's list is not empty.
     */
    private ArrayList<String> pictures = new ArrayList<>();
    private ArrayList<String> businessPictures = new ArrayList<>();

    /**
     * Dialing prefix put in front of the card mobile number on save. The code picker or the prefix
     * split off a stored number replaces it; otherwise it stays +60.
     */
    private String selectedCountryCode = "+60";
    private boolean isSelected = false;
    /**
     * Set by the FavorApp ID text watcher and never reset in this class.
     */
    private boolean favorIdChanged = false;

    /**
     * Opens this screen from any activity; no extras are passed, since everything is read from
     * preferences or fetched.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ProfileActivity.class));
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        // Both forms are put into read-only mode before any listener is set, so the edit and Done
        // buttons toggle from a known state. memberId is read from preferences and is empty if
        // none was stored.
        super.onViewReady(savedInstanceState, intent);

        safeTouchLayout.setVisibility(View.GONE);
        setEditView(false);
        setBusinessCardEditView(false);

        back.setOnClickListener(v -> finish());

        memberId = sharedPreferences.getString("memberId", "");

        // Collapses the extended floating button so only its icon shows.
        editPicture.shrink();

        // Edit unlocks the profile form and the business card form together and swaps the edit
        // icon for Done. The separate card icons are left as they are.
        edit.setOnClickListener(v -> {
            setEditView(true);
            edit.setVisibility(View.GONE);
            done.setVisibility(View.VISIBLE);

            //BC
            setBusinessCardEditView(true);
        });

        // The watcher also fires for setText calls, including those made when details load, so
        // favorIdChanged can already be true before the user types.
        favorAppID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                favorIdChanged = true;
            }
        });

        done.setOnClickListener(v -> {
            // The checks run in order: the name must be neither empty nor blank, then the ID must
            // be neither empty nor blank, then the ID must be longer than 5 characters. Each
            // failure shows a toast and keeps the form open. trim().matches("") is true only for
            // text made of whitespace, because matches needs the whole string to fit the empty
            // pattern.
            if (name.getText() != null && !name.getText().toString().isEmpty() && !name.getText()
                .toString()
                .trim()
                .matches("")) {
                if (favorAppID.getText() != null && !favorAppID.getText()
                    .toString()
                    .isEmpty() && !favorAppID.getText()
                    .toString()
                    .trim()
                    .matches("")) {

                    // At least 6 characters are needed. For example, a 5-character ID is replaced
                    // with currentFavorAppID and a toast states the rule.
                    if (favorAppID.getText().length() > 5) {
                        editableUserName = name.getText().toString();
                        // The first character of the shown gender label is sent as the gender
                        // code, so the label must not be empty here.
                        editableGender = gender.getText().toString().substring(0, 1);
                        editableCountry = country.getText().toString();

                        if (favorAppID.getText() != null) {
                            editableFavorAppId = favorAppID.getText().toString();
                        }

                        // Once the ID text has changed, the ID field stays locked on later edits
                        // during this session.
                        if (favorIdChanged) isFavorAppIdEditable = false;

                        if (about.getText() != null && !about.getText()
                            .toString()
                            .isEmpty()) {
                            editableAbout = about.getText().toString();
                        } else editableAbout = "";

                        setEditView(false);
                        done.setVisibility(View.GONE);
                        edit.setVisibility(View.VISIBLE);

                        // The profile update is sent before the card fields are copied below. It
                        // reads position, company, address, code plus mobile, and email straight
                        // from the views.
                        updateProfileDetails();

                        // When the company text is present the card is saved too, so one Done tap
                        // can send two update requests. This one prefixes the mobile with
                        // selectedCountryCode: +60 and 123456789 give +60123456789.
                        if (company.getText() != null) {
                            editableCompany = company.getText().toString();
                            if (position.getText() != null) {
                                editablePosition = position.getText().toString();
                            }
                            if (address.getText() != null) {
                                editableAddress = address.getText().toString();
                            }
                            if (email.getText() != null) {
                                editableEmail = email.getText().toString();
                            }
                            if (mobile.getText() != null) {
                                editableMobile = selectedCountryCode + mobile
                                    .getText()
                                    .toString();
                            }

                            setBusinessCardEditView(false);

                            updateBusinessCardDetails();
                        }
                    }
                    else {
                        favorAppID.setText(currentFavorAppID);
                        MessageUtils.showToastMessage(this,
                            getString(R.string.FavorIDValidation));
                    }

                } else {
                    MessageUtils.showToastMessage(this,
                        getString(R.string.this_field_is_required));
                }
            } else {
                MessageUtils.showToastMessage(this, getString(R.string.this_field_is_required));
            }
        });

        picture.setOnClickListener(v -> {
            if (pictures.size() > 0) {
                PicturesViewerActivity.start(this, pictures, 0);
            }
        });

        // Opens the sheet for the profile picture: isDelete true shows the delete option and maps
        // camera and gallery to request codes 1 and 2.
        editPicture.setOnClickListener(v -> {
            onEditPictureClicked(true);
        });

        countryEdit.setOnClickListener(v -> onSelectCountry());
        genderEdit.setOnClickListener(v -> onSelectGender());

        // Card edit unlocks only the card fields and swaps the card icons; the profile form stays
        // locked.
        editBusinessCard.setOnClickListener(v -> {
            setBusinessCardEditView(true);
            editBusinessCard.setVisibility(View.GONE);
            doneBusinessCard.setVisibility(View.VISIBLE);
        });

        doneBusinessCard.setOnClickListener(v -> {
            // Company must not be blank, and position, email and mobile must not be empty; address
            // may be empty. The mobile is saved with the current prefix, and only the card update
            // is sent.
            if (company.getText() != null && !position.getText()
                .toString()
                .isEmpty() && !company.getText()
                .toString()
                .trim()
                .matches("") && !email.getText()
                .toString()
                .isEmpty() && !mobile.getText()
                .toString()
                .isEmpty()) {
                if (company.getText() != null) {
                    editableCompany = company.getText().toString();
                }
                if (position.getText() != null) {
                    editablePosition = position.getText().toString();
                }
                if (address.getText() != null) {
                    editableAddress = address.getText().toString();
                }
                if (email.getText() != null) {
                    editableEmail = email.getText().toString();
                }
                if (mobile.getText() != null) {
                    editableMobile = selectedCountryCode + mobile
                        .getText()
                        .toString();
                }

                setBusinessCardEditView(false);

                doneBusinessCard.setVisibility(View.GONE);
                editBusinessCard.setVisibility(View.VISIBLE);

                updateBusinessCardDetails();
            } else {
                MessageUtils.showToastMessage(this,
                    getString(R.string.this_field_is_required));
            }
        });

        // The code field takes no focus, so no keyboard opens; a tap opens the country code picker
        // instead.
        code.setFocusable(false);
        code.setClickable(true);
        code.setOnClickListener(v -> {
            onMobileNumberClicked();
        });

        // Share first makes sure the needed media permission is held, either now or once it is
        // granted.
        share.setOnClickListener(v -> {
            setWriteStoragePermission();
        });

        // Opens the system contact insert screen with the fetched card.
        download.setOnClickListener(v -> {
            saveContact();
        });

        forward.setOnClickListener(v -> {
            // Forwarding needs a stored card number of at least 5 characters. Before the card is
            // loaded, a tap does nothing.
            if (contactsData != null && (contactsData
                .get_bc_phoneno()
                .isEmpty() || contactsData
                .get_bc_phoneno()
                .length() < 5)) {
                MessageUtils.showLongToastMessage(this,
                    "Phone number is required to forward this card");
            } else if (contactsData != null) {
                // The card goes to the next screen as the JSON of contactsData, together with the
                // fixed arguments shown.
                ShareToAppActivity.start(ProfileActivity.this,
                    gson.toJson(contactsData),
                    6,
                    "",
                    0L,
                    false);
            }
        });

        businessCardPicture.setOnClickListener(v -> {
            if (businessPictures.size() > 0) {
                PicturesViewerActivity.start(this, businessPictures, 0);
            }
        });

        // Loading runs after every listener is set, so the views it fills are already wired.
        loadDetails();
    }

    /** Length of the "+" and country code that start a stored number: 3 for "+60123456789", 2 for "+15550100123". */
    private static int countryCodeLength(String number) {
        // The number is parsed with libphonenumber without a default region, which works because
        // it starts with +. The result is the digit count of the parsed country code plus one for
        // the +.
        try {
            return String.valueOf(PhoneNumberUtil.getInstance().parse(number, null).getCountryCode()).length() + 1;
        } catch (NumberParseException e) {
            // A number that cannot be parsed is treated as having a two-digit code, so the first 3
            // characters are split off.
            return 3;
        }
    }

    /**
     * isDelete true means the profile picture and false the business card. Each call fetches the
     * sheet behavior again and replaces the sheet callback and all three option listeners, so only
     * the latest isDelete counts.
     */
    private void onEditPictureClicked(boolean isDelete) {
        safeTouchLayout.setVisibility(View.VISIBLE);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // STATE_HIDDEN is turned back into collapsed so the sheet does not stay hidden. Collapsed
        // and hidden both clear the expanded flag and hide safeTouchLayout.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                switch (i) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        isBottomSheetMenuExpanded = false;
                        if (safeTouchLayout != null) {
                            safeTouchLayout.setVisibility(View.GONE);
                        }
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        isBottomSheetMenuExpanded = true;
                        if (safeTouchLayout != null) {
                            safeTouchLayout.setVisibility(View.VISIBLE);
                        }
                        // The keyboard is hidden on expand so it does not cover the sheet options.
                        Helper.hideKeyboard(ProfileActivity.this);
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        isBottomSheetMenuExpanded = false;
                        if (safeTouchLayout != null) {
                            safeTouchLayout.setVisibility(View.GONE);
                        }
                        break;

                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
            }
        });

        TextView camera = bottomSheet.findViewById(R.id.camera);
        TextView photo = bottomSheet.findViewById(R.id.photo);
        TextView delete = bottomSheet.findViewById(R.id.delete);

        // Camera maps to request code 1 for the profile picture and 3 for the card. The sheet
        // collapses whether or not the permission is already held.
        camera.setOnClickListener(v -> {
            setReadStoragePermission(isDelete ? 1 : 3, true, "camera");
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        });

        // Gallery maps to request code 2 for the profile picture and 4 for the card, and runs
        // through the same permission check with status false.
        photo.setOnClickListener(v -> {
            setReadStoragePermission(isDelete ? 2 : 4, false, "photo");
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        });

        // Delete needs a connection. When offline, the sheet stays open and only the no-network
        // message shows.
        delete.setOnClickListener(v -> {
            if (NetworkUtil.isConnected(this)) {
                presenter.deleteProfilePicture(memberId);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                MessageUtils.showNetworkSnackMessage(coordinatorLayout, this).show();
            }
        });

        delete.setVisibility(isDelete ? View.VISIBLE : View.GONE);

        // Expanding fires the callback above, which shows safeTouchLayout and hides the keyboard.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Only OK copies the picker's country name into the country field. Cancel or dismissing the
     * dialog leaves the field as it was. The name is sent as plain text with the next save.
     */
    private void onSelectCountry() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_country);
        dialog.setCancelable(true);
        dialog.setTitle("");

        DisplayUtils.setCustomDialogSize(dialog);

        CountryCodePicker ccp = dialog.findViewById(R.id.ccp);

        TextView ok = dialog.findViewById(R.id.ok);
        TextView cancel = dialog.findViewById(R.id.cancel);

        ok.setOnClickListener(v -> {
            String countryName = ccp.getSelectedCountryName();
            country.setText(countryName);
            dialog.dismiss();
        });

        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Shows a gender choice dialog, preselecting the button that matches selectedGender; nothing
     * is checked while it is -1.
     */
    private void onSelectGender() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_gender);
        dialog.setCancelable(true);
        dialog.setTitle("");

        DisplayUtils.setCustomDialogSize(dialog);

        RadioGroup radioGroup = dialog.findViewById(R.id.radioGender);
        if (selectedGender == 1) {
            radioGroup.check(R.id.radioFemale);
        } else if (selectedGender == 0) {
            radioGroup.check(R.id.radioMale);
        }

        TextView ok = dialog.findViewById(R.id.ok);
        TextView cancel = dialog.findViewById(R.id.cancel);

        ok.setOnClickListener(v -> {
            // An empty selection just closes the dialog. Otherwise the checked button's label is
            // compared with the female and male strings to set 1 or 0, and the label itself
            // becomes the shown gender.
            int selectId = radioGroup.getCheckedRadioButtonId();
            if (selectId == View.NO_ID) {
                dialog.dismiss();
                return;
            }
            String selectedGender =
                ((RadioButton) dialog.findViewById(selectId)).getText().toString();
            if (selectedGender.equals(getString(R.string.female))) {
                this.selectedGender = 1;
            } else if (selectedGender.equals(getString(R.string.male))) {
                this.selectedGender = 0;
            }
            gender.setText(selectedGender);
            dialog.dismiss();
        });

        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Lets the user pick the dialing prefix for the card mobile number.
     */
    private void onMobileNumberClicked() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_country_code_picker);
        dialog.setCancelable(true);
        dialog.setTitle("");

        DisplayUtils.setCustomDialogSize(dialog);

        CountryCodePicker ccp = dialog.findViewById(R.id.ccp);

        TextView ok = dialog.findViewById(R.id.ok);
        TextView cancel = dialog.findViewById(R.id.cancel);

        ok.setOnClickListener(v -> {
            // OK sets the prefix to + plus the picker's code, so 60 becomes +60, and shows it in
            // the code field. Cancel keeps the previous prefix.
            isSelected = true;
            selectedCountryCode = "+" + ccp.getSelectedCountryCode();
            code.setText(selectedCountryCode);
            dialog.dismiss();
        });

        cancel.setOnClickListener(v -> {
            isSelected = false;
            dialog.dismiss();
        });

        dialog.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While the sheet is expanded, a touch outside its on-screen bounds schedules a collapse
        // 100 ms later. The touch is still passed on, so the view under it receives it as well.
        // Each outside event, moves included, posts another collapse.
        if (isBottomSheetMenuExpanded) {
            Rect outRect = new Rect();
            bottomSheet.getGlobalVisibleRect(outRect);
            if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                handler.postDelayed(() -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED), 100);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Online, the presenter fetch answers through onProfileDetailsFetchedSuccessfully; offline,
     * the views are rebuilt from the cache that callback wrote.
     */
    private void loadDetails() {
        if (NetworkUtil.isConnected(this)) {
            presenter.fetchProfileDetails(memberId);
        } else {
            // Without stored profile JSON the views stay empty and only the no-network message
            // appears.
            String jsonData = sharedPreferences.getString("userProfileData", "");
            if (jsonData != null && !jsonData.isEmpty()) {
                // This path fills the views only: contactsData and response stay null, so forward,
                // share and download do nothing until a fetch succeeds.
                ContactsData data = gson.fromJson(jsonData, ContactsData.class);
                String favorAppId = sharedPreferences.getString("profile_id", "");
                String profilePicture = sharedPreferences.getString("profileImage", "");
                boolean isFavorAppIdEditable =
                    sharedPreferences.getBoolean("isFavorAPPIDEditable", false);
                // A missing gender defaults to M, which shows male; any other stored value shows
                // female.
                String _gender = sharedPreferences.getString("gender", "M");
                String _country = sharedPreferences.getString("country", "");
                String _about = sharedPreferences.getString("about", "");

                this.isFavorAppIdEditable = isFavorAppIdEditable;

                // An empty cached picture is not added to the list, so tapping the picture opens
                // no viewer, and Glide shows the fallback icon.
                if (profilePicture != null && !profilePicture.isEmpty())
                    pictures.add(profilePicture);

                GlideApp
                    .with(this)
                    .load(profilePicture)
                    .fallback(R.drawable.ic_person_gray_24dp)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.ic_person_gray_24dp)
                    .into(picture);

                aliasLayout.setVisibility(View.GONE);
                name.setText(data.getUser_name());
                currentFavorAppID = favorAppId;
                favorAppID.setText(favorAppId);

                String gender;
                if (_gender != null && _gender.equals("M")) {
                    selectedGender = 0;
                    gender = getString(R.string.male);
                } else {
                    selectedGender = 1;
                    gender = getString(R.string.female);
                }

                this.gender.setText(gender);
                country.setText(_country);

                if (_about != null && !_about.isEmpty()) {
                    about.setText(_about);
                }

                if (data.getBc_icon_url() != null) businessPictures.add(data.getBc_icon_url()); //add business card profile

                GlideApp
                    .with(this)
                    .load(data.getBc_icon_url())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop()
                    .error(R.drawable.ic_person_gray_24dp)
                    .into(businessCardPicture);

                company.setText(data.getBc_comp_name());
                position.setText(data.getBc_title());
                address.setText(data.getBc_address());
                email.setText(data.getBc_email());

                tvEmail.setText(data.getBc_email());

                // the stored number starts with "+" and its country code
                if (data
                    .getBc_phoneno()
                    .startsWith("+")) {
                    // With a 3-character code, for example, the code field and selectedCountryCode
                    // get the first 3 characters and both number views get the rest.
                    int codeLength = countryCodeLength(data.getBc_phoneno());
                    mobile.setText(data
                        .getBc_phoneno()
                        .substring(codeLength));

                    tvMobileNo.setText(data
                        .getBc_phoneno()
                        .substring(codeLength));

                    code.setText(data
                        .getBc_phoneno()
                        .substring(0, codeLength));
                    selectedCountryCode = data.getBc_phoneno().substring(0, codeLength);
                } else {
                    mobile.setText(data.getBc_phoneno());
                    tvMobileNo.setText(data.getBc_phoneno());

                    // Without a leading +, the whole number is shown, the code field is hidden and
                    // selectedCountryCode keeps its current value.
                    code.setVisibility(View.GONE);
                }
            }
            // The no-network message is shown whether or not cached data was found.
            MessageUtils.showNetworkSnackMessage(coordinatorLayout, this).show();
        }
    }

    /**
     * level true unlocks name and about, and unlocks the ID only when isFavorAppIdEditable is set;
     * false locks all three, the ID included. A bordered background marks an editable field and a
     * null background a read-only one.
     */
    private void setEditView(boolean level) {
        if (level) {
            name.setEnabled(true);
            name.setBackground(ContextCompat.getDrawable(this, R.drawable.button_borders));
            if (isFavorAppIdEditable) {
                favorAppID.setEnabled(true);
                favorAppID.setBackground(ContextCompat.getDrawable(this, R.drawable.button_borders));
            }
            about.setEnabled(true);
            about.setBackground(ContextCompat.getDrawable(this, R.drawable.button_borders));

            countryEdit.setVisibility(View.VISIBLE);
            countryEdit.setEnabled(true);

            genderEdit.setVisibility(View.VISIBLE);
            genderEdit.setEnabled(true);

        } else {
            name.setEnabled(false);
            name.setBackground(null);
            favorAppID.setEnabled(false);
            favorAppID.setBackground(null);
            about.setEnabled(false);
            about.setBackground(null);

            countryEdit.setVisibility(View.GONE);
            genderEdit.setVisibility(View.GONE);
            countryEdit.setEnabled(false);

            genderLayout.setEnabled(false);
        }
    }

    /**
     * In edit mode, email and mobile appear as edit fields. When leaving edit mode, their text is
     * copied into the read-only TextViews, which then get tap actions, so the read-only views show
     * what was last typed.
     */
    private void setBusinessCardEditView(boolean level) {
        if (level) {
            alias.setEnabled(true);
            alias.setBackground(ContextCompat.getDrawable(this, R.drawable.button_borders));
            company.setEnabled(true);
            company.setBackground(ContextCompat.getDrawable(this, R.drawable.button_borders));
            position.setEnabled(true);
            position.setBackground(ContextCompat.getDrawable(this, R.drawable.button_borders));
            address.setEnabled(true);
            address.setBackground(ContextCompat.getDrawable(this, R.drawable.button_borders));

            tvEmail.setVisibility(View.GONE);
            email.setVisibility(View.VISIBLE);
            tvMobileNo.setVisibility(View.GONE);
            mobile.setVisibility(View.VISIBLE);
            code.setEnabled(true);

        } else {
            company.setEnabled(false);
            company.setBackground(null);
            position.setEnabled(false);
            position.setBackground(null);
            address.setEnabled(false);
            address.setBackground(null);
            code.setEnabled(false);

            email.setVisibility(View.GONE);
            tvEmail.setVisibility(View.VISIBLE);
            tvEmail.setText(email
                .getText()
                .toString());

            mobile.setVisibility(View.GONE);
            tvMobileNo.setVisibility(View.VISIBLE);
            tvMobileNo.setText(mobile
                .getText()
                .toString());

            // Tapping a non-empty number opens the dialer with it. A failure to start, such as
            // having no dialer app, is ignored.
            tvMobileNo.setOnClickListener(v -> {
                if (!tvMobileNo
                    .getText()
                    .toString()
                    .isEmpty()) {
                    Intent dial = new Intent();
                    dial.setAction(Intent.ACTION_DIAL);
                    dial.setData(Uri.parse("tel: " + tvMobileNo
                        .getText()
                        .toString()));
                    try {
                        startActivity(dial);

                    } catch (Exception ignored) {
                    }
                }
            });

            // An ACTION_SENDTO intent with a mailto URI is offered in a chooser. An empty address
            // does nothing, and failures to start are ignored.
            tvEmail.setOnClickListener(v -> {
                {
                    if (!tvEmail
                        .getText()
                        .toString()
                        .isEmpty()) {
                        Intent sendEmail = new Intent(Intent.ACTION_SENDTO);
                        sendEmail.setData(Uri.parse("mailto:" + tvEmail
                            .getText()
                            .toString())); // only email apps should handle this
                        try {
                            startActivity(Intent.createChooser(sendEmail, "Send email"));
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds one request from the snapshots for name, gender, country and about, and from the live
     * view text for the card fields. The ID change goes as a separate request only when the
     * entered ID differs from currentFavorAppID. Offline, each request that would be sent shows
     * the no-network message instead, and nothing is queued for later.
     */
    private void updateProfileDetails() {
        SetProfileDetailsReqBody reqBody = new SetProfileDetailsReqBody(memberId,
            editableUserName,
            editableGender,
            editableCountry,
            position
                .getText()
                .toString(),
            company
                .getText()
                .toString(),
            address
                .getText()
                .toString(),
            code
                .getText()
                .toString() + mobile
                .getText()
                .toString(),
            email
                .getText()
                .toString(),
            editableAbout);
        if (NetworkUtil.isConnected(this)) {
            presenter.updateProfileDetails(reqBody);
        } else {
            MessageUtils.showNetworkSnackMessage(coordinatorLayout, this).show();
        }

        if (!editableFavorAppId.equals(currentFavorAppID)) {
            SetProfileIdReqBody reqBody2 = new SetProfileIdReqBody(memberId, editableFavorAppId);
            if (NetworkUtil.isConnected(this)) {
                presenter.updateProfileId(reqBody2);
            } else {
                MessageUtils.showNetworkSnackMessage(coordinatorLayout, this).show();
            }
        }
    }

    /**
     * Mirrors updateProfileDetails: card values come from the snapshots, and profile values come
     * from the views.
     */
    private void updateBusinessCardDetails() {
        SetProfileDetailsReqBody reqBody = new SetProfileDetailsReqBody(memberId,
            name
                .getText()
                .toString(),
            gender
                .getText()
                .toString()
                .substring(0, 1),
            country
                .getText()
                .toString(),
            editablePosition,
            editableCompany,
            editableAddress,
            editableMobile,
            editableEmail,
            about
                .getText()
                .toString());

        // contactsData is updated before the request, so a later forward carries the new card even
        // when the request fails or is skipped offline.
        if (contactsData != null) {
            contactsData.set_bc_title(editablePosition);
            contactsData.set_bc_comp_name(editableCompany);
            contactsData.set_bc_address(editableAddress);
            contactsData.set_bc_phoneno(editableMobile);
            contactsData.set_bc_email(editableEmail);
        }

        if (NetworkUtil.isConnected(this)) {
            presenter.updateProfileDetails(reqBody);
        } else {
            MessageUtils.showNetworkSnackMessage(coordinatorLayout, this).show();
        }

    }

    /**
     * The presenter's progress hooks do nothing here; uploads show progressBar1 and progressBar2
     * directly instead.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onProfileDetailsFetchedSuccessfully(ProfileDetailsResponse response) {
        contactsData = new ContactsData(2,
            response.getName(),
            response.getSvrid(),
            response.getProfile_id(),
            response.getBc_comp_name(),
            response.getBc_address(),
            response.getBc_email(),
            response.getBc_phoneno(),
            response.getBc_title(),
            response.getBc_icon_url());

        // pictures is emptied before the chosen URL is added, so a repeat fetch leaves one entry.
        pictures.clear();

        this.response = response;

        isFavorAppIdEditable = response.getId_editable() == 1;

        String profilePic = "";
        // A non-empty social media picture takes priority over the uploaded profile picture URL.
        if (response.getSocial_media_profile_img() != null && !response.getSocial_media_profile_img()
            .isEmpty()) {
            profilePic = response.getSocial_media_profile_img();
        } else {
            profilePic = response.getProfile_img_url();
        }

        if (!profilePic.isEmpty()) pictures.add(profilePic);
        if (response.getBc_icon_url() != null) businessPictures.add(response.getBc_icon_url());

        if (picture != null) {
            GlideApp
                .with(getApplicationContext())
                .load(profilePic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fallback(R.drawable.ic_person_gray_24dp)
                .error(R.drawable.ic_person_gray_24dp)
                .into(picture);
        }
        // These keys match those read by loadDetails when offline; userProfileData holds
        // contactsData as JSON.
        sharedPreferences
            .edit()
            .putString("name", response.getName())
            .putString("phoneNumber", response.getPhoneno())
            .putString("email", response.getEmail())
            .putString("profile_id", response.getProfile_id())
            .putString("profileImage", profilePic)
            .putString("ecardUrl", response.getEcard_url())
            .putBoolean("isFavorAPPIDEditable", response.getId_editable() == 1 ? true : false)
            .putString("gender", response.getGender())
            .putString("country", response.getCountry())
            .putString("about", response.getAbout())
            .putString("userProfileData", gson.toJson(contactsData))
            .apply();

        if (aliasLayout != null) aliasLayout.setVisibility(View.GONE);
        if (name != null) name.setText(response.getName());
        currentFavorAppID = response.getProfile_id();
        if (favorAppID != null) favorAppID.setText(response.getProfile_id());

        String gender;
        // A gender of M shows male and sets 0; any other value shows female and sets 1.
        if (response
            .getGender()
            .equals("M")) {
            selectedGender = 0;
            gender = getString(R.string.male);
        } else {
            selectedGender = 1;
            gender = getString(R.string.female);
        }
        if (this.gender != null) this.gender.setText(gender);

        if (country != null) country.setText(response.getCountry());

        if (about != null) {
            // An empty about shows the 200-character hint instead of any text.
            if (response
                .getAbout()
                .isEmpty()) {
                about.setHint(getString(R.string.max_200_char_hint));
            } else {
                about.setText(response.getAbout());
            }
        }

        GlideApp
            .with(getApplicationContext())
            .load(response.getBc_icon_url())
            .circleCrop()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .error(R.drawable.ic_person_gray_24dp)
            .into(businessCardPicture);

        if (company != null) company.setText(response.getBc_comp_name());
        if (position != null) position.setText(response.getBc_title());
        if (address != null) address.setText(response.getBc_address());
        if (email != null) {
            email.setText(response.getBc_email());
            tvEmail.setText(response.getBc_email());
        }

        if (mobile != null) {
            // Same split as the offline path, e.g. "+60123456789" shows "123456789" and
            // "+15550100123" shows "5550100123". The code field is left as it is.
            if (contactsData
                .getBc_phoneno()
                .startsWith("+")) {
                int codeLength = countryCodeLength(contactsData.getBc_phoneno());
                mobile.setText(contactsData
                    .getBc_phoneno()
                    .substring(codeLength));
                tvMobileNo.setText(contactsData
                    .getBc_phoneno()
                    .substring(codeLength));
                selectedCountryCode = contactsData.getBc_phoneno().substring(0, codeLength);
            } else {
                mobile.setText(contactsData.getBc_phoneno());
                tvMobileNo.setText(contactsData.getBc_phoneno());
            }

        }
    }

    @Override
    public void onProfileDetailsFailure(String message) {
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    public void onProfileDetailsUpdatedSuccessfully() {
        sharedPreferences
            .edit()
            .putString("name", name.getText().toString())
            .apply();
    }

    @Override
    public void onProfileDetailsUpdateFailure(String message) {
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    public void onProfileIdUpdatedSuccessfully() {
        sharedPreferences
            .edit()
            .putString("profile_id", editableFavorAppId)
            .putBoolean("isFavorAPPIDEditable", false)
            .apply();
        currentFavorAppID = editableFavorAppId;
    }

    @Override
    public void onProfileIdUpdateFailure(String message) {
        progressBar1.setVisibility(View.GONE);
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    public void onEmailUpdatedSuccessfully() {

    }

    @Override
    public void onEmailUpdateFailure(String message) {

    }

    @Override
    public void onMediaUploadedSuccessfully(String imageUrl) {

        progressBar1.setVisibility(View.GONE);

        sharedPreferences
            .edit()
            .putString("profileImage", imageUrl)
            .apply();

        GlideApp
            .with(getApplicationContext())
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(picture);

        pictures.clear();
        pictures.add(imageUrl);
    }

    @Override
    public void onMediaUploadFailure(String message) {
        progressBar1.setVisibility(View.GONE);
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    public void onPasswordValidationDone(ValidatePasswordResponse response) {

    }

    @Override
    public void onPasswordUpdatedSuccessfully() {

    }

    @Override
    public void onPasswordUpdateFailure(String message) {

    }

    @Override
    public void onPasswordValidateError(String message) {

    }

    @Override
    public void onPasswordEmpty() {

    }

    @Override
    public void onBCImageUploadedSuccessfully(String imageUrl) {
        progressBar2.setVisibility(View.GONE);
        businessPictures.clear();
        businessPictures.add(imageUrl);
        contactsData.set_bc_icon_url(imageUrl);
        GlideApp
            .with(this)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .circleCrop()
            .error(R.drawable.ic_person_gray_24dp)
            .into(businessCardPicture);
    }

    @Override
    public void onBCImageUploadFailure(String message) {
        progressBar2.setVisibility(View.GONE);
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    public void onProfilePicDeletedSuccessfully() {
        pictures.clear();
        sharedPreferences
            .edit()
            .putString("profileImage", "")
            .apply();
        picture.setImageResource(R.drawable.ic_person_gray_24dp);
    }

    @Override
    public void onProfilePicDeleteFailure(String message) {
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_profile;
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerProfileComponent
            .builder()
            .applicationComponent(getApplicationComponent())
            .profileModule(new ProfileModule(this))
            .build()
            .inject(this);
    }

    /**
     * Creates an empty file in the Camera folder under the public DCIM folder. Its name is JPEG_,
     * a yyyyMMdd_HHmmss timestamp and an underscore, then a unique part chosen by createTempFile,
     * ending in .jpg. It throws IOException when the file cannot be made, for example when the
     * folder does not exist.
     */
    private File createImageFile() throws IOException {
        // The pattern uses the device's default locale and time zone.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        return File.createTempFile(imageFileName,  /* prefix */
            ".jpg",         /* suffix */
            storageDir      /* directory */
        );
    }

    /**
     * Saves the request code and mode for the disclaimer callback, then either shows the
     * disclaimer or goes straight to the camera or picker.
     */
    private void setReadStoragePermission(int rqstCode, boolean status, String method) {
        this.rqstCode = rqstCode;
        this.status = status;
        int writePermission;
        int cameraCheckPermission = ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA);
        // On API 33 and above the gallery needs READ_MEDIA_IMAGES; older versions check
        // WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            writePermission = ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // The camera path checks only CAMERA, and the gallery path checks only the media
        // permission. A missing permission shows the disclaimer, which requests it and calls back
        // here once it is granted.
        if (status) {
            if (cameraCheckPermission != PackageManager.PERMISSION_GRANTED) {
                readStorageDisclaimer(method);
            } else {
                permissionHandle(rqstCode, true);
            }

        } else {
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                readStorageDisclaimer(method);
            } else {
                permissionHandle(rqstCode, false);
            }
        }
    }

    /**
     * status true launches the camera app, and false opens the image picker; both results return
     * to onActivityResult with rqstCode.
     */
    private void permissionHandle(int rqstCode, boolean status) {
        if (status) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Each capture gets a new file in the app's own pictures folder, named by the current
            // time in milliseconds. The camera app writes to it through the FileProvider URI, and
            // onActivityResult uploads from the same field, so a second capture before the result
            // replaces it.
            file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(ProfileActivity.this, "net.fenvizo.favorapp.production.fileProvider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, rqstCode);

        } else {
            // The picker returns at most one image, with no videos and no camera tile.
            ImagePicker
                .create(ProfileActivity.this)
                .folderMode(true)
                .returnMode(ReturnMode.CAMERA_ONLY)
                .showCamera(false)
                .includeVideo(false)
                .limit(1)
                .start(rqstCode);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 553 || requestCode == 2) {

                if (data != null) {
                    Image image = ImagePicker.getFirstImageOrNull(data);
                    if (image != null) {
                        progressBar1.setVisibility(View.VISIBLE);
                        presenter.uploadMedia(memberId, Uri.parse(image.getPath()));
                    }
                } else {
                    progressBar1.setVisibility(View.VISIBLE);
                    presenter.uploadMedia(memberId, Uri.parse(file.getAbsolutePath()));
                }

            } else if (requestCode == 1) {
                progressBar1.setVisibility(View.VISIBLE);
                presenter.uploadMedia(memberId, Uri.parse(file.getAbsolutePath()));
            } else if (requestCode == 4) {

                if (data != null) {
                    Image image = ImagePicker.getFirstImageOrNull(data);
                    if (image != null) {
                        progressBar2.setVisibility(View.VISIBLE);
                        if (image.getPath() != null) {
                            presenter.uploadBCMedia(memberId, Uri.parse(image.getPath()));
                        }
                    }
                }

            } else if (requestCode == 3) {
                progressBar2.setVisibility(View.VISIBLE);
                presenter.uploadBCMedia(memberId, Uri.parse(file.getAbsolutePath()));
            } else if (requestCode == 100) {
                MessageUtils.showSnackMessage(coordinatorLayout, getString(R.string.contactAdded));
            } else if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
                if (fileUri != null) {
                    progressBar2.setVisibility(View.VISIBLE);
                    presenter.uploadBCMedia(memberId, Uri.parse(file.getAbsolutePath()));
                }
            }
        }
    }

    private void setWriteStoragePermission() {
        // API 33 and above check READ_MEDIA_IMAGES instead of WRITE_EXTERNAL_STORAGE. Sharing
        // starts at once when the permission is already held, otherwise once it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this,Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_MEDIA_IMAGES},MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            }
            else onClickShareContact();
        }
        else {
            if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            } else onClickShareContact();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Sharing starts only when the first result of the share request is a grant; a denial or
        // any other code does nothing.
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onClickShareContact();
        }
    }

    /**
     * Builds a vCard file from the last fetched response, not from the later edits held in
     * contactsData, and offers it to any app that accepts text/x-vcard.
     */
    private void onClickShareContact() {
        if (response == null) return;

        File file = VCardUtils.makeVCardFile(response.getName(),
            response.getBc_icon_url(),
            response.getBc_phoneno(),
            "WORK,VOICE",
            response.getBc_comp_name(),
            "",
            "FAX",
            response.getBc_address(),
            "DOME,HOME,POSTAL,PARCEL,FAX",
            response.getBc_title(),
            response.getBc_email(),
            "");
        Uri uri;
        if (file != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(ProfileActivity.this, "net.fenvizo.favorapp.production.fileProvider", file);

            } else {
                uri = Uri.fromFile(file);
            }

            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType("text/x-vcard");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // contactsData also travels as JSON in the extra named data; the chooser gets an empty
            // title.
            share.putExtra("data", gson.toJson(contactsData));
            startActivity(Intent.createChooser(share, ""));
        }
    }

    /**
     * Opens the contacts app's insert screen, prefilled with the fetched card. Request code 100
     * makes onActivityResult show the contact-added message when the screen returns OK. Nothing
     * happens before a fetch has succeeded.
     */
    private void saveContact() {
        if (response == null) return;

        Intent intent =
            new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);

        intent.putExtra(ContactsContract.Intents.Insert.NAME,
            response.getName())
            .putExtra(ContactsContract.Intents.Insert.JOB_TITLE,
                response.getBc_title())
            .putExtra(ContactsContract.Intents.Insert.PHONE,
                response.getBc_phoneno())
            .putExtra(ContactsContract.Intents.Insert.EMAIL,
                response.getBc_email())
            .putExtra(ContactsContract.Intents.Insert.COMPANY,
                response.getBc_comp_name());

        startActivityForResult(intent, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.editPicture)
    public void onViewClicked() {
        onEditPictureClicked(false);
    }

    /**
     * The status field, set by setReadStoragePermission just before, picks the camera or storage
     * wording and the permission to request. Cancel closes the dialog and goes back. OK requests
     * the permission through Dexter; on a grant, setReadStoragePermission runs again with the
     * saved rqstCode and status, finds the permission held and starts the camera or picker. A
     * denial does nothing.
     */
    private void readStorageDisclaimer(String methodCall) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialog = getLayoutInflater().inflate(R.layout.read_contact_dialog, null);
        builder.setView(dialog);
        final AlertDialog disclaimerDialog = builder.create();

        TextView disclaimer = dialog.findViewById(R.id.tv_dialogDesc);
        // Html.fromHtml renders the app name in bold ahead of the disclaimer text.
        disclaimer.setText(Html.fromHtml(status ? ("<b>" + getString(R.string.app_name) + "</b> " + getString(R.string.camera_disclaimer)) : ("<b>" + getString(R.string.app_name) + "</b> " + getString(R.string.storage_disclaimer))));
        Button buttonOk = dialog.findViewById(R.id.btnOk);
        Button buttonCancel = dialog.findViewById(R.id.btnCancel);

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disclaimerDialog.dismiss();
                ProfileActivity.this.onBackPressed();
            }
        });

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String permission;
                if (status) {
                    permission = Manifest.permission.CAMERA;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permission = Manifest.permission.READ_MEDIA_IMAGES;
                } else {
                    permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                }

                disclaimerDialog.dismiss();
                Dexter
                    .withContext(ProfileActivity.this)
                    .withPermission(permission)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            setReadStoragePermission(rqstCode, status, "");
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {

                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                                       PermissionToken token) {

                        }
                    })
                    .check();
            }
        });
        disclaimerDialog.show();
    }
}
