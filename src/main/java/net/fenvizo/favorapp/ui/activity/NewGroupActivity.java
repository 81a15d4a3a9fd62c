/*
 * Screen for naming a group and choosing its picture, used both to create a group and to edit one.
 * It reads the title, picture url and mode from the intent, and a watcher keeps a character
 * counter next to the name field. When creating, the done button starts ContactsSelectionActivity
 * with the name, plus the camera file if that is the shown picture. When editing, it returns the
 * name, the picture path and two edited flags as a RESULT_OK intent. Picture choices go from a
 * bottom sheet to the camera or a gallery picker. Their results arrive in onActivityResult, which
 * updates imageUrl, isImageEdited and the preview.
 */
package net.fenvizo.favorapp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.utils.Helper;

public class NewGroupActivity extends BaseActivity {
    /**
     * Matches the 1 passed to ImagePicker.start, so gallery picker results arrive under this
     * value.
     */
    private static final int INTENT_REQUEST_PICK_FROM_GALLERY = 1;
    /**
     * Public so a caller can match the edit result in its own onActivityResult. That result
     * carries isImageEdited, imageUrl, isTitleEdited and title.
     */
    public static final int INTENT_REQUEST_EDIT_GROUP = 2;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 50;
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 51;

    @BindView(R.id.title)
    protected TextView pageTitle;
    @BindView(R.id.groupPicture)
    protected CircleImageView groupPicture;
    @BindView(R.id.editPicture)
    protected ExtendedFloatingActionButton editPicture;
    @BindView(R.id.groupNameEditText)
    protected TextInputEditText groupNameEditText;
    @BindView(R.id.groupNameInputLayout)
    protected TextInputLayout groupNameInputLayout;
    @BindView(R.id.nameLength)
    protected TextView nameLength;
    @BindView(androidx.camera.view.R.id.back)
    protected ImageView back;
    @BindView(R.id.done)
    protected ImageView done;
    @BindView(R.id.safeTouchLayout)
    FrameLayout safeTouchLayout;
    @BindView(R.id.camera)
    TextView camera;
    @BindView(R.id.photo)
    TextView photo;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.bottomSheet)
    LinearLayout bottomSheet;

    /**
     * Request code for the direct capture intent. Its result is read together with file and
     * fileUri.
     */
    final private int CAMERA_REQUEST = 111;
    /**
     * file and fileUri name the same capture target: file is its path on disk, and fileUri is the
     * content uri handed to the camera app. Both are set only when a capture starts.
     */
    private File file;
    private Uri fileUri;
    private boolean isBottomSheetMenuExpanded;
    private BottomSheetBehavior<ViewGroup> bottomSheetBehavior;
    private Gson gson;
    /**
     * Current character count of the name, kept up to date by the text watcher.
     */
    private int length = 0;
    /**
     * Defaults for a new group. When editing, title and imageUrl come from the launching intent,
     * and imageUrl is later replaced by the path of any newly chosen picture.
     */
    private String title = "", imageUrl = "";
    /**
     * The edited flags go back to the caller so it can tell which parts changed. isNew chooses
     * between the create and edit paths of the done button.
     */
    private boolean isNew = true, isImageEdited = false, isTitleEdited = false;

    /**
     * Launch for creating a group. It runs in a new task kept out of recents, and because it uses
     * startActivity no result comes back to the caller.
     */
    public static void start(Activity activity, boolean isNew) {
        Intent intent = new Intent(activity, NewGroupActivity.class);
        intent.putExtra("isNew", isNew);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
    }

    /**
     * Launch for editing with the current picture url and title. The caller gets the result under
     * INTENT_REQUEST_EDIT_GROUP.
     */
    public static void start(Activity activity, String imageUrl, String title, boolean isNew) {
        Intent intent = new Intent(activity, NewGroupActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("title", title);
        intent.putExtra("isNew", isNew);
        activity.startActivityForResult(intent, INTENT_REQUEST_EDIT_GROUP);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // With no extras the defaults stand: a new group with an empty title and no picture url.
        if (intent.getExtras() != null) {
            title = intent.getExtras().getString("title", "");
            imageUrl = intent.getExtras().getString("imageUrl", "");
            isNew = intent.getExtras().getBoolean("isNew", true);
        }

        gson = new Gson();
        pageTitle.setText(getString(isNew ? R.string.new_group : R.string.editGroupLabel));

        back.setOnClickListener(v -> finish());
        if (isNew)
            groupNameEditText.setText("");
        else {
            groupNameEditText.setText(title);
            // Set by hand because the text is filled in before the watcher is attached below. The
            // watcher therefore never sees it, and isTitleEdited stays false until the user types.
            nameLength.setText(String.valueOf(title.length()));
            // Shows the existing picture. A failed load or a null url shows the grey people icon
            // instead.
            GlideApp.with(this)
                    .load(imageUrl)
                    .error(R.drawable.ic_people_gray_24dp)
                    .fallback(R.drawable.ic_people_gray_24dp)
                    .into(groupPicture);
        }

        groupNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts the whole field after the change, not just the inserted text: typing one
                // letter after "Team" gives 5.
                length = groupNameEditText.getText().toString().length();
                nameLength.setText(String.valueOf(length));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                nameLength.setText(String.valueOf(length));
                // Any change marks the title as edited, even one that restores the original text.
                isTitleEdited = true;
            }
        });

        // Starts the edit button in its collapsed, icon-only form.
        editPicture.shrink();
        editPicture.setOnClickListener(v -> onEditPictureClicked(true));
        done.setOnClickListener(v -> {
            // The name is trimmed before the check, so a name made only of spaces is rejected as
            // well.
            if (groupNameEditText.getText().toString().trim().length() == 0) {
                groupNameInputLayout.setError(getString(R.string.this_field_is_required));
            } else {
                if (isNew) {
                    // The photo's file is passed only when the shown picture is the camera shot in file.
                    if (fileUri != null && !fileUri.toString().isEmpty() && file.getPath().equals(imageUrl))
                        ContactsSelectionActivity.start(this, groupNameEditText.getText().toString(), file.getPath());
                    else
                        ContactsSelectionActivity.start(this, groupNameEditText.getText().toString());
                } else {
                    // The name is returned untrimmed, so leading or trailing spaces reach the
                    // caller.
                    Intent intent1 = new Intent();
                    intent1.putExtra("isImageEdited", isImageEdited);
                    intent1.putExtra("imageUrl", imageUrl);
                    intent1.putExtra("isTitleEdited", isTitleEdited);
                    intent1.putExtra("title", groupNameEditText.getText().toString());
                    setResult(RESULT_OK, intent1);
                    finish();
                }
            }
        });
    }

    /**
     * Opens the camera or the picker only if storage-read and camera permissions are granted.
     * Otherwise both are requested.
     */
    private void setReadStoragePermission(int type, boolean isCameraNeeded) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED) {
            // isCameraNeeded picks direct capture. The other branch opens the gallery picker with
            // its camera option off.
            if (isCameraNeeded) {
                // Installs a VM policy built with no checks, replacing any VM policy set earlier
                // in the process.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Each capture gets a new file in the app's external pictures directory, named by
                // the current time in milliseconds, and the camera app writes into it through this
                // uri. The authority string must match the FileProvider declared for the app, or
                // getUriForFile throws.
                fileUri = FileProvider.getUriForFile(
                        NewGroupActivity.this,
                        "net.fenvizo.favorapp.production.fileProvider",
                        file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                                System.currentTimeMillis() + ".jpg")
                );
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(cameraIntent, CAMERA_REQUEST);
            } else {
                // The picker returns at most one image, and its result comes back under request
                // code 1.
                ImagePicker.create(this)
                        .folderMode(true)
                        .returnMode(ReturnMode.CAMERA_ONLY)
                        .showCamera(isCameraNeeded)
                        .includeVideo(false)
                        .limit(1)
                        .start(1);
            }
        } else {
            // Both permissions are requested together under request code 51, even if only one is
            // missing.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE , Manifest.permission.CAMERA},
                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Shows the picture menu as a bottom sheet over a touch-blocking overlay. The callback keeps
     * the overlay and isBottomSheetMenuExpanded in step with the sheet's state. Each call replaces
     * the callback and item listeners set by the previous call.
     */
    private void onEditPictureClicked(boolean isCreating) {
        safeTouchLayout.setVisibility(View.VISIBLE);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN: {
                        // A hidden sheet is switched back to collapsed, so the sheet never stays
                        // hidden.
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        isBottomSheetMenuExpanded = false;
                        if (safeTouchLayout != null)
                            safeTouchLayout.setVisibility(View.GONE);
                    }
                    break;
                    case BottomSheetBehavior.STATE_COLLAPSED: {
                        isBottomSheetMenuExpanded = false;
                        if (safeTouchLayout != null)
                            safeTouchLayout.setVisibility(View.GONE);
                    }
                    break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED: {
                        isBottomSheetMenuExpanded = true;
                        if (safeTouchLayout != null)
                            safeTouchLayout.setVisibility(View.VISIBLE);
                        // Closes the keyboard while the menu is open.
                        Helper.hideKeyboard(NewGroupActivity.this);
                    }
                    break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        // The items are looked up inside the sheet itself. Each tap starts the picture flow and
        // then collapses the sheet, which also hides the overlay through the callback.
        TextView camera = bottomSheet.findViewById(R.id.camera);
        camera.setOnClickListener(v -> {
            setReadStoragePermission(isCreating ? 1 : 3, true);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        });
        TextView photo = bottomSheet.findViewById(R.id.photo);
        photo.setOnClickListener(v -> {
            setReadStoragePermission(isCreating ? 2 : 4, false);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        });
        TextView delete = bottomSheet.findViewById(R.id.delete);
        // The delete option is never offered from this screen.
        delete.setVisibility(View.GONE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void onPictureClicked() {
        ImagePicker.create(this)
                .returnMode(ReturnMode.CAMERA_ONLY)
                .showCamera(true)
                .includeVideo(false)
                .folderMode(true)
                .limit(1)
                .start(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker result: each picked path is sent to ImagesCropCaptionActivity. With limit(1) that
        // is a single path.
        if (requestCode == INTENT_REQUEST_PICK_FROM_GALLERY) {
            if (resultCode == RESULT_OK && data != null) {
                List<Image> images = ImagePicker.getImages(data);
                ArrayList<String> paths = new ArrayList<>();
                for (int i = 0; i < images.size(); i++)
                    paths.add(images.get(i).getPath());
                ImagesCropCaptionActivity.start(this, paths, false, 1);
            }
        } else if (requestCode == INTENT_REQUEST_EDIT_GROUP) {
            if (data != null) {
                Image image = ImagePicker.getFirstImageOrNull(data);
                imageUrl = image.getPath();
                isImageEdited = true;
                GlideApp.with(this)
                        .load(Uri.parse(image.getPath()))
                        .into(groupPicture);
            }
        } else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK && fileUri != null){
            imageUrl = file.getPath();
            isImageEdited = true;
            GlideApp.with(this)
                    .load(fileUri)
                    .into(groupPicture);
        } else if (requestCode == 17
                && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            if (ImagesCropCaptionActivity.CROPPED_DATA.size() > 0) {
                imageUrl = ImagesCropCaptionActivity.CROPPED_DATA.get(0).getImagePath();
                isImageEdited = true;
                GlideApp.with(this)
                        .load(ImagesCropCaptionActivity.CROPPED_DATA.get(0).getImageBitmap())
                        .into(groupPicture);
                // When editing, the shared list is emptied after use. When creating, it is left
                // filled.
                if (!isNew) {
                    ImagesCropCaptionActivity.CROPPED_DATA.clear();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_new_group;
    }
}
