/*
 * Fills the three view fields of a DocumentsAdapter.ViewHolder by looking up their ids in the row
 * view, and nulls them on unbind. All three lookups are required, so the row layout must contain
 * each id with a view of the declared class. Ids come from two R classes, so both must define
 * them.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.production.R;

public class DocumentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DocumentsAdapter.ViewHolder target;

  public DocumentsAdapter$ViewHolder_ViewBinding(DocumentsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.fileImage = Utils.findRequiredViewAsType(source, R.id.fileImage, "field 'fileImage'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'fileName'", TextView.class);
    target.fileSizeAndType = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.R.id.fileSizeAndType, "field 'fileSizeAndType'", TextView.class);
  }

  @Override
  public void unbind() {
    DocumentsAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileImage = null;
    target.fileName = null;
    target.fileSizeAndType = null;
  }
}
