/*
 * Forces its height to follow its measured width in a 9:16 portrait ratio, whatever the height
 * spec allows.
 */
package net.fenvizo.favorapp.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraFrameView extends FrameLayout {
    public CameraFrameView(Context context) {
        super(context);
    }

    public CameraFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measure = getMeasuredWidth();
        // 9:16 portrait frame based on the measured width
        setMeasuredDimension(measure, measure / 9 * 16);
    }
}
