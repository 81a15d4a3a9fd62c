/*
 * Collects a list of images from paths or picker items, loads each into the static CROPPED_DATA
 * list as a bitmap, path and caption entry, and lets the user crop, rotate, draw, add text, emoji
 * and filters, and caption each one before returning RESULT_OK. onViewReady reads the intent
 * extras, schedules delayed Glide loads that fill CROPPED_DATA, and wires every button. Edits
 * happen on a PhotoEditor over updatedImage. loadImages and onClicked copy the editor canvas back
 * into the entry at currentPosition, and loadImages also writes a new cache file whose path
 * replaces the entry's path. The result intent carries only a flag and the type, so the images
 * themselves stay in CROPPED_DATA rather than in the intent.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.google.gson.Gson;
import com.isseiaoki.simplecropview.CropImageView;

import ja.burhanrashid52.photoeditor.OnSaveBitmap;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.PhotoFilter;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.ui.adapter.HorizontalImagesAdapter;
import net.fenvizo.favorapp.ui.model.ImagesData;
import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.imageEditingUtils.EmojiBSFragment;
import net.fenvizo.favorapp.utils.imageEditingUtils.FilterViewAdapter;
import net.fenvizo.favorapp.utils.imageEditingUtils.PropertiesBSFragment;
import net.fenvizo.favorapp.utils.imageEditingUtils.TextEditorDialogFragment;

import rx.Completable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImagesCropCaptionActivity extends BaseActivity implements HorizontalImagesAdapter.OnImageClickedListener, EmojiBSFragment.EmojiListener, PropertiesBSFragment.Properties,FilterViewAdapter.FilterListener {

    /**
     * Request code used by every start overload except the chat one that passes a type, which uses
     * the wallpaper code so the caller can tell the two results apart.
     */
    public static final int CROP_IMAGES_REQUEST_CODE = 17;
    public static final int CROP_IMAGES_REQUEST_CODE_WALLPAPER = 18;
    public static final int ADD_MORE_IMAGES_REQUEST_CODE = 25;
    /**
     * Static, so entries outlive the activity instance and are shared by all instances;
     * onViewReady, the back button and onBackPressed clear it. The initial loads insert entries in
     * the order of images, but entries added after the picker returns are appended at the end.
     */
    public static ArrayList<ImagesData> CROPPED_DATA = new ArrayList<>();
    /**
     * The adapter is given this activity as its listener, so a tapped filter arrives in
     * onFilterSelected.
     */
    private final FilterViewAdapter mFilterViewAdapter = new FilterViewAdapter(this);
    /**
     * Paths that drive the delayed loads, the thumbnail adapter and crop mode's decoding; getPaths
     * refills this list in place rather than replacing it.
     */
    private ArrayList<String> images = new ArrayList<>();
    private ArrayList<Image> imagesItems = new ArrayList<>();
    /**
     * Picker limit; it stays null unless the intent carries a nonzero "limit", and addMore falls
     * back to 10 when it is null.
     */
    private Integer overridedLimit = null;
    @BindView(R.id.imageLayout)
    protected ViewGroup imageLayout;
    @BindView(R.id.cropViewActionLayout)
    protected ViewGroup cropViewActionLayout;
    @BindView(R.id.captionPanel)
    protected ViewGroup captionPanel;
    /**
     * Index into CROPPED_DATA of the entry on screen; showImage moves it, and every save in
     * loadImages writes to it.
     */
    int currentPosition = 0;
    @BindView(R.id.cropImageView)
    protected CropImageView cropImageView;
    @BindView(R.id.back)
    protected ImageView back;
    @BindView(R.id.caption)
    protected EditText caption;
    @BindView(R.id.send)
    protected ImageView send;
    @BindView(R.id.crop)
    protected ImageButton crop;
    @BindView(R.id.textOverDraw)
    protected ImageButton textOverDraw;
    @BindView(R.id.brush)
    protected ImageButton brush;
    @BindView(R.id.emoji)
    protected ImageButton emoji;
    @BindView(R.id.filter)
    protected ImageButton filter;
    @BindView(R.id.closeFilters)
    protected ImageView closeFilters;
    @BindView(R.id.rotateLeft)
    protected ImageButton rotateLeft;
    @BindView(R.id.rotateRight)
    protected ImageButton rotateRight;
    @BindView(R.id.horizontalImagesList)
    protected RecyclerView horizontalImagesList;
    @BindView(R.id.cancel)
    protected TextView cancel;
    @BindView(R.id.add)
    protected ImageView add;
    @BindView(R.id.done)
    protected TextView done;
    @BindView(R.id.croppingImage)
    protected ProgressBar croppingImage;
    @BindView(R.id.rvFilterView)
    protected RecyclerView rvFilterView;
    @BindView(net.fenvizo.favorapp.production.R.id.imageView)
    protected
    ImageView imageView;
    @BindView(R.id.updatedImage)
    protected PhotoEditorView updatedImage;
    private HorizontalImagesAdapter adapter;
    private boolean edited = false;
    private PhotoEditor editor;
    private EmojiBSFragment mEmojiBSFragment;
    private PropertiesBSFragment mPropertiesBSFragment;
    private boolean showCaption;
    private Gson gson;
    /**
     * Copied from the "type" extra (-1 when absent) and echoed back in the result intent.
     */
    int type = -1;

    /**
     * A null limit adds no "limit" extra, which onViewReady treats the same as 0, so addMore later
     * uses its default of 10.
     */
    public static void start(Activity activity, ArrayList<String> images, boolean shouldShowCaption, Integer limti) {
        Intent i = new Intent(activity, ImagesCropCaptionActivity.class);
        i.putStringArrayListExtra("images", images);
        i.putExtra("showCaption", shouldShowCaption);
        if(limti!=null){
            i.putExtra("limit", limti);
        }
        activity.startActivityForResult(i, CROP_IMAGES_REQUEST_CODE);
    }

    /**
     * Only picker items are sent; because "images" is absent, onViewReady derives the paths from
     * these items with getPaths.
     */
    public static void start(Activity activity, boolean shouldShowCaption, ArrayList<Image> imagesItems) {
        Intent i = new Intent(activity, ImagesCropCaptionActivity.class);
        i.putParcelableArrayListExtra("imagesItems", imagesItems);
        i.putExtra("showCaption", shouldShowCaption);
        activity.startActivityForResult(i, CROP_IMAGES_REQUEST_CODE);
    }

    /**
     * The secret-mode extras are not read here; they stay in getIntent(), and the back paths copy
     * all of its extras to CameraWorkerActivity.
     */
    public static void start(ForwardToActivity activity, ArrayList<String> images, boolean shouldShowCaption, boolean isMsgSecret, int timeInSeconds) {
        Intent i = new Intent(activity, ImagesCropCaptionActivity.class);
        i.putStringArrayListExtra("images", images);
        i.putExtra("showCaption", shouldShowCaption);
        i.putExtra("isSecretChatModeEnabled", isMsgSecret);
        i.putExtra("secretTime", timeInSeconds);
        activity.startActivityForResult(i, CROP_IMAGES_REQUEST_CODE);
    }

    /**
     * Uses the wallpaper request code and passes type, which send returns unchanged in the result.
     */
    public static void start(ChatMessagesActivity activity, boolean shouldShowCaption, ArrayList<Image> imagesItems, int type) {
        Intent i = new Intent(activity, ImagesCropCaptionActivity.class);
        i.putParcelableArrayListExtra("imagesItems", imagesItems);
        i.putExtra("showCaption", shouldShowCaption);
        i.putExtra("type", type);
        activity.startActivityForResult(i, CROP_IMAGES_REQUEST_CODE_WALLPAPER);
    }

    public static void startForCamera(CameraWorkerActivity activity, ArrayList<String> images, boolean shouldShowCaption, Integer limit) {
        Intent i = new Intent(activity, ImagesCropCaptionActivity.class);
        i.putStringArrayListExtra("images", images);
        i.putExtra("showCaption", shouldShowCaption);
        if(limit!=null){
            i.putExtra("limit", limit);
        }
        activity.startActivityForResult(i, CROP_IMAGES_REQUEST_CODE);
    }

    /**
     * The matrix rotates about the origin, and createBitmap sizes the output to the rotated
     * bounds, so for 90 or 270 degrees width and height swap: a 4000 by 3000 bitmap becomes 3000
     * by 4000. Passing true filters the pixels while they are resampled.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Opens the picker with the current selection as its origin; the new selection comes back
     * through onActivityResult with ADD_MORE_IMAGES_REQUEST_CODE.
     */
    private void addMore() {
        if (overridedLimit == null)
            overridedLimit = 10;
        // When launched with paths only, picker items are built from them so they are preselected.
        if (imagesItems.isEmpty()) {
            for (String path : images)
                imagesItems.add(new Image(0, new File(path).getName(), path));
        }

        // The picker offers folders of still images only, with no camera tile, and caps the
        // selection at overridedLimit.
        ImagePicker.create(this).returnMode(ReturnMode.CAMERA_ONLY)
                .showCamera(false)
                .includeVideo(false)
                .folderMode(true)
                .origin(imagesItems)
                .limit(overridedLimit)
                .start(ADD_MORE_IMAGES_REQUEST_CODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled picks and empty data are ignored; only the add-more request code is handled
        // below.
        if (resultCode != RESULT_OK || data == null)
            return;
        if (requestCode == ADD_MORE_IMAGES_REQUEST_CODE) {
            // The picker result replaces the whole selection. If the user deselects everything,
            // the screen closes without setResult, so the caller gets Android's default
            // RESULT_CANCELED.
            imagesItems.clear();
            imagesItems.addAll(ImagePicker.getImages(data));
            if (imagesItems.isEmpty()) {
                finish();
                return;
            }
            // getPaths also refreshes images, so crop mode and the thumbnail strip follow the new
            // selection.
            adapter.updateData(getPaths());
            adapter.notifyDataSetChanged();

            // Entries are matched by exact path string; an entry whose path an edit replaced with
            // a cache file matches no picker path, so it is dropped here and its original file is
            // re-added below.
            ArrayList<ImagesData> forRemoval = new ArrayList<>();
            ArrayList<ImagesData> forAdd = new ArrayList<>();
            for (ImagesData imagesData : CROPPED_DATA) {
                boolean found = false;
                for (Image getaImage : imagesItems) {
                    if (imagesData.getImagePath().equals(getaImage.getPath())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    forRemoval.add(imagesData);
                }
            }
            CROPPED_DATA.removeAll(forRemoval);

            // Each newly selected path gets a placeholder entry here; the loop below decodes it
            // into a real entry.
            for (Image getaImage : imagesItems) {
                boolean found = false;
                for (ImagesData imagesData : CROPPED_DATA) {
                    if (imagesData.getImagePath().equals(getaImage.getPath())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    forAdd.add(new ImagesData(null, getaImage.getPath(), ""));
                }
            }

            // Clearing edited makes the next loadImages call only re-arm the flag, not save the
            // canvas over the newly shown entry.
            edited = false;

            for (ImagesData imagesData : forAdd) {
                // Decodes at full size; a file that cannot be decoded is skipped and gets no
                // entry.
                Bitmap imageS = BitmapFactory.decodeFile(imagesData.get_imagePath());
                if (imageS == null)
                    continue;
                ByteArrayOutputStream out = new ByteArrayOutputStream();

                // sizeOf gives bytes, so this is decimal megabytes; a 4000 by 3000 bitmap at four
                // bytes per pixel is 48,000,000 bytes, about 48, which lands in the last branch
                // and uses quality 12.
                Double size = sizeOf(imageS) * 0.000001;

                // The JPEG quality falls as the in-memory size grows: 80 up to 4.5, 40 above 4.5
                // up to 15, and 12 above 15. A size of 0 from a failed sizeOf takes the quality-80
                // branch.
                if (size <= 15 && size > 4.5)
                    imageS.compress(Bitmap.CompressFormat.JPEG, 40, out);
                else if (size <= 4.5)
                    imageS.compress(Bitmap.CompressFormat.JPEG, 80, out);
                else
                    imageS.compress(Bitmap.CompressFormat.JPEG, 12, out);

                // The stored bitmap is the re-decoded JPEG, so it keeps the pixel dimensions but
                // carries the artifacts of the chosen quality.
                byte[] byteArray = out.toByteArray();
                Bitmap imageB = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                if (imageB != null)
                    CROPPED_DATA.add(new ImagesData(imageB, imagesData.getImagePath(), ""));
            }
            // The caption is loaded before onClicked because showImage saves the caption field
            // into the entry it leaves. Here that entry is also entry 0, so entry 0 gets its own
            // caption back unchanged.
            currentPosition = 0;
            caption.setText(CROPPED_DATA.get(0).getImageCaption());
            onClicked(currentPosition);
        }
    }

    /**
     * Returns the bitmap's pixel memory in bytes. Before HONEYCOMB_MR1 it multiplies row bytes by
     * height, and it returns 0 if either call throws.
     */
    protected Integer sizeOf(Bitmap data) {
        try {
            int result;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
                result = data.getRowBytes() * data.getHeight();
            } else {
                result = data.getByteCount();
            }
            return result;
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Rebuilds images in place from imagesItems, so it goes on holding the same list object, and
     * returns a separate copy of the same paths.
     */
    private ArrayList<String> getPaths() {
        images.clear();
        ArrayList<String> paths = new ArrayList<>();
        for (Image image : imagesItems) {
            paths.add(image.getPath());
        }
        images.addAll(paths);
        return paths;
    }

    /**
     * Decodes through ImageDecoder, which exists only from API 28, from a content URI resolved by
     * the ContentResolver; a decode failure surfaces as IOException.
     */
    public Bitmap modifyThePic(@NonNull Uri selectedImageUri) throws IOException {
        ContentResolver contentResolver = getContentResolver();
        ImageDecoder.Source src = ImageDecoder.createSource(contentResolver, selectedImageUri);
        return ImageDecoder.decodeBitmap(src);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // Clears the static list so that entries left from an earlier run are not mixed into this
        // one.
        CROPPED_DATA.clear();
        if (intent.getExtras() != null) {
            // When both extras are present, the "images" paths are used as given. When only picker
            // items arrive, images is still empty and is filled from them.
            if (intent.hasExtra("images")) {
                images = intent.getExtras().getStringArrayList("images");
            }
            if (intent.hasExtra("imagesItems")) {
                imagesItems = intent.getExtras().getParcelableArrayList("imagesItems");
            }
            if (images.isEmpty()) {
                getPaths();
            }
            if (intent.hasExtra("URI_CAMERA")) {
                String imagePath = intent.getExtras().getString("URI_CAMERA");
                imageView.setVisibility(View.VISIBLE);
                GlideApp.with(this).load(Uri.parse(imagePath)).into(imageView);
            }
            type = intent.getExtras().getInt("type", -1);
            showCaption = intent.getExtras().getBoolean("showCaption", true);
            // A limit of 0 counts as absent, leaving overridedLimit null.
            if (intent.getExtras().containsKey("limit") && intent.getExtras().getInt("limit", 0) != 0)
                overridedLimit = intent.getExtras().getInt("limit", 0);
        }

        // The rotate buttons stay hidden until startCropMode, and send stays hidden until the
        // delayed loads have had their time.
        rotateLeft.setVisibility(View.GONE);
        rotateRight.setVisibility(View.GONE);
        send.setVisibility(View.GONE);

        croppingImage.setVisibility(View.VISIBLE);
        // Loading starts 2000 ms after the view is ready. The send button appears one second per
        // image after the requests, so with 3 images after about 5 seconds. Each entry is
        // inserted when its load completes, in the order of images.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < images.size(); i++) {
                    int finalI = i;
                    // The no-argument CustomTarget asks Glide for the original size, so each entry
                    // holds a full-resolution bitmap.
                    Glide.with(ImagesCropCaptionActivity.this).asBitmap().load(images.get(i)).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // This walks past the entries whose path comes earlier in images and
                            // inserts there. Example: with images [a, b, c] finishing in the order
                            // c, a, b, c goes to 0, then a goes before c, then b stops at c,
                            // giving [a, b, c]. A path missing from images has index -1 and is
                            // always walked past.
                            int pos = 0;
                            while (pos < CROPPED_DATA.size() && images.indexOf(CROPPED_DATA.get(pos).getImagePath()) < finalI)
                                pos++;
                            CROPPED_DATA.add(pos, new ImagesData(resource, images.get(finalI), ""));
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                }
                // Send stays hidden for one second per image while the loads complete.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    send.setVisibility(View.VISIBLE);
                    croppingImage.setVisibility(View.GONE);
                }, images.size() * 1000L);
            }
        }, 2000);
        // The thumbnail strip is only shown when captions are enabled.
        horizontalImagesList.setVisibility(showCaption ? View.VISIBLE : View.GONE);

        cropImageView.setVisibility(View.GONE);
        updatedImage.setVisibility(View.GONE);

        // This emoji font from the app's assets becomes the editor's default typeface for emoji.
        Typeface mTextRobotoTf = Typeface.createFromAsset(getAssets(), "emojione-android.ttf");
        setupFilterAdapter();
        editor = new PhotoEditor.Builder(this, updatedImage)
                .setPinchTextScalable(true)
                .setDefaultEmojiTypeface(mTextRobotoTf)
                .build();
        cropViewActionLayout.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        captionPanel.setVisibility(View.VISIBLE);

        if (images.size() > 0) {
            BitmapFactory.decodeFile(images.get(0));
            Log.e("BMP_ISSUE", "onViewReady: " + images.get(0));
            // currentPosition is still 0 here, so this decodes the first image again for display.
            Bitmap myBitmap = BitmapFactory.decodeFile(images.get(currentPosition));
            // If EXIF cannot be read, the orientation is treated as undefined and no rotation is
            // applied; flip orientations also fall through unrotated. Example: a 4000 by 3000 file
            // tagged ROTATE_90 is shown as 3000 by 4000.
            ExifInterface ei = null;
            try {
                ei = new ExifInterface(images.get(currentPosition));
            } catch (IOException e) {
                e.printStackTrace();
            }
            int orientation = ei == null ? ExifInterface.ORIENTATION_UNDEFINED : ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    myBitmap = rotateImage(myBitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    myBitmap = rotateImage(myBitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    myBitmap = rotateImage(myBitmap, 270);
                    break;
            }

            // All three views get the same bitmap, so whichever one is visible shows the same
            // picture.
            imageView.setImageBitmap(myBitmap);
            cropImageView.setImageBitmap(myBitmap);
            updatedImage.getSource().setImageBitmap(myBitmap);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CROPPED_DATA.clear();
                // Back always opens the camera screen instead of returning to the caller, and
                // drops all edits; the chat the camera was opened for goes along.
                Intent intent = new Intent(ImagesCropCaptionActivity.this, CameraWorkerActivity.class);
                intent.putExtras(getIntent());
                startActivity(intent);
                finish();
            }
        });
        setupList();

        // If edited is set, the canvas save runs in the background, but startCropMode reloads the
        // original file from images, so cropping starts from the unedited picture.
        crop.setOnClickListener(v -> {
            cropImageView.setVisibility(View.VISIBLE);
            updatedImage.setVisibility(View.GONE);
            if (edited)
                loadImages(false, null);

            startCropMode();
        });
        // loadImages here either saves pending edits or arms edited so the drawing is saved later;
        // the properties sheet then sends color, opacity and size changes to the callbacks below.
        brush.setOnClickListener(v -> {
            cropImageView.setVisibility(View.GONE);
            updatedImage.setVisibility(View.VISIBLE);
            loadImages(false, null);
            editor.setBrushDrawingMode(true);
            mPropertiesBSFragment.show(getSupportFragmentManager(), mPropertiesBSFragment.getTag());
        });

        mEmojiBSFragment = new EmojiBSFragment();
        mEmojiBSFragment.setEmojiListener(this);
        mPropertiesBSFragment = new PropertiesBSFragment();
        mPropertiesBSFragment.setPropertiesChangeListener(this);

        textOverDraw.setOnClickListener(v ->
        {
            cropImageView.setVisibility(View.GONE);
            updatedImage.setVisibility(View.VISIBLE);
            loadImages(false, null);
            // The dialog returns the typed text and color; the text is placed on the editor at a
            // fixed size of 60.
            TextEditorDialogFragment.show(ImagesCropCaptionActivity.this).setOnTextEditorListener((text, colorCode) -> {
                TextStyleBuilder styleBuilder = new TextStyleBuilder();
                styleBuilder.withTextColor(colorCode);
                styleBuilder.withTextSize(60);
                editor.addText(text, styleBuilder);
            });
        });
        // The emoji sheet reports a chosen emoji through onEmojiClick.
        emoji.setOnClickListener(v -> {
            updatedImage.setVisibility(View.VISIBLE);
            loadImages(false, null);
            mEmojiBSFragment.show(getSupportFragmentManager(), mEmojiBSFragment.getTag());
        });
        filter.setOnClickListener(v -> showFilter(true));

        // Each tap turns the crop view's image by 90 degrees; rotateLeft does the same by -90.
        rotateRight.setOnClickListener(v -> {
            cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
        });

        rotateLeft.setOnClickListener(v -> {
            cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
        });

        cancel.setOnClickListener(v -> cancelCropMode());

        // The current caption is stored before the picker opens, because onActivityResult resets
        // the shown entry. The bounds check covers taps made before the delayed loads have added
        // that entry.
        add.setOnClickListener(v -> {
            if (currentPosition < CROPPED_DATA.size())
                CROPPED_DATA.get(currentPosition).setImageCaption(caption.getText().toString());
            addMore();
        });
        done.setOnClickListener(v ->
        {
            // The order matters: cancelCropMode hides the crop layout first, then loadImages(true)
            // stores the crop into the current entry before the views are switched.
            cancelCropMode();
            loadImages(true, null);
            GlideApp.with(ImagesCropCaptionActivity.this).load(cropImageView.getCroppedBitmap()).into(imageView);
            imageView.setVisibility(View.GONE);

            updatedImage.getSource().setImageBitmap(cropImageView.getCroppedBitmap());

            // The crop overwrites the current entry's bitmap, and its path becomes the new
            // cached file's.
            ImagesData imagesData = CROPPED_DATA.get(currentPosition);
            imagesData.set_imageBitmap(cropImageView.getCroppedBitmap());
            imagesData.set_imagePath(getImageUri(cropImageView.getCroppedBitmap()));
            CROPPED_DATA.set(currentPosition, imagesData);

            ImagesCropCaptionActivity.this.runOnUiThread(() -> {
                cropImageView.setVisibility(View.INVISIBLE);
                updatedImage.setVisibility(View.VISIBLE);
            });
        });

        // Focuses the caption and asks for the keyboard; when captions are disabled, the delayed
        // hide further down closes it again.
        caption.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(caption, InputMethodManager.SHOW_IMPLICIT);
        // Send goes through loadImages with a callback, so the result is only set after a canvas
        // save has finished.
        send.setOnClickListener(v -> {
            if (CROPPED_DATA.size() > 0) {
                loadImages(false, new OnSaveBitmap() {
                    @Override
                    public void onBitmapReady(Bitmap saveBitmap) {
                        // A .gif entry is stored with a null bitmap, so only its path and caption
                        // remain; other entries keep their bitmap. Either way the caption field is
                        // saved into the current entry.
                        if (CROPPED_DATA.get(currentPosition).get_imagePath().endsWith(".gif"))
                            CROPPED_DATA.set(currentPosition, new ImagesData(null, CROPPED_DATA.get(currentPosition).getImagePath(), caption.getText().toString()));
                        else
                            CROPPED_DATA.set(currentPosition, new ImagesData(CROPPED_DATA.get(currentPosition).getImageBitmap(), CROPPED_DATA.get(currentPosition).getImagePath(), caption.getText().toString()));
                        for (int i = 0; i < CROPPED_DATA.size(); i++) {
                            Intent intent = new Intent();
                            intent.putExtra("data", "yes");
                            // The result carries only the flag and type; the images stay in
                            // CROPPED_DATA.
                            intent.putExtra("type", type);
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                    }

                    public void onFailure(Exception e) {

                    }
                });
            } else {
                // Reached when no load has produced an entry yet.
                MessageUtils.showToastMessage(getApplicationContext(), "Something went wrong!, please try again");
            }
        });

        caption.setVisibility(showCaption ? View.VISIBLE : View.GONE);
        caption.setEnabled(showCaption);
        caption.setShowSoftInputOnFocus(showCaption);
        if (!showCaption) {
            // After 200 ms the keyboard is hidden on the main thread, undoing the earlier
            // showSoftInput when captions are off.
            Completable.complete()
                    .delay(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnCompleted(() -> Helper.hideKeyboard(ImagesCropCaptionActivity.this, caption))
                    .subscribe();
        }
        // edited starts false, so this call only arms it; the first later loadImages or onClicked
        // call then saves the canvas into the current entry.
        cropImageView.setVisibility(View.GONE);
        updatedImage.setVisibility(View.VISIBLE);
        loadImages(false, null);
        if (!showCaption) {
            add.setVisibility(View.GONE);
            caption.setVisibility(View.GONE);
            caption.setEnabled(false);
        } else {
            add.setVisibility(View.VISIBLE);
            caption.setVisibility(View.VISIBLE);
            caption.setEnabled(true);
        }
    }

    /**
     * The filter choices scroll horizontally, in layout order, in rvFilterView.
     */
    private void setupFilterAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false);
        rvFilterView.setLayoutManager(layoutManager);
        rvFilterView.setAdapter(mFilterViewAdapter);
    }

    /**
     * Each call installs the close listener again. Closing hides the filter strip, returns to the
     * editor view and calls loadImages, so the applied filter is saved or the save is armed.
     */
    private void showFilter(boolean isVisible) {
        if (isVisible) {
            rvFilterView.setVisibility(View.VISIBLE);
            closeFilters.setVisibility(View.VISIBLE);
        } else {
            rvFilterView.setVisibility(View.GONE);
            closeFilters.setVisibility(View.GONE);
        }
        closeFilters.setOnClickListener(v -> {
            showFilter(false);
            cropImageView.setVisibility(View.GONE);
            updatedImage.setVisibility(View.VISIBLE);
            loadImages(false, null);
        });
    }

    /**
     * With fromCroupView true, the current entry takes the cropped bitmap, or the uncropped one
     * when no crop exists, and its path becomes a new cached file's path. Otherwise, if edited
     * is set, the PhotoEditor canvas is saved asynchronously and callback runs afterwards. If
     * edited is clear, the call only sets the flag and callback never runs, so a caller waiting on
     * callback gets nothing on that first call.
     */
    private void loadImages(boolean fromCroupView, OnSaveBitmap callback) {
        if (fromCroupView) {
            if (cropImageView.getCroppedBitmap() != null) {
                GlideApp.with(ImagesCropCaptionActivity.this).load(cropImageView.getCroppedBitmap()).into(imageView);
                updatedImage.getSource().setImageBitmap(cropImageView.getCroppedBitmap());

                ImagesData imagesData = CROPPED_DATA.get(currentPosition);
                imagesData.set_imageBitmap(cropImageView.getCroppedBitmap());
                imagesData.set_imagePath(getImageUri(cropImageView.getCroppedBitmap()));
                CROPPED_DATA.set(currentPosition, imagesData);
            } else {
                GlideApp.with(ImagesCropCaptionActivity.this).load(cropImageView.getImageBitmap()).into(cropImageView);
                GlideApp.with(ImagesCropCaptionActivity.this).load(cropImageView.getImageBitmap()).into(imageView);
                updatedImage.getSource().setImageBitmap(cropImageView.getImageBitmap());

                ImagesData imagesData = CROPPED_DATA.get(currentPosition);
                imagesData.set_imageBitmap(cropImageView.getImageBitmap());
                imagesData.set_imagePath(getImageUri(cropImageView.getImageBitmap()));
                CROPPED_DATA.set(currentPosition, imagesData);
            }
        } else if (edited) {
            try {
                editor.saveAsBitmap(new OnSaveBitmap() {
                    @Override
                    public void onBitmapReady(Bitmap saveBitmap) {
                        GlideApp.with(ImagesCropCaptionActivity.this).load(saveBitmap).into(cropImageView);
                        GlideApp.with(ImagesCropCaptionActivity.this).load(saveBitmap).into(imageView);
                        updatedImage.getSource().setImageBitmap(saveBitmap);

                        ImagesData imagesData = CROPPED_DATA.get(currentPosition);
                        // A .gif entry keeps its path and bitmap, so send later recognises it by
                        // its extension.
                        if (CROPPED_DATA.get(currentPosition).get_imagePath().endsWith(".gif"))
                            CROPPED_DATA.set(currentPosition, imagesData);
                        else {
                            imagesData.set_imageBitmap(saveBitmap);
                            imagesData.set_imagePath(getImageUri(saveBitmap));
                            CROPPED_DATA.set(currentPosition, imagesData);
                        }
                        // The callback runs only after the entry holds the saved bitmap, so send's
                        // callback reads the edited image.
                        if (callback != null)
                            callback.onBitmapReady(saveBitmap);
                    }

                    // If the save fails, the crop view's cropped bitmap is stored instead, and
                    // callback still runs with it.
                    public void onFailure(Exception e) {
                        GlideApp.with(ImagesCropCaptionActivity.this).load(cropImageView.getCroppedBitmap()).into(imageView);
                        updatedImage.getSource().setImageBitmap(cropImageView.getCroppedBitmap());

                        ImagesData imagesData = CROPPED_DATA.get(currentPosition);
                        imagesData.set_imageBitmap(cropImageView.getCroppedBitmap());
                        imagesData.set_imagePath(getImageUri(cropImageView.getCroppedBitmap()));
                        CROPPED_DATA.set(currentPosition, imagesData);
                        if (callback != null)
                            callback.onBitmapReady(cropImageView.getCroppedBitmap());
                    }
                });
            } catch (Exception e) {
                // If saveAsBitmap throws, the exception is only printed and callback never runs.
                e.printStackTrace();
            }
        } else
            edited = true;

    }

    /**
     * Crop starts from the file at images[currentPosition] rather than the entry's bitmap, and the
     * editor source gets the same bitmap so both views agree.
     */
    private void startCropMode() {
        rotateLeft.setVisibility(View.VISIBLE);
        rotateRight.setVisibility(View.VISIBLE);
        cropImageView.setVisibility(View.VISIBLE);
        cropViewActionLayout.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        captionPanel.setVisibility(View.GONE);

        Bitmap bitmap = BitmapFactory.decodeFile(images.get(currentPosition));
        cropImageView.setImageBitmap(bitmap);
        cropImageView.setCropEnabled(true);
        updatedImage.getSource().setImageBitmap(bitmap);
    }

    /**
     * Each call writes the image to a new file named "temp_cropped_" plus the current millis in the
     * app's cache, not the user's gallery, and returns its path, which replaces the file path in
     * ImagesData. Returns null if the write fails.
     */
    private String getImageUri(Bitmap imageBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Saved as JPEG at quality 100, so the copy loses little detail; JPEG holds no alpha
        // channel, so any transparency is dropped.
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        File file = new File(getCacheDir(), "temp_cropped_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        } catch (IOException e) {
            return null;
        }
        return file.getPath();
    }

    /**
     * Hides both the crop view and the editor view, leaving only the plain image and the caption
     * panel. The crop view keeps its image and crop frame.
     */
    private void cancelCropMode() {
        rotateLeft.setVisibility(View.GONE);
        rotateRight.setVisibility(View.GONE);
        cropImageView.setVisibility(View.GONE);
        updatedImage.setVisibility(View.GONE);
        cropViewActionLayout.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        captionPanel.setVisibility(View.VISIBLE);
    }

    /**
     * The adapter reports thumbnail taps through onClicked with the tapped position.
     */
    private void setupList() {
        horizontalImagesList.setHasFixedSize(true);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        horizontalImagesList.setRecycledViewPool(viewPool);
        horizontalImagesList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        horizontalImagesList.setItemAnimator(new DefaultItemAnimator());
        adapter = new HorizontalImagesAdapter(this, images, this);
        horizontalImagesList.setAdapter(adapter);
    }

    /**
     * Same as the back button: it clears CROPPED_DATA, reopens CameraWorkerActivity with this
     * intent's extras and closes without a result. super.onBackPressed is not called.
     */
    @Override
    public void onBackPressed() {
        CROPPED_DATA.clear();
        finish();
        Intent intent = new Intent(this, CameraWorkerActivity.class);
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }

    @Override
    public void onClicked(int position) {
        // Taps are ignored until at least one delayed load has added an entry.
        if (CROPPED_DATA.size() > 0) {
            if (edited) {
                try {
                    // The position being left is captured because the save is asynchronous; the
                    // callback must write to that entry even if currentPosition changes first.
                    int tempPosition = currentPosition;

                    editor.saveAsBitmap(new OnSaveBitmap() {
                        @Override
                        public void onBitmapReady(Bitmap saveBitmap) {
                            // Only the bitmap is replaced; unlike loadImages, no cache file is
                            // written and the path stays the same.
                            CROPPED_DATA.get(tempPosition).setImageBitmap(saveBitmap);
                            showImage(tempPosition, position);
                        }

                        public void onFailure(Exception e) {
                            // The switch to the tapped image still happens when the save fails.
                            showImage(tempPosition, position);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showImage(currentPosition, position);
            }
        }
    }

    /** Stores the caption typed for the image being left, then shows the image at position. */
    private void showImage(int leaving, int position) {
        CROPPED_DATA.set(leaving, new ImagesData(CROPPED_DATA.get(leaving).getImageBitmap(), CROPPED_DATA.get(leaving).getImagePath(), caption.getText().toString()));
        // edited is cleared so that the loadImages call at the end only re-arms it, rather than
        // saving the canvas over the newly shown entry.
        edited = false;
        GlideApp.with(ImagesCropCaptionActivity.this).load(CROPPED_DATA.get(position).getImageBitmap()).into(imageView);
        caption.setText(CROPPED_DATA.get(position).getImageCaption());
        currentPosition = position;
        updatedImage.getSource().setImageBitmap(CROPPED_DATA.get(position).getImageBitmap());
        cropImageView.setVisibility(View.GONE);
        updatedImage.setVisibility(View.VISIBLE);
        loadImages(false, null);
    }

    /**
     * Each of these sheet callbacks hides imageView and shows the editor view, so the change is
     * visible on the canvas that loadImages saves.
     */
    @Override
    public void onEmojiClick(String emojiUnicode) {
        imageView.setVisibility(View.GONE);
        updatedImage.setVisibility(View.VISIBLE);
        editor.addEmoji(emojiUnicode);
    }

    @Override
    public void onColorChanged(int colorCode) {
        imageView.setVisibility(View.GONE);
        updatedImage.setVisibility(View.VISIBLE);
        editor.setBrushColor(colorCode);
    }

    @Override
    public void onOpacityChanged(int opacity) {
        imageView.setVisibility(View.GONE);
        updatedImage.setVisibility(View.VISIBLE);
        editor.setOpacity(opacity);
    }

    @Override
    public void onBrushSizeChanged(int brushSize) {
        imageView.setVisibility(View.GONE);
        updatedImage.setVisibility(View.VISIBLE);
        editor.setBrushSize(brushSize);
    }

    /**
     * The filter is applied by the PhotoEditor and is saved into the entry by the next loadImages
     * or onClicked save.
     */
    @Override
    public void onFilterSelected(PhotoFilter photoFilter) {
        imageView.setVisibility(View.GONE);
        updatedImage.setVisibility(View.VISIBLE);
        editor.setFilterEffect(photoFilter);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_images_crop_caption;
    }
}
