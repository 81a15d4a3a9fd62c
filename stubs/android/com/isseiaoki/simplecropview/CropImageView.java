// Stand-in for SimpleCropView's CropImageView, a working crop view: it shows a bitmap fitted to
// the view with a crop frame that a drag moves (inside the frame) or resizes (near an edge), turns
// the bitmap by 90 degrees, and gives the framed part as a new bitmap; the frame can be hidden.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public enum RotateDegrees {
        /**
         * SimpleCropView's RotateDegrees also has turns of 180 and 270 degrees both ways; this
         * stub offers only quarter turns either way.
         */
        ROTATE_90D(90), ROTATE_M90D(-90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }
    }

    private static final float MIN_SIZE = 16f;
    private final Paint framePaint = new Paint();
    private Bitmap bitmap;
    /** The frame in bitmap pixels. */
    private final RectF frame = new RectF();
    private float lastX;
    private float lastY;
    private int dragEdges;
    private boolean cropEnabled = true;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3f);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        if (bm != null) {
            frame.set(0, 0, bm.getWidth(), bm.getHeight());
        }
        super.setImageBitmap(bm);
    }

    /** Shows and lets the user drag the crop frame, or hides it. */
    public void setCropEnabled(boolean enabled) {
        cropEnabled = enabled;
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.value);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.round(frame.left));
        int top = Math.max(0, Math.round(frame.top));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(frame.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(frame.height())));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && cropEnabled) {
            RectF shown = new RectF(frame);
            getImageMatrix().mapRect(shown);
            shown.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(shown, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !isEnabled() || !cropEnabled) {
            return super.onTouchEvent(event);
        }
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragEdges = edgesNear(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                drag(point[0] - lastX, point[1] - lastY);
                invalidate();
                break;
            default:
                break;
        }
        lastX = point[0];
        lastY = point[1];
        return true;
    }

    /** Bits 1 left, 2 top, 4 right, 8 bottom; 15 moves the whole frame. */
    private int edgesNear(float x, float y) {
        // SimpleCropView resizes only by its four corner handles and moves the frame from its
        // centre. Here any edge within an eighth of the frame's longer side can be dragged alone,
        // and a touch near a corner takes both of its edges. For example, an 800 by 600 frame
        // gives a slop of 100 bitmap pixels.
        float slop = Math.max(frame.width(), frame.height()) / 8f;
        int edges = 0;
        if (Math.abs(x - frame.left) < slop) edges |= 1;
        if (Math.abs(y - frame.top) < slop) edges |= 2;
        if (Math.abs(x - frame.right) < slop) edges |= 4;
        if (Math.abs(y - frame.bottom) < slop) edges |= 8;
        return edges == 0 && frame.contains(x, y) ? 15 : edges;
    }

    private void drag(float dx, float dy) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        if (dragEdges == 15) {
            dx = Math.max(-frame.left, Math.min(width - frame.right, dx));
            dy = Math.max(-frame.top, Math.min(height - frame.bottom, dy));
            frame.offset(dx, dy);
            return;
        }
        if ((dragEdges & 1) != 0) frame.left = Math.max(0, Math.min(frame.right - MIN_SIZE, frame.left + dx));
        if ((dragEdges & 2) != 0) frame.top = Math.max(0, Math.min(frame.bottom - MIN_SIZE, frame.top + dy));
        if ((dragEdges & 4) != 0) frame.right = Math.min(width, Math.max(frame.left + MIN_SIZE, frame.right + dx));
        if ((dragEdges & 8) != 0) frame.bottom = Math.min(height, Math.max(frame.top + MIN_SIZE, frame.bottom + dy));
    }
}
