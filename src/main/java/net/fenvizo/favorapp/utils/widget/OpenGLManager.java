/*
 * Registers itself as its own touch listener and forwards only ACTION_DOWN events, with the view's
 * current width and height, to an optional TouchListener. Other actions pass through untouched,
 * and the event is never marked consumed.
 */
package net.fenvizo.favorapp.utils.widget;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class OpenGLManager extends GLSurfaceView implements View.OnTouchListener {

    /**
     * Stays null until setTouchListener is called; while null, down events are dropped.
     */
    private TouchListener touchListener;

    public interface TouchListener {
        void onTouch(MotionEvent event, int width, int height);
    }

    public OpenGLManager(Context context) {
        this(context, null);
    }

    public OpenGLManager(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnTouchListener(this);
    }

    /**
     * 处理触摸事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (touchListener != null) {
                    // Width and height are read at event time, so they match the view's size after
                    // any layout change.
                    touchListener.onTouch(event, v.getWidth(), v.getHeight());
                }
                break;
        }
        // Returning false lets the view's own onTouchEvent still run for every event.
        return false;
    }

    public void setTouchListener(TouchListener listener) {
        this.touchListener = listener;
    }
}
