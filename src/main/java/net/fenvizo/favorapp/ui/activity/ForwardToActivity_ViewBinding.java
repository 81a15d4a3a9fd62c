/*
 * Binds ForwardToActivity's twelve view fields (title bar, search controls, tabs, pager and
 * loading message) from the layout and clears them on unbind. Each lookup stores a typed view
 * straight into the activity's field.
 */
package net.fenvizo.favorapp.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.fenvizo.favorapp.production.R;

public class ForwardToActivity_ViewBinding implements Unbinder {
  private ForwardToActivity target;

  /**
   * Searches from the window's decor view, so the content view has to be set before this binding
   * is created.
   */
  public ForwardToActivity_ViewBinding(ForwardToActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field when the id is absent or the view has a
   * different class. A layout change to any of these views therefore has to keep both the id and
   * the type.
   */
  public ForwardToActivity_ViewBinding(ForwardToActivity target, View source) {
    this.target = target;

    // The ids come from three R classes: wrapperView and tabs from production.R, back from
    // androidx.camera.view.R, and the rest from net.fenvizo.favorapp.R. A renamed id must stay
    // in the class it is read from.
    target.wrapperView = Utils.findRequiredViewAsType(source, R.id.wrapperView, "field 'wrapperView'", ViewGroup.class);
    target.title = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.title, "field 'title'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.searchView, "field 'searchView'", ViewGroup.class);
    target.search = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.search, "field 'search'", ImageView.class);
    target.searchField = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.searchField, "field 'searchField'", EditText.class);
    target.searchBack = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.searchBack, "field 'searchBack'", ImageView.class);
    target.clear = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.clear, "field 'clear'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, androidx.camera.view.R.id.back, "field 'back'", ImageView.class);
    target.done = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.done, "field 'done'", ImageView.class);
    // The field is typed as a Material TabLayout, so the view behind this id must be one.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.forwardViewPager = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.forwardViewPager, "field 'forwardViewPager'", ViewPager.class);
    target.linkPreviewLoadingMessage = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.linkPreviewLoadingMessage, "field 'linkPreviewLoadingMessage'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ForwardToActivity target = this.target;
    // unbind() can run only once; clearing target first makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference lets the old views be released while the activity object lives on.
    target.wrapperView = null;
    target.title = null;
    target.searchView = null;
    target.search = null;
    target.searchField = null;
    target.searchBack = null;
    target.clear = null;
    target.back = null;
    target.done = null;
    target.tabs = null;
    target.forwardViewPager = null;
    target.linkPreviewLoadingMessage = null;
  }
}
