package net.fenvizo.favorapp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.fenvizo.favorapp.production.R;

/**
 * The type Group media activity view binding.
 */
public class GroupMediaActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind() clears it; null means the bindings are already cleared.
   */
  private GroupMediaActivity target;

  /**
   * Instantiates a new Group media activity view binding.
   *
   * @param target the target
   */
  public GroupMediaActivity_ViewBinding(GroupMediaActivity target) {
    // Requires the activity's content view to be set, since views are found from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Instantiates a new Group media activity view binding.
   *
   * @param target the target
   * @param source the source
   */
  public GroupMediaActivity_ViewBinding(GroupMediaActivity target, View source) {
    this.target = target;

    // The field is named title but binds the view whose id is screenTitle.
    target.title = Utils
        .findRequiredViewAsType(source, R.id.screenTitle, "field 'title'",
            TextView.class);
    target.back = Utils.findRequiredViewAsType(source, androidx.camera.view.R.id.back,
        "field 'back'", ImageView.class);
    target.tabs = Utils
        .findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.mediaViewPager = Utils
        .findRequiredViewAsType(source, R.id.mediaViewPager, "field 'mediaViewPager'",
            ViewPager.class);
  }

  @Override
  public void unbind() {
    GroupMediaActivity target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the activity reference before the view fields are nulled.
    this.target = null;

    target.title = null;
    target.back = null;
    target.tabs = null;
    target.mediaViewPager = null;
  }
}
