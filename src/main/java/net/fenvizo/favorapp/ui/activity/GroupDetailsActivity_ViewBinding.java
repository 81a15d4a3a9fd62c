/*
 * Fills fifteen view fields of a GroupDetailsActivity from its layout using Butterknife, and
 * clears them again on unbind. Construction looks up each id under a root view, which by default
 * is the window's decor view. Each lookup casts the view to the field's type and fails at once if
 * the view is missing or has the wrong class. unbind nulls the same fields and makes a second call
 * throw.
 */
package net.fenvizo.favorapp.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import net.fenvizo.favorapp.production.R;

/**
 * The type Group details activity view binding.
 */
public class GroupDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity, kept only so unbind can reach its fields; null after unbind.
   */
  private GroupDetailsActivity target;

  /**
   * Instantiates a new Group details activity view binding.
   *
   * @param target the target
   */
  public GroupDetailsActivity_ViewBinding(GroupDetailsActivity target) {
    // Requires setContentView to have run already, since every lookup below searches under this
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Instantiates a new Group details activity view binding.
   *
   * @param target the target
   * @param source the source
   */
  public GroupDetailsActivity_ViewBinding(GroupDetailsActivity target, View source) {
    // Stored before the lookups so unbind can clear fields on this exact instance.
    this.target = target;

    // The layout element for wrapperView must be a CoordinatorLayout or a subclass, or the typed
    // lookup throws.
    target.wrapperView = Utils
        .findRequiredViewAsType(source, R.id.wrapperView, "field 'wrapperView'",
            CoordinatorLayout.class);
    // The back id resolves through androidx.camera.view.R, wrapperView through the imported
    // production R and the rest through net.fenvizo.favorapp.R; each must match the id actually
    // used in the layout.
    target.back = Utils.findRequiredViewAsType(source, androidx.camera.view.R.id.back,
        "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.title,
        "field 'title'", TextView.class);
    target.tc = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.tc, "field 'tc'",
        TextView.class);
    // The picture view must be a CircleImageView from the de.hdodenhof library, not a plain
    // ImageView.
    target.picture = Utils
        .findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.picture, "field 'picture'",
            CircleImageView.class);
    // adminActions is typed only as ViewGroup, so any container layout satisfies the lookup.
    target.adminActions = Utils
        .findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.adminActions,
            "field 'adminActions'", ViewGroup.class);
    target.editGroup = Utils
        .findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.editGroup, "field 'editGroup'",
            TextView.class);
    target.addMember = Utils
        .findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.addMember, "field 'addMember'",
            TextView.class);
    target.tvTotalMembers = Utils
        .findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.tvTotalMembers,
            "field 'tvTotalMembers'", TextView.class);
    // searchField must be the Material TextInputEditText, not a plain EditText.
    target.searchField = Utils
        .findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.searchField,
            "field 'searchField'", TextInputEditText.class);
    target.clear = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.clear,
        "field 'clear'", ImageView.class);
    // membersList gets no adapter here; the activity has to set one on it.
    target.membersList = Utils
        .findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.membersList,
            "field 'membersList'", RecyclerView.class);
    target.leaveGroup = Utils
        .findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.leaveGroup,
            "field 'leaveGroup'", TextView.class);
    target.qrCode = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.qrCode,
        "field 'qrCode'", ImageView.class);
    // qrCodeLayout, like adminActions, accepts any ViewGroup.
    target.qrCodeLayout = Utils
        .findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.qrCodeLayout,
            "field 'qrCodeLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    GroupDetailsActivity target = this.target;
    // Guards against a double unbind, which would otherwise pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call throws even though the fields
    // are already null.
    this.target = null;

    // Nulled in the same order they were bound, so each field set in the constructor is released
    // here.
    target.wrapperView = null;
    target.back = null;
    target.title = null;
    target.tc = null;
    target.picture = null;
    target.adminActions = null;
    target.editGroup = null;
    target.addMember = null;
    target.tvTotalMembers = null;
    target.searchField = null;
    target.clear = null;
    target.membersList = null;
    target.leaveGroup = null;
    target.qrCode = null;
    target.qrCodeLayout = null;
  }
}
