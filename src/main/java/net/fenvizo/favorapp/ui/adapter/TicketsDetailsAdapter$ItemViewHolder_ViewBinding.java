/*
 * Wires the fourteen view fields of TicketsDetailsAdapter.ItemViewHolder to the views of one
 * ticket detail row, then releases them. The constructor resolves every field by id from the
 * source view, so bindView can use them afterwards. unbind may run only once; it sets each field
 * back to null so the holder no longer references the row's views.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class TicketsDetailsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private TicketsDetailsAdapter.ItemViewHolder target;

    public TicketsDetailsAdapter$ItemViewHolder_ViewBinding(TicketsDetailsAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and to match the given class, otherwise an
        // exception naming the field is thrown. The constructor stops at the first such failure,
        // leaving later fields unset.
        target.fromName = Utils.findRequiredViewAsType(source, R.id.fromName, "field 'fromName'", TextView.class);
        target.tvPackage = Utils.findRequiredViewAsType(source, R.id.tvPackage, "field 'tvPackage'", TextView.class);
        target.ticketNumber = Utils.findRequiredViewAsType(source, R.id.ticketNumber, "field 'ticketNumber'", TextView.class);
        target.startDate = Utils.findRequiredViewAsType(source, R.id.startDate, "field 'startDate'", TextView.class);
        target.endDate = Utils.findRequiredViewAsType(source, R.id.endDate, "field 'endDate'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
        target.forwardedToLayout = Utils.findRequiredViewAsType(source, R.id.forwardedToLayout, "field 'forwardedToLayout'", ViewGroup.class);
        target.forwardedTo = Utils.findRequiredViewAsType(source, R.id.forwardedTo, "field 'forwardedTo'", TextView.class);
        target.tvAttendeeName = Utils.findRequiredViewAsType(source, R.id.tvAttendeeName, "field 'tvAttendeeName'", TextView.class);
        target.chat = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chat'", ViewGroup.class);
        target.forward = Utils.findRequiredViewAsType(source, R.id.forward, "field 'forward'", ViewGroup.class);
        // divider is looked up as a plain View, so no type check is applied to it.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.qrCodeLayout = Utils.findRequiredViewAsType(source, R.id.qrCodeLayout, "field 'qrCodeLayout'", ViewGroup.class);
        target.qrCode = Utils.findRequiredViewAsType(source, R.id.qrCode, "field 'qrCode'", ImageView.class);
    }

    @Override
    public void unbind() {
        TicketsDetailsAdapter.ItemViewHolder target = this.target;
        // The target reference is cleared before the fields, so a repeated unbind reaches this
        // check and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fromName = null;
        target.tvPackage = null;
        target.ticketNumber = null;
        target.startDate = null;
        target.endDate = null;
        target.location = null;
        target.forwardedToLayout = null;
        target.forwardedTo = null;
        target.tvAttendeeName = null;
        target.chat = null;
        target.forward = null;
        target.divider = null;
        target.qrCodeLayout = null;
        target.qrCode = null;
    }
}
