/*
 * Fills the four view fields of a contact row holder by looking each id up in the row view, and
 * nulls them all on unbind so the holder no longer refers to the views.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.fenvizo.favorapp.R;

public class CirclesContactsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private CirclesContactsAdapter.ItemViewHolder target;

    public CirclesContactsAdapter$ItemViewHolder_ViewBinding(CirclesContactsAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent from the row layout or the view found is not
        // the named class; the quoted field name goes into that message.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.row = Utils.findRequiredViewAsType(source, R.id.row, "field 'row'", ViewGroup.class);
        target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        CirclesContactsAdapter.ItemViewHolder target = this.target;
        // Only the first unbind succeeds; once target is nulled, later calls throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.name = null;
        target.row = null;
        target.switchView = null;
    }
}
