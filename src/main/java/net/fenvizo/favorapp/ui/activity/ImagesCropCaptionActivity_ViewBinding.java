/*
 * Connects each view field of ImagesCropCaptionActivity to its view under a root: the decor view,
 * or a view the caller passes in. Every lookup is required, so a missing id or a wrong view type
 * fails the constructor. The binding keeps the target until unbind, and unbind can run once; a
 * second call throws.
 */
package net.fenvizo.favorapp.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.isseiaoki.simplecropview.CropImageView;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import net.fenvizo.favorapp.R;

/**
 * Looks up the bound views of ImagesCropCaptionActivity by id. unbind nulls them again.
 */
public class ImagesCropCaptionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind call detect that it is too late.
   */
  private ImagesCropCaptionActivity target;

  public ImagesCropCaptionActivity_ViewBinding(ImagesCropCaptionActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set for
    // the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public ImagesCropCaptionActivity_ViewBinding(ImagesCropCaptionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException when the id is missing or the view
    // has another type; the quoted field text names the field in that message.
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", ViewGroup.class);
    target.cropViewActionLayout = Utils.findRequiredViewAsType(source, R.id.cropViewActionLayout, "field 'cropViewActionLayout'", ViewGroup.class);
    target.captionPanel = Utils.findRequiredViewAsType(source, R.id.captionPanel, "field 'captionPanel'", ViewGroup.class);
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.caption = Utils.findRequiredViewAsType(source, R.id.caption, "field 'caption'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", ImageView.class);
    target.crop = Utils.findRequiredViewAsType(source, R.id.crop, "field 'crop'", ImageButton.class);
    target.textOverDraw = Utils.findRequiredViewAsType(source, R.id.textOverDraw, "field 'textOverDraw'", ImageButton.class);
    target.brush = Utils.findRequiredViewAsType(source, R.id.brush, "field 'brush'", ImageButton.class);
    target.emoji = Utils.findRequiredViewAsType(source, R.id.emoji, "field 'emoji'", ImageButton.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", ImageButton.class);
    target.closeFilters = Utils.findRequiredViewAsType(source, R.id.closeFilters, "field 'closeFilters'", ImageView.class);
    target.rotateLeft = Utils.findRequiredViewAsType(source, R.id.rotateLeft, "field 'rotateLeft'", ImageButton.class);
    target.rotateRight = Utils.findRequiredViewAsType(source, R.id.rotateRight, "field 'rotateRight'", ImageButton.class);
    target.horizontalImagesList = Utils.findRequiredViewAsType(source, R.id.horizontalImagesList, "field 'horizontalImagesList'", RecyclerView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
    target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", TextView.class);
    target.croppingImage = Utils.findRequiredViewAsType(source, R.id.croppingImage, "field 'croppingImage'", ProgressBar.class);
    target.rvFilterView = Utils.findRequiredViewAsType(source, R.id.rvFilterView, "field 'rvFilterView'", RecyclerView.class);
    // This id comes from the production R class, unlike the other ids.
    target.imageView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.production.R.id.imageView, "field 'imageView'", ImageView.class);
    target.updatedImage = Utils.findRequiredViewAsType(source, R.id.updatedImage, "field 'updatedImage'", PhotoEditorView.class);
  }

  @Override
  public void unbind() {
    ImagesCropCaptionActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its target first, then clears each view field so the activity no longer
    // holds the views.
    this.target = null;

    target.imageLayout = null;
    target.cropViewActionLayout = null;
    target.captionPanel = null;
    target.cropImageView = null;
    target.back = null;
    target.caption = null;
    target.send = null;
    target.crop = null;
    target.textOverDraw = null;
    target.brush = null;
    target.emoji = null;
    target.filter = null;
    target.closeFilters = null;
    target.rotateLeft = null;
    target.rotateRight = null;
    target.horizontalImagesList = null;
    target.cancel = null;
    target.add = null;
    target.done = null;
    target.croppingImage = null;
    target.rvFilterView = null;
    target.imageView = null;
    target.updatedImage = null;
  }
}
