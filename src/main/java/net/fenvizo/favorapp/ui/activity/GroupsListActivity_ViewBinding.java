/*
 * Connects the activity's nine @BindView fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. Each lookup fails with an exception if the id is missing or the view has another
 * type. unbind nulls every field and may be called only once.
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

import net.fenvizo.favorapp.R;

public class GroupsListActivity_ViewBinding implements Unbinder {
  private GroupsListActivity target;

  public GroupsListActivity_ViewBinding(GroupsListActivity target) {
    // Searches the whole window, so setContentView must already have placed the layout.
    this(target, target.getWindow().getDecorView());
  }

  public GroupsListActivity_ViewBinding(GroupsListActivity target, View source) {
    this.target = target;

    // The string names the field in the error thrown when the view is missing or has the wrong
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, androidx.camera.view.R.id.back, "field 'back'", ImageView.class);
    target.normalViewMenu = Utils.findRequiredViewAsType(source, R.id.normalViewMenu, "field 'normalViewMenu'", ViewGroup.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", ViewGroup.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.groupsList = Utils.findRequiredViewAsType(source, R.id.groupsList, "field 'groupsList'", RecyclerView.class);
    target.searchField = Utils.findRequiredViewAsType(source, R.id.searchField, "field 'searchField'", EditText.class);
    target.searchBack = Utils.findRequiredViewAsType(source, R.id.searchBack, "field 'searchBack'", ImageView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupsListActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so they are no longer held through these fields.
    target.title = null;
    target.back = null;
    target.normalViewMenu = null;
    target.searchView = null;
    target.search = null;
    target.groupsList = null;
    target.searchField = null;
    target.searchBack = null;
    target.clear = null;
  }
}
