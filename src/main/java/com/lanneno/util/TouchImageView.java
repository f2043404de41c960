/*
 * Shows an image through a matrix that fit() resets to a centred fit whenever the drawable or the
 * view size changes. A pinch scales that matrix around the fingers, and a one-finger move
 * translates it. The scale field tracks zoom relative to the fit, so the pinch can be held between
 * 1 and MAX_SCALE. onTouchEvent passes every event to the scale detector first, then follows one
 * active pointer for dragging; dragging pauses while a pinch is in progress.
 */
package com.lanneno.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that opens fitted and centred in the view; a pinch zooms it (between that size and
 * five times that) and a drag moves it.
 */
public class TouchImageView extends AppCompatImageView {
    /**
     * Upper bound of scale, relative to the fitted size; onScale's lower bound of 1 keeps the
     * image from shrinking below the fit.
     */
    private static final float MAX_SCALE = 5f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Zoom relative to the fit, kept in step with the matrix: fit() resets it to 1 and onScale
     * multiplies it by the factor actually applied.
     */
    private float scale = 1f;
    /**
     * Last position of the active pointer; each move translates by the difference from it.
     */
    private float lastX;
    private float lastY;
    /**
     * INVALID_POINTER_ID makes findPointerIndex return a negative index, so moves are ignored
     * until the next ACTION_DOWN.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX makes the view draw the image with the image matrix as given, so the scales and
        // translations below take effect.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The zoom is clamped and the factor recomputed. For example, scale 4.5 and
                // detector factor 1.2 give 5.4, clamped to 5, so the factor becomes 5 / 4.5 ≈ 1.11
                // and the matrix ends at exactly five times the fit.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = newScale / scale;
                scale = newScale;
                // Scaling about the focus point keeps the spot between the fingers fixed on
                // screen.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The fit depends on both the picture and the view size, so a new picture or size discards
        // any zoom or drag.
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Fits the picture into the view, centred: the smallest zoom. (The super constructor sets
     * the picture before this class's fields are set.) */
    private void fit() {
        Drawable drawable = getDrawable();
        if (drawable == null || matrix == null) {
            return;
        }
        // setRectToRect replaces the whole matrix. For example, a 1000x500 picture in a 400x400
        // view is scaled by 0.4 to 400x200 and moved down 100 to centre it.
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        scale = 1f;
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                if (index < 0) {
                    break;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                // During a pinch a move is not a drag, but lastX and lastY still update, so a
                // later drag starts from the finger's current spot without a jump.
                if (!scaleDetector.isInProgress()) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    setImageMatrix(matrix);
                }
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // When the dragging finger lifts, the drag goes on with another one.
                int index = event.getActionIndex();
                if (event.getPointerId(index) == activePointerId) {
                    // ACTION_POINTER_UP comes only while at least two pointers are down, so the
                    // other index, 0 or 1, exists.
                    int other = index == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(other);
                    lastX = event.getX(other);
                    lastY = event.getY(other);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        // Returning true for ACTION_DOWN makes the view receive the rest of the gesture.
        return true;
    }
}
