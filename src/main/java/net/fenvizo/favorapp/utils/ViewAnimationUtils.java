/*
 * expand measures the view's wrapped height at its parent's width and grows it from 1 px to that
 * height. collapse shrinks the view from its last measured height to zero and then hides it. On
 * each frame both set the layout height and request layout, and each runs for one millisecond per
 * dp of travel.
 */
package net.fenvizo.favorapp.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Expands or collapses a view by animating its height. */
public class ViewAnimationUtils {

    public static void expand(final View view) {
        // An exact parent width and an unspecified height give the height the content needs when
        // wrapped at that width. If the parent hasn't been laid out yet, its width reads as 0.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int target = view.getMeasuredHeight();
        // The height is set before the view becomes visible, so the first layout shows it at 1 px
        // rather than at full height.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float time, Transformation t) {
                // With a target of 300 at time 0.5, the height is 150. The last frame restores
                // WRAP_CONTENT, so later content changes resize the view.
                view.getLayoutParams().height = time == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : Math.max(1, (int) (target * time));
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(duration(target, view));
        view.startAnimation(animation);
    }

    public static void collapse(final View view) {
        final int initial = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float time, Transformation t) {
                if (time == 1) {
                    view.setVisibility(View.GONE);
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    // With an initial height of 300 at time 0.25, the height is 300 - 75 = 225.
                    // The final frame resets the height to WRAP_CONTENT, so a later expand
                    // measures afresh.
                    view.getLayoutParams().height = initial - (int) (initial * time);
                }
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(duration(initial, view));
        view.startAnimation(animation);
    }

    /** One millisecond per density-independent pixel. */
    private static long duration(int px, View view) {
        // For example, 300 px at density 2 gives 150 ms.
        return (long) (px / view.getContext().getResources().getDisplayMetrics().density);
    }
}
