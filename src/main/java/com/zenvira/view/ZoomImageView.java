/*
 * Image view that draws through its own matrix. fitImage scales the picture to fit and centres it
 * whenever the image or the view size changes. Pinches multiply a zoom factor clamped to 1..4
 * around the pinch focus, and drags while zoomed translate the matrix. After every scale or pan
 * keepInView corrects the translation, and the touch handler tracks whether a gesture moved beyond
 * the touch slop to decide whether lifting the finger is a click.
 */
package com.zenvira.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Picture viewer: the image is fitted and centred, can be pinched up to 4x and dragged while
 * zoomed. A tap is a click, passed to the parent when this view has no listener of its own.
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    /**
     * Zoom relative to the fitted size, not the matrix scale; 1 means fitted, and fitImage
     * restores it.
     */
    private float zoom = 1f;
    private float downX, downY, lastX, lastY;
    /**
     * Set once a gesture passes the touch slop or pinches; an up without it counts as a tap.
     */
    private boolean moved;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new zoom and scales by the ratio actually applied: at zoom 3.5 a
                // factor of 1.5 gives next = 4 and factor = 4 / 3.5 ≈ 1.14.
                float next = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                float factor = next / zoom;
                zoom = next;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInView();
                moved = true;
                return true;
            }
        });
    }

    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        // Skipped until there is both an image and a laid-out size; onSizeChanged calls it again
        // once the view has been sized.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // The smaller ratio makes the whole picture fit: a 2000x1000 image in a 1000x1000 view
        // gets scale 0.5 and is moved down 250 px to centre it.
        float scale = Math.min(getWidth() / dw, getHeight() / dh);
        zoom = 1f;
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - dw * scale) / 2, (getHeight() - dh * scale) / 2);
        setImageMatrix(matrix);
    }

    /** Centres the image where it is smaller than the view, and leaves no gap at an edge elsewhere. */
    private void keepInView() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        matrix.postTranslate(correction(rect.left, rect.right, getWidth()), correction(rect.top, rect.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    private static float correction(float start, float end, int size) {
        if (end - start <= size) {
            // Centres the image on this axis: start 100, end 700, size 1000 gives (1000 - 600) / 2
            // - 100 = 100, moving the image to 200..800.
            return (size - (end - start)) / 2 - start;
        } else if (start > 0) {
            // The image is larger than the view but leaves a gap at the start, so its start edge
            // is pulled back to 0.
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // After a finger lifts, later moves report the other pointer, so the last position
                // jumps to it to avoid a sudden pan; the remaining pointer is index 1 if index 0
                // lifted, else index 0.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                // Pans only while zoomed and not pinching, by the distance since the previous
                // event rather than since the finger went down.
                if (!scaleDetector.isInProgress() && zoom > 1f) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInView();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                }
                break;
        }
        // While zoomed, a drag pans the picture instead of paging.
        if (zoom > 1f || event.getPointerCount() > 1) {
            // Any multi-touch also stops the parent from intercepting, so a pinch at zoom 1 is not
            // taken for a swipe of the parent.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public boolean performClick() {
        // With no listener of its own, the tap is handed to the parent's click handling.
        if (!hasOnClickListeners() && getParent() instanceof View) {
            return ((View) getParent()).performClick();
        }
        return super.performClick();
    }
}
