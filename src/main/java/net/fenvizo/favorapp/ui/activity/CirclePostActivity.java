/*
 * Composes a new circle post or edits an existing one. The user types text, attaches up to nine
 * images or a single video (not both at once), may add a place name, and taps Done to hand
 * everything to CirclesFilterActivity. Launch extras set the mode: edit mode loads the post's
 * server media and can delete items through the injected presenter, which reports back through the
 * CirclePostingView callbacks; share mode preloads text, images or a video. Picker, camera and
 * video-capture results arrive in onActivityResult and go through handleImageSelection, which
 * rebuilds the two path lists and picks one of four preview layouts by item count. A link typed
 * into the text fetches a rich preview, and its metadata travels with the post.
 */
package net.fenvizo.favorapp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.ponnamkarthik.richlinkpreview.MetaData;
import io.github.ponnamkarthik.richlinkpreview.ResponseListener;
import io.github.ponnamkarthik.richlinkpreview.RichPreview;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.component.DaggerCirclePostingComponent;
import net.fenvizo.favorapp.di.module.CirclePostingModule;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.mvp.model.CirclesPhotos;
import net.fenvizo.favorapp.mvp.presenter.CirclePostingPresenter;
import net.fenvizo.favorapp.mvp.view.CirclePostingContract;
import net.fenvizo.favorapp.ui.fragment.ProgressDialog;
import net.fenvizo.favorapp.utils.DisplayUtils;
import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.NetworkUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the posting view contract so the presenter can report media deletion results and show
 * or hide the progress dialog.
 */
public class CirclePostActivity extends BaseActivity implements CirclePostingContract.CirclePostingView {
    /**
     * Request code for camera, microphone and storage together; its result starts video capture
     * only when every permission was granted. INTENT_REQUEST_LOCATION shares the value 3 but is
     * matched only in onActivityResult.
     */
    public static final int MY_MULTIPLE_REQUESTS_PERMISSION_CAMERA_MICROPHONE_STORAGE = 3;
    /**
     * Request code for the photo capture started by openCamera; the photo is written to the file
     * passed as EXTRA_OUTPUT, so the result handler reads the file field, not the result Intent.
     */
    private static final int CAMERA_REQUEST = 111;
    private static final int INTENT_REQUEST_LOCATION = 3;
    /**
     * Code 2 has no case in onRequestPermissionsResult, so its result goes to the base class.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 2;
    /**
     * Request code for the system video recorder; its result is matched in onActivityResult, which
     * checks the video's duration.
     */
    private static final int REQUEST_VIDEO_CAPTURE = 4;
    /**
     * Used when asking for location permission; it has no case of its own, so the answer goes to
     * the base class and the user must tap location again.
     */
    private static final int REQUEST_LOCATION = 22;
    /**
     * Requested as a group by requestMultiplePermissionCameraMicrophoneStorage, which checks only
     * the first two before asking.
     */
    private static final String[] MULTIPLE_PERMISSION_CAMERA_MICROPHONE_STORAGE = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Code 5: its result starts video capture whatever the user answered.
     * setReadStoragePermission2 uses it.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 5;
    @BindView(net.fenvizo.favorapp.R.id.postTitle)
    protected EditText postTitle;
    @BindView(net.fenvizo.favorapp.R.id.mediaPicker)
    protected TextView mediaPicker;
    @BindView(net.fenvizo.favorapp.R.id.title)
    protected TextView title;
    @BindView(net.fenvizo.favorapp.R.id.video)
    protected TextView video;
    @BindView(net.fenvizo.favorapp.R.id.location)
    protected TextView location;
    @BindView(net.fenvizo.favorapp.R.id.locationName)
    protected TextView locationName;
    @BindView(R.id.camera)
    protected TextView camera;
    @BindView(net.fenvizo.favorapp.R.id.profilePicture)
    protected CircleImageView profilePicture;
    @BindView(androidx.camera.view.R.id.back)
    protected ImageView back;
    @BindView(net.fenvizo.favorapp.R.id.userName)
    protected TextView userName;
    @BindView(net.fenvizo.favorapp.R.id.commentsSwitch)
    protected SwitchCompat commentsSwitch;
    @BindView(net.fenvizo.favorapp.R.id.enableCommentsLayout)
    protected ViewGroup enableCommentsLayout;
    @BindView(net.fenvizo.favorapp.R.id.done)
    protected ImageView done;
    @BindView(net.fenvizo.favorapp.R.id.doneText)
    protected TextView doneText;
    @BindView(net.fenvizo.favorapp.R.id.ivClearLocation)
    protected ImageView ivClearLocation;
    //video
    @BindView(net.fenvizo.favorapp.R.id.videoPicker)
    protected TextView videoPicker;
    @BindView(net.fenvizo.favorapp.R.id.videoImageView)
    protected ImageView videoImageView;
    @BindView(net.fenvizo.favorapp.R.id.videoImageViewRemove)
    protected ImageView videoImageViewRemove;
    @BindView(net.fenvizo.favorapp.R.id.circleVideo)
    protected ViewGroup videoView;
    //link
    @BindView(net.fenvizo.favorapp.R.id.linkTitle)
    protected TextView linkTitle;
    @BindView(net.fenvizo.favorapp.R.id.linkDescription)
    protected TextView linkDescription;
    @BindView(net.fenvizo.favorapp.R.id.linkHost)
    protected TextView linkHost;
    @BindView(net.fenvizo.favorapp.R.id.linkImage)
    protected ImageView linkImage;
    @BindView(net.fenvizo.favorapp.R.id.linkViewLayout)
    protected ViewGroup linkViewLayout;
    @BindView(net.fenvizo.favorapp.R.id.linkViewProgress)
    protected ProgressBar linkViewProgress;
    //circle
    @BindView(net.fenvizo.favorapp.R.id.bigImagesLayout)
    ViewGroup bigImagesLayout;
    @BindView(net.fenvizo.favorapp.R.id.circleBigImage)
    ImageView circleBigImage;
    @BindView(net.fenvizo.favorapp.R.id.circleBigImage2)
    ImageView circleBigImage2;
    @BindView(net.fenvizo.favorapp.R.id.image1)
    ImageView image1;
    @BindView(net.fenvizo.favorapp.R.id.image2)
    ImageView image2;
    @BindView(net.fenvizo.favorapp.R.id.moreImagesLayout)
    ViewGroup moreImagesLayout;
    @BindView(net.fenvizo.favorapp.R.id.imagesNumber)
    TextView imagesNumber;
    @BindView(net.fenvizo.favorapp.R.id.shade)
    ViewGroup shade;

    @BindView(net.fenvizo.favorapp.R.id.circleBigImageRemove)
    ImageView circleBigImageRemove;
    @BindView(net.fenvizo.favorapp.R.id.circleBigImage2Remove)
    ImageView circleBigImage2Remove;
    @BindView(net.fenvizo.favorapp.R.id.image1Remove)
    ImageView image1Remove;
    @BindView(net.fenvizo.favorapp.R.id.image2Remove)
    ImageView image2Remove;

    /**
     * Supplies loginToken, name and profileImage; filled by resolveDaggerDependency and read in
     * onViewReady.
     */
    @Inject
    SharedPreferences sharedPreferences;

    @BindView(net.fenvizo.favorapp.production.R.id.wrapperView)
    ViewGroup wrapperView;

    /**
     * Code 1: checkMultiplePermissions asks under it, and the result handler reads exactly three
     * grants in the order camera, read storage, write storage.
     */
    public final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 1;
    /**
     * Set just before openAlertDialog so that onPositiveButtonClicked knows whether to ask again
     * or open the app settings page.
     */
    @DialogType
    private int mDialogType;
    private final String mPermissionRejectWarning = "Cannot Proceed Without Permissions";
    private final String mRequestPermissions = "We are requesting the camera and Gallery permission as it is absolutely necessary for the app to perform it's functionality.\nPlease select \"Grant Permission\" to try again and \"Cancel \" to exit the application.";
    private final String mRequsetSettings = "You have rejected the camera and Gallery permission for the application. As it is absolutely necessary for the app to perform you need to enable it in the settings of your device.\nPlease select \"Go to settings\" to go to application settings in your device and \"Cancel \" to exit the application.";
    private final String mGrantPermissions = "Grant Permissions";
    private final String mCancel = "Cancel";
    private final String mGoToSettings = "Go To Settings";
    /**
     * Target file of the latest openCamera capture. The CAMERA_REQUEST result builds an Image from
     * it, so it must already be set when that result arrives.
     */
    private File file;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * svruuid values handed to the filter screen on Done in edit mode; when it is not empty, that
     * alone makes Done valid for an edit.
     */
    private final ArrayList<String> mediaToBeRemovedFromCircle = new ArrayList<>();
    /**
     * Only the media added on this screen, as local paths. onActivityResult strips http and https
     * entries from it, and Done passes it on as the media to upload.
     */
    private final ArrayList<String> _selectedImages = new ArrayList<>();
    String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    String READ_EXTERNAL_STORAGE_PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE;
    String WRITE_EXTERNAL_STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private ProgressDialog progressDialog;
    private ContentResolver contentResolver;

    private RichPreview richPreview;
    /**
     * Link preview metadata filled by the RichPreview callback and passed to the filter screen on
     * Done; the text watcher resets title, author and description when the text no longer looks
     * like a link.
     */
    String metaTitle = "";
    String metaImage = "";
    String metaAuthor = "";
    String metaDescription = "";

    private String loginToken = "";
    private String postText = "";
    private String clientMessageId = "";
    private boolean isNew = true;
    private boolean isCommentsEnabled = true;
    /**
     * Every item currently shown in the preview, in display order. In edit mode this includes
     * server URLs from the launch extras. The remove buttons address it by position.
     */
    private ArrayList<String> selectedImages = new ArrayList<String>();
    private String selectedLocation = "";
    /**
     * In edit mode this starts as the server video URL; after a capture or pick it holds a local
     * path. Done sends it only when isVideoChanged is true or the post is new.
     */
    private Uri videoUri = null;
    /**
     * False for a server video loaded at launch, so that video alone cannot enable Done; set true
     * whenever a new video is accepted.
     */
    private boolean isVideoChanged = false;
    private Uri videoThumbnailUri = null;
    private String urlString = "";
    private FragmentManager fm;
    /**
     * Media objects of the post being edited, in display order. The remove buttons index it by
     * slot to find the svruuid that the server delete needs, and remove the entry at once, before
     * the server answers.
     */
    private List<CirclesPhotos> circleOriginalImages;
    private String svruuid;
    private String sender;
    private boolean isShared = false;
    private ArrayList<Image> sharedImages = new ArrayList<>();
    private ArrayList<Uri> sharedVideo = new ArrayList<>();
    private int lastActionPerformed = -1; //-1 none, 1 picture, 2 video

    @Inject
    CirclePostingPresenter presenter;
    private Uri fileUri;


    /**
     * Opens an empty composer. FLAG_ACTIVITY_NEW_TASK with MULTIPLE_TASK starts each launch in a
     * fresh task, and EXCLUDE_FROM_RECENTS keeps that task out of the recent-apps list; every
     * overload uses the same flags.
     */
    public static void start(Activity activity, boolean isNew) {
        Intent starter = new Intent(activity, CirclePostActivity.class);
        starter.putExtra("isNew", isNew);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(starter);
    }

    /**
     * Opens the editor for an existing post without the server ids, so svruuid and sender stay
     * null, and the server delete calls in the remove buttons receive null for them.
     */
    public static void start(Activity activity, String postText, String clientMessageId, boolean isNew, boolean isCommentsEnabled,
                             ArrayList<String> selectedImages, String selectedLocation,
                             ArrayList<CirclesPhotos> allCirclePhotos) {
        Intent starter = new Intent(activity, CirclePostActivity.class);
        starter.putExtra("postText", postText);
        starter.putExtra("clientMessageId", clientMessageId);
        starter.putExtra("isNew", isNew);
        starter.putExtra("isCommentsEnabled", isCommentsEnabled);
        starter.putExtra("selectedImages", selectedImages);
        starter.putExtra("selectedLocation", selectedLocation);
        starter.putExtra("allCirclePhotos", allCirclePhotos);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(starter);
    }

    /**
     * Opens a new post prefilled from content shared into the app; isShared makes onViewReady call
     * handleSharedData with these lists.
     */
    public static void start(Activity activity, String postText, ArrayList<Image> sharedImages, ArrayList<Uri> sharedVideo) {
        Intent starter = new Intent(activity, CirclePostActivity.class);
        starter.putExtra("postText", postText);
        starter.putExtra("isNew", true);
        starter.putExtra("sharedImages", sharedImages);
        starter.putExtra("isShared", true);
        starter.putExtra("sharedVideo", sharedVideo);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(starter);
    }

    /**
     * Full edit launch: svruuid and sender are what presenter.deleteMediaList needs to delete a
     * server item, and svruuid also goes to the filter screen on Done.
     */
    public static void start(Activity activity, String postText, String clientMessageId,
                             String svruuid, String sender, boolean isNew, boolean isCommentsEnabled,
                             ArrayList<String> selectedImages, String selectedLocation, ArrayList<CirclesPhotos> allCirclePhotos) {
        Intent starter = new Intent(activity, CirclePostActivity.class);
        starter.putExtra("postText", postText);
        starter.putExtra("clientMessageId", clientMessageId);
        starter.putExtra("isNew", isNew);
        starter.putExtra("isCommentsEnabled", isCommentsEnabled);
        starter.putExtra("selectedImages", selectedImages);
        starter.putExtra("selectedLocation", selectedLocation);
        starter.putExtra("allCirclePhotos", allCirclePhotos);
        starter.putExtra("sender", sender);
        starter.putExtra("svruuid", svruuid);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(starter);
    }

    /**
     * Returns a new bitmap turned by the angle around its origin, with filtering on; the size is
     * swapped for 90 and 270, for example 4000x3000 becomes 3000x4000.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Reads the launch extras, restores edit-mode media and location, and wires every button. The
     * picker, camera and video buttons all check lastActionPerformed first, so photos and videos
     * never mix in one post.
     */
    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        loginToken = sharedPreferences.getString("loginToken", "");
        fm = getSupportFragmentManager();
        progressDialog = ProgressDialog.newInstance(getString(R.string.string_please_wait));

        // With no extras, for example from the first start overload, the defaults hold: new mode,
        // comments on, and empty text and location.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            postText = intent.getExtras().getString("postText");
            clientMessageId = intent.getExtras().getString("clientMessageId");
            isNew = intent.getExtras().getBoolean("isNew", true);
            isShared = intent.getExtras().getBoolean("isShared", false);
            // Missing keys give null here; handleSharedData checks both lists for null before
            // using them.
            sharedImages = intent.getExtras().getParcelableArrayList("sharedImages");
            sharedVideo = intent.getExtras().getParcelableArrayList("sharedVideo");
            contentResolver = getContentResolver();

            // Edit mode shows an edit title and hides the comments switch further down, because
            // comments can only be set when a post is created.
            if (!isNew) {
                title.setText("Edit Circle");
            }

            if (!isNew) {
                isCommentsEnabled = intent.getExtras().getBoolean("isCommentsEnabled");
                selectedImages = intent.getStringArrayListExtra("selectedImages");
                svruuid = intent.getExtras().getString("svruuid");
                sender = intent.getExtras().getString("sender");
                selectedLocation = intent.getExtras().getString("selectedLocation", "");

                circleOriginalImages = new ArrayList<>();
                circleOriginalImages.clear();
                circleOriginalImages = (List<CirclesPhotos>) intent.getSerializableExtra("allCirclePhotos");

                // Either extra can be missing from an edit launch, so empty lists replace null to
                // keep the later size checks and index lookups from failing.
                if (circleOriginalImages == null) {
                    circleOriginalImages = new ArrayList<>();
                }
                if (selectedImages == null) {
                    selectedImages = new ArrayList<>();
                }

                // A first original item with media type 2 is shown as the post's video. The server
                // URL and thumbnail are loaded, and lastActionPerformed 2 blocks the image buttons
                // until the video is removed.
                if (circleOriginalImages != null && circleOriginalImages.size() > 0 && circleOriginalImages.get(0).getMedia_type() == 2) {
                    videoUri = Uri.parse(circleOriginalImages.get(0).getMedia_url());
                    videoThumbnailUri = Uri.parse(circleOriginalImages.get(0).getMedia_thumb_url());
                    isVideoChanged = false;

                    GlideApp.with(this).load(videoThumbnailUri).diskCacheStrategy(DiskCacheStrategy.ALL).into(videoImageView);
                    videoView.setVisibility(View.VISIBLE);
                    lastActionPerformed = 2;

                } else {
                    // Otherwise the server URLs in selectedImages are laid out using the same four
                    // layouts that handleImageSelection uses.
                    handleCircleMediaPostEdit(selectedImages);
                }

                if (!selectedLocation.isEmpty()) {
                    locationName.setVisibility(View.VISIBLE);
                    locationName.setText(selectedLocation);
                    ivClearLocation.setVisibility(View.VISIBLE);
                } else {
                    locationName.setVisibility(View.GONE);
                    ivClearLocation.setVisibility(View.GONE);
                }

            }
            // Clearing the location empties selectedLocation, so Done no longer counts it as
            // content.
            ivClearLocation.setOnClickListener(view -> {
                locationName.setVisibility(View.GONE);
                ivClearLocation.setVisibility(View.GONE);
                selectedLocation = "";
                locationName.setText("");
            });
        }


        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);


        // The callback fills the link card and the meta fields. onError does nothing, so the card
        // stays as the text watcher left it.
        richPreview = new RichPreview(new ResponseListener() {
            @Override
            public void onData(MetaData metaData) {
                if (metaData != null) {
                    // A callback that arrives after the text has been cleared of links finds
                    // urlString unchanged; only a non-empty urlString lets the card update.
                    if (!urlString.isEmpty()) {
                        if (linkViewLayout != null)
                            linkViewLayout.setVisibility(View.VISIBLE);
                        if (linkViewProgress != null)
                            linkViewProgress.setVisibility(View.VISIBLE);

                        // The image URL is stored only when present; otherwise the image view is
                        // hidden and metaImage keeps its earlier value.
                        if (metaData.getImageurl() != null && !metaData.getImageurl().isEmpty()) {
                            if (linkImage != null) {
                                linkImage.setVisibility(View.VISIBLE);
                                GlideApp.with(getApplicationContext()).load(metaData.getImageurl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(linkImage);
                            }
                            metaImage = metaData.getImageurl();
                        } else {
                            if (linkImage != null)
                                linkImage.setVisibility(View.GONE);
                        }

                        // A page without a title hides the whole card, even when it has an image
                        // or description.
                        if (!metaData.getTitle().isEmpty()) {
                            if (linkViewLayout != null)
                                linkViewLayout.setVisibility(View.VISIBLE);
                            if (linkTitle != null)
                                linkTitle.setText(metaData.getTitle());
                        } else {
                            if (linkViewLayout != null)
                                linkViewLayout.setVisibility(View.GONE);
                        }

                        if (linkDescription != null && metaData != null)
                            linkDescription.setText(metaData.getDescription());


                        // The host of the previewed URL is shown as the card's source and stored
                        // as metaAuthor; a malformed URL leaves both unchanged.
                        try {
                            URL url = new URL(urlString);
                            if (linkHost != null)
                                linkHost.setText(url.getHost());
                            metaAuthor = url.getHost();
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }

                        metaTitle = metaData.getTitle();
                        if (metaData != null) {
                            metaDescription = metaData.getDescription();
                        } else {
                            metaDescription = "";
                        }

                        if (metaData.getTitle().isEmpty()) {
                        }

                        if (linkViewProgress != null)
                            linkViewProgress.setVisibility(View.GONE);
                    }
                } else {
                    if (linkViewLayout != null)
                        linkViewLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });

        // Watches the post text and starts a preview fetch whenever the text looks like it holds a
        // web link.
        postTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    int index = s.toString().indexOf(46);
                    if ((index >= 0) && (index < (s.toString().length() - 1))
                            && ((s.toString().toUpperCase().contains("HTTP://")
                            && (s.toString().toUpperCase().length() > 7))
                            || (s.toString().toUpperCase().contains("HTTPS://"))
                            && s.toString().toUpperCase().length() > 8)) {
                        linkViewLayout.setVisibility(View.VISIBLE);
                        // Only the first extracted URL is previewed, so with two links in the text
                        // the card shows the first one.
                        List<String> urls = Helper.extractUrls(s.toString());
                        urlString = urls.get(0);
                        richPreview.getPreview(urlString);
                    } else {
                        // Hiding the card and clearing title, author and description keeps stale
                        // link metadata from being posted once the link is edited away.
                        linkViewLayout.setVisibility(View.GONE);
                        metaDescription = "";
                        metaTitle = "";
                        metaAuthor = "";

                    }
                } else {
                    metaDescription = "";
                    metaTitle = "";
                    metaAuthor = "";
                }
            }
        });

        // Shared content is applied after the watcher is attached, so shared text that holds a
        // link also fetches a preview.
        if (isShared) {
            handleSharedData(postText, sharedImages, sharedVideo);
        }

        // The switch is shown only for new posts; in edit mode isCommentsEnabled keeps the value
        // from the launch extras.
        enableCommentsLayout.setVisibility(isNew ? View.VISIBLE : View.GONE);
        commentsSwitch.setChecked(isCommentsEnabled);

        commentsSwitch.setOnCheckedChangeListener((compoundButton, isCommentsEnabled) ->
                this.isCommentsEnabled = isCommentsEnabled);

        back.setOnClickListener(view -> {
            if (isShared) {
                finish();
            } else {
                finish();
            }
        });

        // Done needs at least one of: new media, a newly chosen video, non-blank text, a location,
        // or in edit mode a pending server removal. The && binds before the last ||, so that
        // removal list only counts when editing.
        doneText.setOnClickListener(view -> {
            if (_selectedImages.size() > 0 || (videoUri != null && isVideoChanged)
                    || postTitle.getText().toString().trim().length() > 0
                    || !selectedLocation.isEmpty()
                    || (!mediaToBeRemovedFromCircle.isEmpty()) && !isNew) {
                // A new post passes an empty svruuid and an empty removal list; the video goes as
                // a string or null.
                if (isNew) {
                    CirclesFilterActivity.start(CirclePostActivity.this, postTitle.getText().toString(),
                            _selectedImages, videoUri != null ? videoUri.toString() : null,
                            selectedLocation, "", true, isNew, metaTitle, metaImage, metaAuthor, metaDescription,
                            isCommentsEnabled, new ArrayList<>());

                } else {
                    // A server video that was not replaced is not sent as new media, so videoUri
                    // is cleared before the hand-off.
                    if (!isVideoChanged) {
                        videoUri = null;
                    }

                    for (int i = 0; i < _selectedImages.size(); i++) {
                    }

                    for (int i = 0; i < selectedImages.size(); i++) {
                    }

                    for (int i = 0; i < mediaToBeRemovedFromCircle.size(); i++) {
                    }

                    CirclesFilterActivity.start(CirclePostActivity.this, postTitle.getText().toString(),
                            _selectedImages, videoUri != null ? videoUri.toString() : null,
                            selectedLocation, svruuid, true, isNew, metaTitle, metaImage, metaAuthor, metaDescription,
                            isCommentsEnabled, mediaToBeRemovedFromCircle);
                }
            } else {
                // Tapping Done with nothing to send while editing offers to leave without changes;
                // in new mode it only shows a hint.
                if (!isNew) {
                    showAlert();
                } else {
                    MessageUtils.showLongToastMessage(this, "Please create a circle to post.");
                }
            }
        });
        userName.setText(sharedPreferences.getString("name", ""));

        GlideApp.with(this)
                .load(sharedPreferences.getString("profileImage", ""))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(profilePicture);

        // The text field gets focus and the keyboard before any media is chosen, so the screen
        // opens ready for typing.
        postTitle.requestFocus();

        if (postText != null && !postText.isEmpty()) {
            postTitle.setText(postText);
        }

        Helper.showKeyboard(this, postTitle);

        // Opens the image picker. A video already chosen blocks it with the no-mixing dialog, and
        // nine shown items block it with a toast.
        mediaPicker.setOnClickListener(view -> {
            if (lastActionPerformed == 2) {
                askToClearPreviousMediaDialog(null);
                return;
            }

            if (selectedImages != null && selectedImages.size() < 9) {
                int writeExternalStoragePermission = ContextCompat.checkSelfPermission(CirclePostActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Either the granular image-read permission or the older storage write permission
                // is enough; if neither is held, the disclaimer dialog asks first.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED || writeExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
                    setReadStoragePermission1(true);
                } else {
                    readStorageDisclaimer(true, "storage");
                }
            } else {
                MessageUtils.showToastMessage(CirclePostActivity.this, "Max 9 images allowed");
            }
        });
        // Opens the picker in video-only mode. Images already chosen, an existing server video, or
        // a visible video preview each stop it with a dialog.
        videoPicker.setOnClickListener(view -> {
            if (lastActionPerformed == 1) {
                askToClearPreviousMediaDialog(null);
                return;
            }

            if (!isNew) {
                if (videoUri != null && !videoUri.equals("")) {
                    askToClearPreviousMediaDialog("Max 1 video allowed");
                    return;
                }
            }

            if (videoView.getVisibility() == View.VISIBLE) {
                askToClearPreviousMediaDialog("Max 1 video allowed");
            } else {
                int writeExternalStoragePermission = 0;

                // API 33 and later check the granular video-read permission; older versions check
                // the storage write permission.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    writeExternalStoragePermission = ContextCompat.checkSelfPermission(CirclePostActivity.this, Manifest.permission.READ_MEDIA_VIDEO);
                } else {
                    writeExternalStoragePermission = ContextCompat.checkSelfPermission(CirclePostActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }


                if (writeExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
                    setReadStoragePermission1(false);
                } else {
                    readStorageDisclaimer(false, "storage");
                }
            }

        });

        // Takes a photo with the camera. It has the same video and nine-item guards as the picker,
        // but only the camera permission is checked.
        camera.setOnClickListener(view -> {
            if (lastActionPerformed == 2) {
                askToClearPreviousMediaDialog(null);
                return;
            }

            if (selectedImages != null && selectedImages.size() < 9) {
                int cameraPermission = ContextCompat.checkSelfPermission(CirclePostActivity.this, Manifest.permission.CAMERA);

                if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                    setReadStoragePermission(true);
                } else {
                    readStorageDisclaimer(true, "camera");
                }
            } else {
                MessageUtils.showToastMessage(CirclePostActivity.this, "Max 9 images allowed");
            }
        });

        // The location button is hidden here; its click handler is still wired below.
        locationName.setVisibility(View.GONE);
        location.setVisibility(View.GONE);

        location.setOnClickListener(view -> {
            onLocationClicked();
        });

        // Records a new video. Microphone permission is checked first, then
        // setReadStoragePermission2 checks storage before the recorder starts.
        video.setOnClickListener(view -> {
            if (lastActionPerformed == 1) {
                askToClearPreviousMediaDialog(null);
                return;
            }

            if (!isNew) {
                if (videoUri != null && !videoUri.equals("")) {
                    askToClearPreviousMediaDialog(null);
                    return;
                }
            }

            if (videoView.getVisibility() == View.VISIBLE) {
                askToClearPreviousMediaDialog("Max 1 video allowed");
            } else {
                int audioRecordPermission = ContextCompat.checkSelfPermission(CirclePostActivity.this, Manifest.permission.RECORD_AUDIO);

                if (audioRecordPermission == PackageManager.PERMISSION_GRANTED) {
                    setReadStoragePermission2();
                } else {
                    readStorageDisclaimer(true, "audio");
                }
            }
        });

        // Removes the first big image. A new post removes it locally. An edit with no original
        // items left removes a newly added item; otherwise the server item is deleted and the slot
        // is removed locally in onMediaDeletedLoadedSuccessfully.
        circleBigImageRemove.setOnClickListener(view -> {

            if (!isNew) {
                try {
                    if (NetworkUtil.isConnected(this)) {
                        if (circleOriginalImages.size() == 0) {
                            if (_selectedImages.size() > 0)
                                removeItemAtIndex(0);
                        } else {
                            // The original entry is dropped at once, so the slots of the remaining
                            // originals move up before the server answers.
                            showProgressDialog();
                            presenter.deleteMediaList(0, sender, svruuid, circleOriginalImages.get(0).getSvruuid());
                            circleOriginalImages.remove(circleOriginalImages.get(0));
                        }
                    } else {
                        MessageUtils.showToastMessage(this, getString(R.string.noConnection));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                removeItemAtIndex(0);
            }
        });

        // Second big image, shown only in the two-item layout. With no originals left it removes
        // position 1, and if more than one new item still remains, position 2 as well.
        circleBigImage2Remove.setOnClickListener(view -> {
            if (!isNew) {
                try {
                    if (NetworkUtil.isConnected(this)) {
                        if (circleOriginalImages.size() == 0) {
                            if (_selectedImages.size() > 0)
                                removeItemAtIndex(1);
                            if (_selectedImages.size() > 1)
                                removeItemAtIndex(2);
                        } else {
                            showProgressDialog();
                            presenter.deleteMediaList(1, sender, svruuid, circleOriginalImages.get(1).getSvruuid());
                            circleOriginalImages.remove(circleOriginalImages.get(1));
                        }
                    } else {
                        MessageUtils.showToastMessage(this, getString(R.string.noConnection));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                removeItemAtIndex(1);
            }
        });

        // First small image in the layouts with three or more items, which is display position 1.
        // A server delete needs at least two originals.
        image1Remove.setOnClickListener(view -> {
            if (!isNew) {
                if (NetworkUtil.isConnected(this)) {
                    if (circleOriginalImages.size() == 0) {
                        if (_selectedImages.size() > 1)
                            removeItemAtIndex(1);
                    } else {
                        // With only one original left, this slot holds a newly added item, and the
                        // tap does nothing.
                        if (circleOriginalImages.size() > 1) {
                            showProgressDialog();
                            presenter.deleteMediaList(1, sender, svruuid, circleOriginalImages.get(1).getSvruuid());
                            circleOriginalImages.remove(circleOriginalImages.get(1));
                        }
                    }
                } else {
                    MessageUtils.showToastMessage(this, getString(R.string.noConnection));
                }
            } else {
                removeItemAtIndex(1);
            }
        });
        // Second small image, display position 2. It is hidden in the layout with four or more
        // items, where that slot carries the +N counter.
        image2Remove.setOnClickListener(view -> {
            if (!isNew) {
                if (NetworkUtil.isConnected(this)) {
                    if (circleOriginalImages.size() == 0) {
                        if (_selectedImages.size() > 2)
                            removeItemAtIndex(2);
                    } else {
                        if (circleOriginalImages.size() > 2) {
                            showProgressDialog();
                            presenter.deleteMediaList(2, sender, svruuid, circleOriginalImages.get(2).getSvruuid());
                            circleOriginalImages.remove(circleOriginalImages.get(2));
                        }
                    }
                } else {
                    MessageUtils.showToastMessage(this, getString(R.string.noConnection));
                }
            } else {
                removeItemAtIndex(2);
            }
        });

        // When editing a post that has originals, the server video is deleted under the -10
        // marker. The local video is cleared right away in every case, and again when the deletion
        // succeeds.
        videoImageViewRemove.setOnClickListener(view -> {
            if (!isNew && circleOriginalImages.size() > 0) {
                if (NetworkUtil.isConnected(this)) {
                    showProgressDialog();
                    presenter.deleteMediaList(-10, sender, svruuid, circleOriginalImages.get(0).getSvruuid());
                } else {
                    MessageUtils.showToastMessage(this, getString(R.string.noConnection));
                }
            }
            removeCurrentVideo();
        });
    }

    /**
     * Explains why a permission is needed, then asks for it through Dexter. The type is camera,
     * storage or audio; isImage only matters for storage, where it picks image or video mode for
     * the picker.
     */
    private void readStorageDisclaimer(boolean isImage, String type) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        final View layoutView = getLayoutInflater().inflate(R.layout.read_contact_dialog, null);
        dialogBuilder.setView(layoutView);
        final AlertDialog alertDialog = dialogBuilder.create();
        final TextView tvSkip = layoutView.findViewById(R.id.tv_dialogDesc);

        String disclaimerText = "";
        // Each later ternary replaces the earlier text only for its own type, so exactly one text
        // is used, and an unknown type gives an empty message.
        disclaimerText = type.equals("camera") ? "<b>" + getString(R.string.app_name) + " </b> " + getString(R.string.camera_disclaimer) : "";
        disclaimerText = type.equals("storage") ? "<b>" + getString(R.string.app_name) + " </b> " + getString(R.string.storage_disclaimer) : disclaimerText;
        disclaimerText = type.equals("audio") ? getString(R.string.microphone_disclaimer) + " <b>" + getString(R.string.app_name) + "</b> " + getString(R.string.microphone_disclaimer_second) : disclaimerText;

        tvSkip.setText(Html.fromHtml(disclaimerText));

        Button btnOK = layoutView.findViewById(R.id.btnOk);
        Button btnCancel = layoutView.findViewById(R.id.btnCancel);

        // Cancel closes the dialog and leaves the screen through onBackPressed rather than going
        // back to the composer.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                onBackPressed();
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> permissions = new ArrayList<>();

                int camera = ContextCompat.checkSelfPermission(CirclePostActivity.this, Manifest.permission.CAMERA);
                int writeExternalStorage = ContextCompat.checkSelfPermission(CirclePostActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int readExternalStorage = ContextCompat.checkSelfPermission(CirclePostActivity.this, Manifest.permission.READ_MEDIA_IMAGES);

                if (type.equals("camera")) {
                    permissions.add(Manifest.permission.CAMERA);
                }

                if (type.equals("storage")) {
                    // API 33 and later ask for the granular image and video permissions; older
                    // versions ask for storage write.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                        permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
                    } else {
                        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }

                // Audio asks for the microphone alone when camera and storage write are already
                // held; otherwise it asks for all three at once.
                if (type.equals("audio")) {
                    if (camera == PackageManager.PERMISSION_GRANTED && writeExternalStorage == PackageManager.PERMISSION_GRANTED) {
                        permissions.add(Manifest.permission.RECORD_AUDIO);
                    } else {
                        permissions.add(Manifest.permission.CAMERA);
                        permissions.add(Manifest.permission.RECORD_AUDIO);
                        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }

                }

                alertDialog.dismiss();

                // onSameThread delivers the Dexter callback on the calling thread, the main thread
                // here, so the follow-up can open pickers and dialogs directly.
                Dexter.withContext(CirclePostActivity.this).withPermissions(permissions).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        // The follow-up action runs for the type whether or not the permissions
                        // were granted, except that the camera opens only once granted. A
                        // permanent denial additionally shows the settings prompt.
                        if (type.equals("camera") && multiplePermissionsReport.areAllPermissionsGranted()) {
                            setReadStoragePermission(true);
                        }

                        if (type.equals("storage")) {

                            setReadStoragePermission1(isImage);
                        }

                        if (type.equals("audio")) {
                            setReadStoragePermission2();
                        }

                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                    }
                }).onSameThread().check();
            }
        });

        alertDialog.show();
    }

    /**
     * Shown after a permanent denial; it opens this app's details page in the system settings.
     * Result 101 has no case and goes to the base class.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", (dialog, which) -> {
            dialog.cancel();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 101);
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        builder.show();
    }

    /**
     * Exit confirmation for an edit with nothing to send: yes closes the screen, no keeps editing.
     */
    private void showAlert() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.logout_warning_confirm_layout);
        dialog.setTitle("");
        DisplayUtils.setCustomDialogSize(dialog);

        TextView yes = dialog.findViewById(R.id.yes);
        TextView titleView = dialog.findViewById(R.id.dialogTitle);
        TextView summary1View = dialog.findViewById(R.id.summary_1);
        titleView.setText("Alert");
        summary1View.setText("Do you want to exit without any change ? ");

        yes.setOnClickListener(view -> {
            finish();
            dialog.dismiss();
        });

        TextView no = dialog.findViewById(R.id.no);
        no.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();

    }

    /**
     * Clears the video and redraws with an empty list. With isCircle true, selectedImages is
     * emptied, so the no-media layout hides the previews and unlocks both media types.
     */
    private void removeCurrentVideo() {
        videoUri = null;
        ArrayList<Image> images = new ArrayList<>();
        handleImageSelection(images, true, false);
        lastActionPerformed = -1;
    }

    /** Server URLs of an edited post stay shown but are not new media. */
    private void dropServerUrlsFromNewMedia() {
        // Walks backward, so removing entry i does not shift the entries still to be checked.
        for (int i = _selectedImages.size() - 1; i >= 0; i--) {
            String upperPath = _selectedImages.get(i).toUpperCase();
            if (upperPath.startsWith("HTTP://") || upperPath.startsWith("HTTPS://")) {
                _selectedImages.remove(i);
            }
        }
    }

    /**
     * Removes the item at a display position from selectedImages, and its path from
     * _selectedImages by value, then redraws. For example, with [a, b, c] and position 1, both
     * lists lose b and the layout drops to two items.
     */
    private void removeItemAtIndex(int position) {
        try {
            String removedPath = selectedImages.remove(position);
            _selectedImages.remove(removedPath);
            ArrayList<Image> images = new ArrayList<>();
            for (int i = 0; i < selectedImages.size(); i++) {
                // The rebuilt Image entries use the position as both id and name; only the path
                // matters for the redraw.
                images.add(new Image(i, i + "", selectedImages.get(i)));
            }
            if (!isNew) {
                selectedImages.clear();
            }
            handleImageSelection(images, true, false);
            // When no new media remain, lastActionPerformed is reset so the video buttons work
            // again.
            if (_selectedImages.size() == 0) {
                lastActionPerformed = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateRemovalList(int position) {
        if (position >= selectedImages.size()) return;
        String path = selectedImages.get(position);
        for (int i = 0; i < circleOriginalImages.size(); i++) {
            if (path.equals(circleOriginalImages.get(i).getMedia_url())) {
                mediaToBeRemovedFromCircle.add(circleOriginalImages.get(i).getSvruuid());
            }
        }
    }

    public void onLocationClicked() {
        try {
            getLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the codes asked through ActivityCompat; codes sent through Dexter do not come here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
                // Code 1 comes from checkMultiplePermissions, which always asks for exactly these
                // three, so results 0 to 2 map to camera, read storage and write storage.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {

                    boolean flag1 = shouldShowRequestPermissionRationale(CAMERA_PERMISSION);
                    boolean flag2 = shouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE_PERMISSION);
                    boolean flag3 = shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE_PERMISSION);

                    // A rationale for all three means the user denied without choosing never ask,
                    // so the dialog offers to ask again. A false value for any of them is treated
                    // as a permanent denial and leads to settings.
                    if (flag1 && flag2 && flag3) {
                        mDialogType = DialogType.DIALOG_DENY;
                        openAlertDialog(mRequestPermissions, mGrantPermissions, mCancel, CirclePostActivity.this);
                    } else {
                        mDialogType = DialogType.DIALOG_NEVER_ASK;
                        openAlertDialog(mRequsetSettings, mGoToSettings, mCancel, CirclePostActivity.this);
                    }
                }
                break;

            case MY_MULTIPLE_REQUESTS_PERMISSION_CAMERA_MICROPHONE_STORAGE:
                boolean isAllowed = false;
                if (grantResults.length > 0) {
                    // allowed only when every requested permission was granted
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            isAllowed = false;
                            break;
                        }
                        isAllowed = true;
                    }

                    if (isAllowed) {
                        onClickVideo();
                    }
                }
                break;

            // Video capture starts after this answer whether or not the permission was granted.
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE:
                onClickVideo();
                break;

            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }

        }
    }

    /**
     * Creates a time-stamped .jpg under the app's external Pictures folder and hands the camera
     * app a FileProvider URI for it. The authority must match a provider declared for the app, or
     * getUriForFile throws.
     */
    private void openCamera() {
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoURI = FileProvider.getUriForFile(this,
                "net.fenvizo.favorapp.production.fileProvider",
                file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg"));
        camera.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(camera, CAMERA_REQUEST);
    }

    /**
     * Opens the camera when camera, read and write storage are all held; otherwise it asks for all
     * three under the given code.
     */
    private void checkMultiplePermissions(int requestCode, Context context) {
        String[] permissionItems = {CAMERA_PERMISSION, READ_EXTERNAL_STORAGE_PERMISSION, WRITE_EXTERNAL_STORAGE_PERMISSION};

        if (!hasPermissions(context, permissionItems)) {
            ActivityCompat.requestPermissions((Activity) context, permissionItems, requestCode);
        } else {
            openCamera();
        }
    }

    /**
     * Before API 23 every permission is granted at install, so it returns true there, and also
     * when the context or the list is null; otherwise it stops at the first missing permission.
     */
    private boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Needs fine or coarse location. If neither is held it asks for fine location and returns; the
     * user taps again after granting.
     */
    private void getLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {
            // The last known location comes from the fused provider, with no new fix requested,
            // which is why null is possible and leads to the Enable Location toast.
            fusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
                // Got last known location. In some situations this can be null.
                if (location != null) {
                    Geocoder gcd = new Geocoder(CirclePostActivity.this, Locale.getDefault());
                    List<Address> addresses = null;
                    try {
                        // Only one address is requested. An empty list fails on get(0), and the
                        // catch below swallows it, leaving the location unchanged.
                        addresses = gcd.getFromLocation(location.getLatitude(),
                                location.getLongitude(), 1);
                        Address address = addresses.get(0);
                        // Shows city and country joined by " , ", for example Lyon , France.
                        selectedLocation = address.getLocality() + " , " + address.getCountryName();
                        locationName.setVisibility(View.VISIBLE);
                        locationName.setText(selectedLocation);
                        ivClearLocation.setVisibility(View.VISIBLE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    MessageUtils.showToastMessage(this, "Enable Location");
                }
            });
        }
    }

    /**
     * Merges the results of picking, photo capture and video capture into the lists, then redraws.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a pick, the picked items come first, followed by the items already shown.
        // selectedImages is cleared, so handleImageSelection rebuilds it from this combined list.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            lastActionPerformed = 1;
            // Get a list of picked images
            List<Image> images = ImagePicker.getImages(data);

            if (!selectedImages.isEmpty()) {
                for (int i = 0; i < selectedImages.size(); i++) {
                    String[] split = selectedImages.get(i).split("/");
                    // Existing items get their position as id and their last path segment as name,
                    // for example /x/photo.jpg becomes photo.jpg.
                    images.add(new Image(i, split[split.length - 1], selectedImages.get(i)));
                }
                selectedImages.clear();
            }

            handleImageSelection(images, false, false);
            // Server URLs were just copied into _selectedImages along with the merged list, so
            // they are taken back out and only new local files count as uploads.
            dropServerUrlsFromNewMedia();
        }

        // The same number serves as a permission request code, but permission results arrive in
        // onRequestPermissionsResult, not here.
        if (requestCode == INTENT_REQUEST_LOCATION) {
            if (resultCode == RESULT_OK && data != null) {
                locationName.setVisibility(View.VISIBLE);
                locationName.setText(selectedLocation);
                ivClearLocation.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            // The new photo gets a random id from 0 to 999 and goes ahead of the items already
            // shown, just as a pick does.
            int intRandom = new Random().nextInt(1000);
            Image image = new Image(intRandom, file.getName(), file.toString());
            List<Image> images = new ArrayList<>();
            images.add(image);

            if (!selectedImages.isEmpty()) {
                for (int i = 0; i < selectedImages.size(); i++) {
                    String[] split = selectedImages.get(i).split("/");
                    images.add(new Image(i, split[split.length - 1], selectedImages.get(i)));
                }
                selectedImages.clear();
            }

            handleImageSelection(images, false, false);
            dropServerUrlsFromNewMedia();
        } else if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == RESULT_OK) {
            try {
                // Set before the async check, so the image buttons are blocked even if the video
                // is later rejected for its length.
                lastActionPerformed = 2;

                // The MediaStore lookup of the file path runs on an IO thread; reading metadata
                // and updating the views happen back on the main thread.
                Observable.fromCallable(() -> getRealPathFromURI(data.getData()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(path -> {
                            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                            mmr.setDataSource(this, Uri.fromFile(new File(Uri.parse(path).getPath())));

                            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            // The recorder's duration is in milliseconds.
                            long duartion = Long.parseLong(duration);

                            try {
                                mmr.release();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }

                            // Minutes are truncated, so 179,999 ms counts as 2 and passes, while
                            // 180,000 ms counts as 3 and is rejected.
                            if (getVideoDurtion(duartion)) {

                                if (!selectedImages.isEmpty()) {
                                    selectedImages.clear();
                                }

                                if (!_selectedImages.isEmpty()) {
                                    _selectedImages.clear();
                                }

                                // The content URI loads the thumbnail first; videoUri is then
                                // replaced with the file path, which is what Done passes on.
                                videoUri = data.getData();
                                isVideoChanged = true;
                                videoView.setVisibility(View.VISIBLE);
                                bigImagesLayout.setVisibility(View.GONE);
                                moreImagesLayout.setVisibility(View.GONE);
                                linkViewLayout.setVisibility(View.GONE);
                                GlideApp.with(this).load(videoUri).into(videoImageView);
                                videoUri = Uri.parse(getRealPathFromURI(data.getData()));
                            } else {
                                _selectedImages.clear();
                                selectedImages.clear();
                                MessageUtils.showToastMessage(this, "Video duration is more than 2 minutes.");
                            }
                        }, throwable -> MessageUtils.showToastMessage(this, throwable.getLocalizedMessage()));
            } catch (Exception e) {
                MessageUtils.showToastMessage(this, e.getLocalizedMessage());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Copies shared content into the app's files folder so the metadata reader can open it by
     * path. The display name is stripped of any directory parts, and an existing file with that
     * name is overwritten.
     */
    private String getFilePathForN(Uri uri, Context context) {
        Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
        returnCursor.moveToFirst();
        String name = (returnCursor.getString(nameIndex));
        String size = Long.toString(returnCursor.getLong(sizeIndex));
        returnCursor.close();
        File file = new File(context.getFilesDir(), new File(name).getName());
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             FileOutputStream outputStream = new FileOutputStream(file)) {
            int read;
            int maxBufferSize = 1024 * 1024;
            int bytesAvailable = inputStream.available();

            // The buffer is the reported available size, capped at 1 MiB: 300,000 available gives
            // 300,000 bytes, 5,000,000 gives 1,048,576, and 0 also gives 1,048,576.
            int bufferSize = bytesAvailable > 0 ? Math.min(bytesAvailable, maxBufferSize) : maxBufferSize;

            byte[] buffers = new byte[bufferSize];
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The path is returned even when the copy failed, so the caller learns of a bad file only
        // when reading its metadata.
        return file.getPath();
    }

    /**
     * Looks up the file path stored in the data column of the MediaStore row behind a content URI;
     * the first row is used.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Video.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Starts video capture at once when read or write storage is held. Otherwise it asks for read
     * storage under code 2, then for video-read or write under code 5, and the code 5 answer
     * starts capture.
     */
    private void setReadStoragePermission2() {
        int readExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (readExternalStoragePermission != PackageManager.PERMISSION_GRANTED
                && writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(CirclePostActivity.this,
                        new String[]{Manifest.permission.READ_MEDIA_VIDEO},
                        MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            } else {
                ActivityCompat.requestPermissions(CirclePostActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            }
        } else {
            onClickVideo();
        }
    }

    /**
     * The image limit is nine minus the items already shown, for example four shown gives 5; video
     * mode always allows one.
     */
    private void setReadStoragePermission1(boolean isImage) {
        int permission = 9;
        if (selectedImages != null && !isNew) {
            permission = 9 - selectedImages.size();
        } else if (selectedImages != null && selectedImages.size() > 0) {
            permission = 9 - selectedImages.size();
        }

        try {
            // Image mode and video mode share the folder view and hide the in-picker camera; the
            // result returns through ImagePicker.shouldHandle in onActivityResult.
            ImagePicker.create(this)
                    .returnMode(ReturnMode.CAMERA_ONLY)
                    .folderMode(true)
                    .showCamera(false)
                    .includeVideo(!isImage)
                    .onlyVideo(!isImage)
                    .includeAnimation(true)
                    .limit(isImage ? permission : 1)
                    .start();
        } catch (Exception e) {
            MessageUtils.showToastMessage(this, e.getLocalizedMessage());
        }
    }

    /**
     * Shows an error dialog. With a null message it explains that photos and videos cannot be
     * mixed; its OK button also hides the progress dialog.
     */
    private void askToClearPreviousMediaDialog(String message) {
        if (message == null)
            message = "You are not allowed to merge photos and videos in a single post.";

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_error);
        dialog.setTitle("");
        DisplayUtils.setCustomDialogSize(dialog);
        TextView titleView = dialog.findViewById(R.id.dialogTitle);
        TextView summaryView = dialog.findViewById(R.id.summary);
        titleView.setText("Alert");
        summaryView.setText(message);
        TextView ok = dialog.findViewById(R.id.ok);
        ok.setOnClickListener(view -> {
            hideProgressDialog();
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * The argument is ignored; callers reach this only after the camera permission is held, and it
     * opens the camera.
     */
    private void setReadStoragePermission(boolean permissionGranted) {
        openCamera();
    }

    /**
     * Rebuilds the path lists from images and draws one of four layouts: one item, two, three, or
     * four and more. With isCircle true, _selectedImages is kept and only selectedImages is
     * refilled; with false, both are refilled. With isCameraCapture true the lists stay as they
     * are and only the layout is redrawn.
     */
    private void handleImageSelection(List<Image> images, Boolean isCircle, Boolean isCameraCapture) {

        linkViewLayout.setVisibility(View.GONE);

        if (!isCameraCapture) {
            if (!isCircle) {
                _selectedImages.clear();
            }
            // A video first in the list replaces everything shown, because a video post holds
            // nothing else.
            if (images.size() > 0 && !Helper.isImage(images.get(0).getPath())) {
                selectedImages.clear();
            }
            if (isCircle) {
                selectedImages.clear();
            }

            for (int i = 0; i < images.size(); i++) {
                selectedImages.add(images.get(i).getPath());
                if (!isCircle) {
                    _selectedImages.add(images.get(i).getPath());
                }
            }
        }

        // New posts count the incoming list, while edits count selectedImages, which still holds
        // server URLs after a local removal.
        if (isNew ? images.size() > 0 : selectedImages.size() > 0) {
            videoView.setVisibility(View.GONE);
            if (isNew ? images.size() == 1 : selectedImages.size() == 1) {
                String path;
                boolean isUrl = false;
                // In edit mode, a first entry starting with http or https marks the slots as
                // remote, and they load through Glide by URL.
                if (isNew) {
                    path = images.get(0).getPath();
                } else if (selectedImages.get(0).toUpperCase().startsWith("HTTP://") || selectedImages.get(0).toUpperCase().startsWith("HTTPS://")) {
                    path = selectedImages.get(0);
                    isUrl = true;
                } else {
                    path = images.get(0).getPath();
                }
                if (Helper.isImage(path)) {
                    setImage(path, circleBigImage, isUrl);
                    circleBigImage.setVisibility(View.VISIBLE);
                    circleBigImage2.setVisibility(View.GONE);
                    moreImagesLayout.setVisibility(View.GONE);
                    bigImagesLayout.setVisibility(View.VISIBLE);
                    circleBigImageRemove.setVisibility(View.VISIBLE);
                    circleBigImage2Remove.setVisibility(View.GONE);
                    lastActionPerformed = 1;
                } else {
                    // A single non-image is handled as a video and accepted only if its estimated
                    // size is at most 100 MB.
                    try {
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        mmr.setDataSource(this, Uri.fromFile(new File(Uri.parse(path).getPath())));

                        String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        String bitrate = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);

                        long duartion = Long.parseLong(duration);
                        int duration_sec = getVideoDurtionSeconds(duartion);

                        // The size estimate is whole megabits per second times seconds, divided by
                        // 8. For example, 8,500,000 b/s becomes 8, and 90 s gives 720, so 90.0 MB,
                        // which is accepted; 12 Mb/s for 100 s gives 150 MB, which is rejected.
                        int bitr = Integer.parseInt(bitrate);
                        int mb = bitr / 1000000;
                        mb = mb * duration_sec;
                        double size = (double) mb * 0.125;
                        mmr.release();

                        if (size <= 100.00) {
                            selectedImages.clear();
                            _selectedImages.clear();
                            videoUri = Uri.parse(path);
                            isVideoChanged = true;
                            videoView.setVisibility(View.VISIBLE);
                            bigImagesLayout.setVisibility(View.GONE);
                            moreImagesLayout.setVisibility(View.GONE);
                            linkViewLayout.setVisibility(View.GONE);
                            Bitmap thumb = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
                            // A new post shows a thumbnail generated from the file; an edit loads
                            // the path itself.
                            GlideApp.with(this).load(isNew ? thumb : path).diskCacheStrategy(DiskCacheStrategy.ALL).into(videoImageView);
                        } else {
                            // The caller's list is cleared too, so a rejected video leaves no
                            // trace in either path list.
                            images.clear();
                            _selectedImages.clear();
                            selectedImages.clear();
                            MessageUtils.showSnackMessage(wrapperView, "Video size is more than 100 MB.");
                        }
                        lastActionPerformed = 2;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (isNew ? images.size() == 2 : selectedImages.size() == 2) {
                // Two items are drawn side by side, and each has its own remove button.
                String path1;
                String path2;
                boolean isUrl = false;
                if (isNew) {
                    path1 = images.get(0).getPath();
                    path2 = images.get(1).getPath();
                } else if (selectedImages.get(0).toUpperCase().startsWith("HTTP://") || selectedImages.get(0).toUpperCase().startsWith("HTTPS://")) {
                    path1 = selectedImages.get(0);
                    path2 = selectedImages.get(1);
                    isUrl = true;
                } else {
                    path1 = images.get(0).getPath();
                    path2 = images.get(1).getPath();
                }
                setImage(path1, circleBigImage, isUrl);
                setImage(path2, circleBigImage2, isUrl);
                circleBigImage.setVisibility(View.VISIBLE);
                circleBigImage2.setVisibility(View.VISIBLE);
                moreImagesLayout.setVisibility(View.GONE);
                bigImagesLayout.setVisibility(View.VISIBLE);
                circleBigImageRemove.setVisibility(View.VISIBLE);
                circleBigImage2Remove.setVisibility(View.VISIBLE);
            } else if (isNew ? images.size() == 3 : selectedImages.size() == 3) {
                // Three items: one big image and two small ones, with no counter and all three
                // remove buttons.
                String path1;
                String path2;
                String path3;
                boolean isUrl = false;
                if (isNew) {
                    path1 = images.get(0).getPath();
                    path2 = images.get(1).getPath();
                    path3 = images.get(2).getPath();
                } else if (selectedImages.get(0).toUpperCase().startsWith("HTTP://") || selectedImages.get(0).toUpperCase().startsWith("HTTPS://")) {
                    path1 = selectedImages.get(0);
                    path2 = selectedImages.get(1);
                    path3 = selectedImages.get(2);
                    isUrl = true;
                } else {
                    path1 = images.get(0).getPath();
                    path2 = images.get(1).getPath();
                    path3 = images.get(2).getPath();
                }
                setImage(path1, circleBigImage, isUrl);
                setImage(path2, image1, isUrl);
                setImage(path3, image2, isUrl);

                circleBigImage.setVisibility(View.VISIBLE);
                circleBigImage2.setVisibility(View.GONE);
                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.VISIBLE);
                moreImagesLayout.setVisibility(View.VISIBLE);
                bigImagesLayout.setVisibility(View.VISIBLE);
                circleBigImageRemove.setVisibility(View.VISIBLE);
                image1Remove.setVisibility(View.VISIBLE);
                imagesNumber.setVisibility(View.GONE);
                shade.setVisibility(View.GONE);
                image2Remove.setVisibility(View.VISIBLE);
                circleBigImage2Remove.setVisibility(View.GONE);
            } else {
                // Four or more: the first three are drawn, and a shaded +N counter over the last
                // small image gives the rest. Six items show +4, and that slot's remove button is
                // hidden.
                String path1;
                String path2;
                String path3;
                boolean isUrl = false;
                if (isNew) {
                    path1 = images.get(0).getPath();
                    path2 = images.get(1).getPath();
                    path3 = images.get(2).getPath();
                } else if (selectedImages.get(0).toUpperCase().startsWith("HTTP://") || selectedImages.get(0).toUpperCase().startsWith("HTTPS://")) {
                    path1 = selectedImages.get(0);
                    path2 = selectedImages.get(1);
                    path3 = selectedImages.get(2);
                    isUrl = true;
                } else {
                    path1 = images.get(0).getPath();
                    path2 = images.get(1).getPath();
                    path3 = images.get(2).getPath();
                }
                setImage(path1, circleBigImage, isUrl);
                setImage(path2, image1, isUrl);
                setImage(path3, image2, isUrl);

                circleBigImage.setVisibility(View.VISIBLE);
                circleBigImage2.setVisibility(View.GONE);
                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.VISIBLE);
                circleBigImage2Remove.setVisibility(View.GONE);
                image1Remove.setVisibility(View.VISIBLE);
                circleBigImageRemove.setVisibility(View.VISIBLE);
                moreImagesLayout.setVisibility(View.VISIBLE);
                bigImagesLayout.setVisibility(View.VISIBLE);
                imagesNumber.setVisibility(View.VISIBLE);
                String text = "+" + (selectedImages.size() - 2);
                imagesNumber.setText(text);
                shade.setVisibility(View.VISIBLE);
                image2Remove.setVisibility(View.GONE);
            }
        } else {
            // With nothing left, the image layouts are gone, and the video area is INVISIBLE, so
            // it still keeps its space.
            moreImagesLayout.setVisibility(View.GONE);
            bigImagesLayout.setVisibility(View.GONE);
            videoView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * True for up to 2 whole minutes; the truncation example is in the capture handler.
     */
    private boolean getVideoDurtion(long duartion) {
        return TimeUnit.MILLISECONDS.toMinutes(duartion) <= 2;
    }

    /**
     * Truncates to whole seconds, for example 90,999 ms gives 90.
     */
    private int getVideoDurtionSeconds(long duartion) {
        return (int) TimeUnit.MILLISECONDS.toSeconds(duartion);
    }

    /**
     * Draws the server URLs of an edited post with the same four layouts as handleImageSelection;
     * every slot is loaded as a remote URL. A single entry that is not an image shows nothing.
     */
    private void handleCircleMediaPostEdit(ArrayList<String> paths) {
        linkViewLayout.setVisibility(View.GONE);

        if (paths.size() > 0) {
            videoView.setVisibility(View.GONE);
            if (paths.size() == 1) {
                boolean isUrl = true;
                if (Helper.isImage(paths.get(0))) {
                    setImage(paths.get(0), circleBigImage, isUrl);
                    circleBigImage.setVisibility(View.VISIBLE);
                    circleBigImage2.setVisibility(View.GONE);
                    moreImagesLayout.setVisibility(View.GONE);
                    bigImagesLayout.setVisibility(View.VISIBLE);
                    circleBigImageRemove.setVisibility(View.VISIBLE);
                    circleBigImage2Remove.setVisibility(View.GONE);
                    lastActionPerformed = 1;
                }
            } else if (paths.size() == 2) {
                boolean isUrl = true;
                setImage(paths.get(0), circleBigImage, isUrl);
                setImage(paths.get(1), circleBigImage2, isUrl);
                circleBigImage.setVisibility(View.VISIBLE);
                circleBigImage2.setVisibility(View.VISIBLE);
                moreImagesLayout.setVisibility(View.GONE);
                bigImagesLayout.setVisibility(View.VISIBLE);
                circleBigImage2Remove.setVisibility(View.VISIBLE);
                // Only this layout forces center-crop on the two big images.
                circleBigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                circleBigImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                circleBigImageRemove.setVisibility(View.VISIBLE);
                lastActionPerformed = 1;
            } else if (paths.size() == 3) {
                boolean isUrl = true;
                setImage(paths.get(0), circleBigImage, isUrl);
                setImage(paths.get(1), image1, isUrl);
                setImage(paths.get(2), image2, isUrl);

                circleBigImage.setVisibility(View.VISIBLE);
                circleBigImage2.setVisibility(View.GONE);
                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.VISIBLE);
                circleBigImage2Remove.setVisibility(View.GONE);
                image1Remove.setVisibility(View.VISIBLE);
                moreImagesLayout.setVisibility(View.VISIBLE);
                bigImagesLayout.setVisibility(View.VISIBLE);
                imagesNumber.setVisibility(View.GONE);
                shade.setVisibility(View.GONE);
                image2Remove.setVisibility(View.VISIBLE);
                circleBigImageRemove.setVisibility(View.VISIBLE);
                lastActionPerformed = 1;
            } else {
                boolean isUrl = true;

                setImage(paths.get(0), circleBigImage, isUrl);
                setImage(paths.get(1), image1, isUrl);
                setImage(paths.get(2), image2, isUrl);

                circleBigImage.setVisibility(View.VISIBLE);
                circleBigImage2.setVisibility(View.GONE);
                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.VISIBLE);
                circleBigImage2Remove.setVisibility(View.GONE);
                image1Remove.setVisibility(View.VISIBLE);
                circleBigImageRemove.setVisibility(View.VISIBLE);
                moreImagesLayout.setVisibility(View.VISIBLE);
                bigImagesLayout.setVisibility(View.VISIBLE);
                imagesNumber.setVisibility(View.VISIBLE);
                // The counter counts from the server list, for example five URLs show +3.
                String text = "+" + (paths.size() - 2);
                imagesNumber.setText(text);
                shade.setVisibility(View.VISIBLE);
                image2Remove.setVisibility(View.GONE);
                lastActionPerformed = 1;
            }
        } else {
            moreImagesLayout.setVisibility(View.GONE);
            bigImagesLayout.setVisibility(View.GONE);
            videoView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Tags the view with the path and whether it is remote, then loads it. URLs go through Glide;
     * local files are decoded here and turned upright from their EXIF orientation.
     */
    private void setImage(String path, ImageView imageView, boolean isUrl) {
        ImageTag tag = new ImageTag(isUrl, path);
        imageView.setTag(tag);
        if (isUrl) {
            GlideApp.with(this).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        } else {
            // A path given as local that is still a valid web URL is loaded through Glide as well.
            if (URLUtil.isValidUrl(path) && Patterns.WEB_URL.matcher(path).matches()) {
                GlideApp.with(this).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            } else {
                Bitmap bitmap;
                // Paths containing the directory_pictures segment are resolved through a File
                // built from the path and the path with that segment removed; other paths are
                // decoded directly.
                if (path.contains("directory_pictures")) {
                    String imageName = path.replace("/directory_pictures/", "");
                    File imgFile = new File(path, imageName);
                    bitmap = BitmapFactory.decodeFile(imgFile.getPath());
                } else {
                    bitmap = BitmapFactory.decodeFile(path);
                }
                ExifInterface ei;
                try {
                    ei = new ExifInterface(path);
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_UNDEFINED);

                    // Only the three pure rotations are applied; flipped or undefined orientations
                    // keep the bitmap as decoded.
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            bitmap = rotateImage(bitmap, 90);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_180:
                            bitmap = rotateImage(bitmap, 180);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_270:
                            bitmap = rotateImage(bitmap, 270);
                            break;
                    }
                    imageView.setImageBitmap(bitmap);
                } catch (IOException e) {
                    MessageUtils.showLongToastMessage(this, "Invalid content!");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns true when camera and microphone are already held; otherwise it asks for the three
     * group permissions under code 3 and returns false, and the answer starts capture only if all
     * were granted.
     */
    public boolean requestMultiplePermissionCameraMicrophoneStorage() {
        return requestMultipleManifestPermission(MULTIPLE_PERMISSION_CAMERA_MICROPHONE_STORAGE,
                MY_MULTIPLE_REQUESTS_PERMISSION_CAMERA_MICROPHONE_STORAGE, Manifest
                        .permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    private boolean requestMultipleManifestPermission(String[] permissions, int requestCode, String... requestPermissions) {
        boolean isAllowed;
        isAllowed = checkMultiplePermission(requestPermissions);
        if (!isAllowed) {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
            isAllowed = false;
        } else {
            isAllowed = true;
        }
        return isAllowed;
    }

    /**
     * Returns true for a null list; otherwise it stops at the first permission not granted.
     */
    private boolean checkMultiplePermission(String... permissions) {
        boolean isAllowed = true;
        if (permissions != null) {
            for (String permission : permissions) {
                if (!(ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED)) {
                    isAllowed = false;
                    break;
                }
            }
        }
        return isAllowed;
    }

    /**
     * Starts recording only on devices with some camera, front or back; otherwise it shows a
     * warning toast.
     */
    public void onClickVideo() {
        boolean isCameraExist = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        if (!(isCameraExist)) {
            MessageUtils.showToastMessage(this, getString(R.string.warning_msg_no_camera));
        } else {
            dispatchTakeVideoIntent();
        }
    }

    private void dispatchTakeVideoIntent() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 10);
        startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_circle_post;
    }

    public void onNegativeButtonClicked() {
    }

    /**
     * Positive button of openAlertDialog: after a denial it asks again under code 1; after a
     * permanent denial it opens this app's settings page.
     */
    public void onPositiveButtonClicked() {
        switch (mDialogType) {
            case DialogType.DIALOG_DENY:
                checkMultiplePermissions(1, this);
                break;

            case DialogType.DIALOG_NEVER_ASK:
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                break;
        }
    }

    /**
     * Prefills the composer from shared content: text, then images through handleImageSelection as
     * new media, then a video only if exactly one was shared.
     */
    private void handleSharedData(String postText, ArrayList<Image> sharedImages, ArrayList<Uri> sharedVideo) {
        if (postText != null && !postText.isEmpty()) {
            postTitle.setText(postText);
        }

        if (sharedImages != null && sharedImages.size() > 0) {
            handleImageSelection(sharedImages, false, false);
        }

        if (sharedVideo != null && sharedVideo.size() == 1) {
            try {
                // The shared URI is copied to a local file first, because the metadata reader and
                // Done both work from a file path.
                String path = getFilePathForN(sharedVideo.get(0), CirclePostActivity.this);
                if (path != null && !path.isEmpty()) {
                    // The local copy goes in at index 0, so get(0) below picks it, and the shared
                    // URI moves to index 1.
                    sharedVideo.add(0, Uri.parse(path));
                }

                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(this, Uri.fromFile(new File(Uri.parse(path).getPath())));

                String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                String bitrate = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);

                long duartion = Long.parseLong(duration);
                int duration_sec = getVideoDurtionSeconds(duartion);

                // Same size estimate as a picked video: whole megabits per second times seconds
                // times 0.125, capped at 100 MB.
                int bitr = Integer.parseInt(bitrate);
                int mb = bitr / 1000000;
                mb = mb * duration_sec;
                double size = (double) mb * 0.125;
                mmr.release();

                if (size <= 100.00) {
                    videoUri = sharedVideo.get(0);
                    // A shared video is new media, so it alone enables Done. New posts pass
                    // videoUri on to the filter screen.
                    isVideoChanged = true;
                    videoView.setVisibility(View.VISIBLE);
                    bigImagesLayout.setVisibility(View.GONE);
                    moreImagesLayout.setVisibility(View.GONE);
                    linkViewLayout.setVisibility(View.GONE);
                    GlideApp.with(this).load(videoUri).diskCacheStrategy(DiskCacheStrategy.ALL).into(videoImageView);

                } else {
                    MessageUtils.showSnackMessage(wrapperView, "Video size is more than 100 MB.");
                }

            } catch (Exception e) {
                e.printStackTrace();
                MessageUtils.showLongToastMessage(this, "Invalid content!");
            }
        }
    }

    /**
     * Stored as each preview image's tag, holding the shown path and whether it was loaded as a
     * remote URL.
     */
    public class ImageTag {
        boolean isUrl;
        String path;

        public ImageTag(boolean isUrl, String path) {
            this.isUrl = isUrl;
            this.path = path;
        }
    }

    /**
     * Builds the posting component with this activity as the view, which fills the presenter and
     * sharedPreferences fields.
     */
    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerCirclePostingComponent.builder()
                .applicationComponent(getApplicationComponent())
                .circlePostingModule(new CirclePostingModule(this))
                .build()
                .inject(this);
    }

    /**
     * Index -10 is the video marker sent by the video remove button; any other index is the
     * display position sent by an image remove button.
     */
    @Override
    public void onMediaDeletedLoadedSuccessfully(int index) {
        hideProgressDialog();
        if (index == -10) {
            removeCurrentVideo();
        } else {
            removeItemAtIndex(index);
        }
    }

    /**
     * The server refused or failed; the item already taken from circleOriginalImages stays out of
     * it, while the preview keeps showing it.
     */
    @Override
    public void onDeleteMediaFailure(String message) {
        hideProgressDialog();
        MessageUtils.showToastMessage(this, message);
    }

    /**
     * Adds the shared dialog fragment in a transaction. commitAllowingStateLoss avoids the
     * IllegalStateException a plain commit would throw after the state has been saved.
     */
    private void showProgressDialog() {
        if (progressDialog != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(progressDialog, "progressDialog");
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * An IllegalStateException from dismiss is logged and ignored, so this can be called when the
     * dialog may not be showing.
     */
    private void hideProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    /**
     * A non-cancelable dialog whose buttons route to onPositiveButtonClicked and
     * onNegativeButtonClicked; mDialogType must be set before it is shown.
     */
    public void openAlertDialog(String msg, String positiveButtonText, String negativeButtonText, Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setPositiveButton(positiveButtonText, (dialog, which) -> {
            dialog.dismiss();
            onPositiveButtonClicked();
        });
        alertDialogBuilder.setNegativeButton(negativeButtonText, (dialog, which) -> {
            dialog.dismiss();
            onNegativeButtonClicked();
        });
        alertDialogBuilder.setTitle(context.getResources().getString(R.string.app_name));
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialogBuilder.setCancelable(false);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Source-only IntDef that limits mDialogType to the two values at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            DialogType.DIALOG_DENY, DialogType.DIALOG_NEVER_ASK
    })
    @interface DialogType {
        int DIALOG_DENY = 0;
        int DIALOG_NEVER_ASK = 1;
    }
}
