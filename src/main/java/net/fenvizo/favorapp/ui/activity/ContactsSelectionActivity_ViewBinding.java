/*
 * Links ContactsSelectionActivity's @BindView fields to views in its layout and clears them again.
 * The constructor looks up each id under a root view and casts it to the field's type; Butter
 * Knife's findRequiredViewAsType throws when an id is missing or the view has another type, so a
 * layout change surfaces at bind time. unbind nulls every field and can run only once per binding.
 */
package net.fenvizo.favorapp.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Keeps the target only so unbind can clear it.
 */
public class ContactsSelectionActivity_ViewBinding implements Unbinder {
  private ContactsSelectionActivity target;

  public ContactsSelectionActivity_ViewBinding(ContactsSelectionActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The string names the field in the exception thrown when a view is missing.
   */
  public ContactsSelectionActivity_ViewBinding(ContactsSelectionActivity target, View source) {
    this.target = target;

    // Resolved through the app's own R class.
    target.back = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.back, "field 'back'", ImageView.class);
    target.done = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.done, "field 'done'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.search, "field 'search'", ImageView.class);
    target.contactsList = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.production.R.id.contactsList, "field 'contactsList'", RecyclerView.class);
    target.normalView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.normalView, "field 'normalView'", ViewGroup.class);
    target.searchView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.searchView, "field 'searchView'", ViewGroup.class);
    target.wrapperLayout = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.wrapperLayout, "field 'wrapperLayout'", ViewGroup.class);
    target.searchField = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.searchField, "field 'searchField'", EditText.class);
    target.searchBack = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.searchBack, "field 'searchBack'", ImageView.class);
    target.clear = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.clear, "field 'clear'", ImageView.class);
    target.groupPicture = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.groupPicture, "field 'groupPicture'", CircleImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.groupName, "field 'groupName'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactsSelectionActivity target = this.target;
    // A second unbind throws instead of silently clearing fields that may belong to a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind call hit the guard above.
    this.target = null;

    // After this, the bound fields are null, so the activity must not touch them past unbind.
    target.back = null;
    target.done = null;
    target.search = null;
    target.contactsList = null;
    target.normalView = null;
    target.searchView = null;
    target.wrapperLayout = null;
    target.searchField = null;
    target.searchBack = null;
    target.clear = null;
    target.groupPicture = null;
    target.groupName = null;
  }
}
