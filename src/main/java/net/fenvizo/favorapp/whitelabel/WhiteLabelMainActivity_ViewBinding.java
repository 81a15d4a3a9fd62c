/*
 * Binds the activity's wrapperView field to the CoordinatorLayout with id wrapperView at
 * construction, and clears that field in unbind. A binding can be cleared only once.
 */
package net.fenvizo.favorapp.whitelabel;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.production.R;

public class WhiteLabelMainActivity_ViewBinding implements Unbinder {
    private WhiteLabelMainActivity target;

    public WhiteLabelMainActivity_ViewBinding(WhiteLabelMainActivity target) {
        // Uses the window's decor view as the search root, so the layout containing wrapperView
        // must already be set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    public WhiteLabelMainActivity_ViewBinding(WhiteLabelMainActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails immediately if the id is absent or the view is not a
        // CoordinatorLayout, and the quoted field description appears in its error message.
        target.wrapperView = Utils.findRequiredViewAsType(source, R.id.wrapperView, "field 'wrapperView'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        WhiteLabelMainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing the field means a second unbind call hits the check above
        // and throws.
        this.target = null;

        target.wrapperView = null;
    }
}
