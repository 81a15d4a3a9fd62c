/*
 * Binds MainActivity's bottom navigation bar and wrapper layout from a root view and clears both
 * fields on unbind. The fields are assigned directly, so they must stay non-private and in this
 * package.
 */
package net.fenvizo.favorapp.ui.activity;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.fenvizo.favorapp.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // The decor view holds the content view, so this form works only after the activity's
        // layout is set.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        // The view is looked up by id under source; if it is missing or of another type, Butter
        // Knife throws, and the quoted field name goes into the message.
        target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigation, "field 'bottomNavigationView'", BottomNavigationView.class);
        target.wrapperView = Utils.findRequiredViewAsType(source, net.fenvizo.favorapp.production.R.id.wrapperView, "field 'wrapperView'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.bottomNavigationView = null;
        target.wrapperView = null;
    }
}
