/*
 * Finds the seven menu-row ViewGroups in the inflated layout and assigns them to the fragment's
 * fields, following ButterKnife's binder contract. unbind nulls all of them again and allows only
 * one call per binding.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class MembersInfoFragment_ViewBinding implements Unbinder {
    private MembersInfoFragment target;

    public MembersInfoFragment_ViewBinding(MembersInfoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or the view found is
        // not a ViewGroup; the quoted field name appears in that error.
        target.eHandBook = Utils.findRequiredViewAsType(source, R.id.eHandBook, "field 'eHandBook'", ViewGroup.class);
        target.eCard = Utils.findRequiredViewAsType(source, R.id.eCard, "field 'eCard'", ViewGroup.class);
        target.membershipProfile = Utils.findRequiredViewAsType(source, R.id.membershipProfile, "field 'membershipProfile'", ViewGroup.class);
        target.rsvpAnalysis = Utils.findRequiredViewAsType(source, R.id.rsvpAnalysis, "field 'rsvpAnalysis'", ViewGroup.class);
        target.salesAnalysis = Utils.findRequiredViewAsType(source, R.id.salesAnalysis, "field 'salesAnalysis'", ViewGroup.class);
        target.markAttendance = Utils.findRequiredViewAsType(source, R.id.markAttendance, "field 'markAttendance'", ViewGroup.class);
        target.attendanceAnalysis = Utils.findRequiredViewAsType(source, R.id.attendanceAnalysis, "field 'attendanceAnalysis'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        MembersInfoFragment target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references into the old view hierarchy once the
        // view is torn down.
        target.eHandBook = null;
        target.eCard = null;
        target.membershipProfile = null;
        target.rsvpAnalysis = null;
        target.salesAnalysis = null;
        target.markAttendance = null;
        target.attendanceAnalysis = null;
    }
}
