/*
 * Shows a picture through an image matrix built from two parts: a base matrix that fits the
 * drawable, centred, into the view, and a user matrix that the pinch, drag and double-tap gestures
 * change. Each gesture edits the user matrix, then applyMatrix shifts it so the picture stays in
 * view and sets base-then-user as the image matrix. A new drawable or a new view size resets both
 * matrices. Every touch goes to the scale detector, and to the gesture detector only while no
 * pinch is in progress.
 */
package com.solronix.open.sales.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 可缩放的图片控件: the picture starts fitted to the view; pinch zooms up to MAX_SCALE, a drag
 * pans the zoomed picture and a double tap toggles between fitted and double size.
 */
public class ZoomImageView extends AppCompatImageView {

    public static final float MAX_SCALE = 4f;
    public static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * Fits the picture into the view.
     */
    public final Matrix mBaseMatrix = new Matrix();
    /**
     * The user's zoom and pan on top of mBaseMatrix.
     */
    public final Matrix mSuppMatrix = new Matrix();
    /**
     * Scratch matrix reused for each base-then-user product, so applying a gesture allocates no
     * new Matrix.
     */
    public final Matrix mDrawMatrix = new Matrix();
    public final RectF mRect = new RectF();
    /**
     * Buffer for Matrix.getValues, read only by getScale.
     */
    public final float[] mValues = new float[9];
    public ScaleGestureDetector mScaleDetector;
    public GestureDetector mGestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Keep the total zoom between fitted and MAX_SCALE
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                // Example: at scale 3 a pinch factor of 2 is capped at 4/3, giving 4; at scale 1 a
                // factor of 0.5 is raised to 1, keeping the fitted size.
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances run opposite to the finger, hence the negation; applyMatrix
                // then takes back any part of the pan that would open a gap, so a fitted picture
                // does not move.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Above fitted, the tap goes back to fitted; otherwise it doubles around the
                // tapped point.
                if (getScale() > 1f) {
                    mSuppMatrix.reset();
                } else {
                    mSuppMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture drops the user's zoom and is fitted again.
        resetMatrix();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The base fit depends on the view size, so it is rebuilt; before the first layout the
        // size is 0 and resetMatrix leaves the base as identity.
        resetMatrix();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // The scale detector gets every event so it can follow a pinch from its start; returning
        // true keeps the rest of the gesture coming to this view.
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Zoom on top of the fitted size; 1 means fitted.
     */
    public float getScale() {
        // The user matrix is only ever scaled uniformly and translated, so MSCALE_X is its zoom,
        // relative to the fitted size.
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    private void resetMatrix() {
        // setImageDrawable runs from the super constructor, before the fields exist
        if (mSuppMatrix == null) {
            return;
        }
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        Drawable drawable = getDrawable();
        // Without a drawable, a laid-out size or a positive intrinsic size, the base stays
        // identity and the picture is drawn at its own size.
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // CENTER keeps the aspect and fits the whole picture inside the view; e.g. 2000x1000
            // in a 1000x1000 view scales by 0.5 and sits 250 px down.
            mBaseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * Keeps the picture on screen: centred along an axis where it is smaller than the view,
     * otherwise with no gap at either edge.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
            // Maps the drawable's bounds through base-then-user to find where the picture would
            // land, then moves the user matrix by the correction for each axis.
            mRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mDrawMatrix.mapRect(mRect);
            mSuppMatrix.postTranslate(correction(mRect.left, mRect.right, getWidth()),
                    correction(mRect.top, mRect.bottom, getHeight()));
        }
        // Rebuilt after the correction so the drawn matrix includes the shift.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }

    private static float correction(float start, float end, int viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            // Smaller than the view on this axis: centre it. E.g. start 100, end 500 in 1000 px
            // gives 300 - 100 = 200, moving it to 300..700.
            return (viewSize - size) / 2 - start;
        }
        // Larger than the view: a gap at the start is pulled back to 0, otherwise a gap at the end
        // is pulled to viewSize; e.g. start -50, end 900 in 1000 px gives +100.
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }
}
