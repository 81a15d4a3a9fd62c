/*
 * Binds a ContactsForwardFragment's wrapper view and contacts list from an inflated layout and
 * clears them again on unbind. The constructor looks up each view by id and throws if it is
 * missing or of the wrong type. unbind works only once, since a second call throws.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.production.R;

public class ContactsForwardFragment_ViewBinding implements Unbinder {
  private ContactsForwardFragment target;

  public ContactsForwardFragment_ViewBinding(ContactsForwardFragment target, View source) {
    this.target = target;

    target.wrapperView = Utils.findRequiredViewAsType(source, R.id.wrapperView, "field 'wrapperView'", ViewGroup.class);
    target.contactsList = Utils.findRequiredViewAsType(source, R.id.contactsList, "field 'contactsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactsForwardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrapperView = null;
    target.contactsList = null;
  }
}
