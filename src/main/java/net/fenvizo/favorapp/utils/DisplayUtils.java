/*
 * Static helpers that turn layout sizes into pixels using the display metrics of the dialog's or
 * caller's context.
 */
package net.fenvizo.favorapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

public class DisplayUtils {

    /** Sizes a custom dialog to 90% of the screen width, its content's height, on a clear background. */
    public static void setCustomDialogSize(Dialog dialog) {
        Window window = dialog.getWindow();
        // A dialog without a window is left unchanged.
        if (window == null) return;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(window.getAttributes());
        // For example, a 1080 px wide screen gives a 972 px wide dialog, truncated to a whole
        // pixel.
        params.width = (int) (dialog.getContext().getResources().getDisplayMetrics().widthPixels * 0.9f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
    }

    public static int convertSpToPx(float sp, Context context) {
        // For example, at a scaled density of 2, 14 sp becomes 28 px, rounded to the nearest
        // pixel.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }
}
