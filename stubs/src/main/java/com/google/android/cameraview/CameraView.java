// Stand-in for CameraView (not served by any registry): a camera device without a lens. While
// started it shows a plain preview colour (one per facing) and follows the device orientation;
// captureImage hands the callback, on the main thread, a small JPEG of that solid colour made with
// android.graphics.Bitmap. A capture while stopped is ignored, as a closed camera takes nothing.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.OrientationEventListener;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;

public class CameraView extends FrameLayout {

    private static final int PICTURE_WIDTH = 160;
    private static final int PICTURE_HEIGHT = 120;
    private static final int COLOR_BACK = 0xFF607D8B;
    private static final int COLOR_FRONT = 0xFF8D6E63;

    private final OrientationEventListener mOrientationListener;
    private int mFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /** 0 off, 1 on, 3 auto (the values the app uses). */
    private int mFlash;
    private int mOrientation;
    private boolean mStarted;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOrientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation != ORIENTATION_UNKNOWN) {
                    mOrientation = orientation;
                }
            }
        };
    }

    public void start() {
        mStarted = true;
        setBackgroundColor(previewColor());
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }
    }

    public void stop() {
        mStarted = false;
        mOrientationListener.disable();
    }

    public void captureImage(final CameraViewImpl.ImageCapturedCallback callback) {
        if (!mStarted) {
            return;
        }
        final int color = previewColor();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bitmap picture = Bitmap.createBitmap(PICTURE_WIDTH, PICTURE_HEIGHT, Bitmap.Config.ARGB_8888);
                picture.eraseColor(color);
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                picture.recycle();
                callback.imageCaptured(jpeg.toByteArray());
            }
        });
    }

    public int getFacing() {
        return mFacing;
    }

    public void setFacing(int facing) {
        mFacing = facing;
        if (mStarted) {
            setBackgroundColor(previewColor());
        }
    }

    public int getFlash() {
        return mFlash;
    }

    public void setFlash(int flash) {
        mFlash = flash;
    }

    /** The device orientation in degrees (0-359) last reported by the sensor, 0 until known. */
    public int getOrientation() {
        return mOrientation;
    }

    private int previewColor() {
        return mFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? COLOR_FRONT : COLOR_BACK;
    }
}
