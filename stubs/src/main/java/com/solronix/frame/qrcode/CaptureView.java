// Stand-in for the maker's QR library's CaptureView (com.solronix.frame.qrcode, not served by any
// registry): a camera preview that, while resumed, takes a frame every FRAME_INTERVAL_MS and
// decodes it with zxing. The camera stand-in only sees a plain colour, so the host may hold a
// picture in front of it (setPicture): that picture is then the frame. What is reported is always
// what zxing reads from the pixels; a frame with no readable code just moves on to the next one.
package com.solronix.frame.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.cameraview.CameraView;
import com.google.android.cameraview.CameraViewImpl;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

public class CaptureView extends FrameLayout implements ICaptureView {

    private static final long FRAME_INTERVAL_MS = 300;

    private final CameraView mCamera;
    private final MultiFormatReader mReader = new MultiFormatReader();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mNextFrame = new Runnable() {
        @Override
        public void run() {
            takeFrame();
        }
    };
    private OnDecodeResultListener mListener;
    private Bitmap mPicture;
    private boolean mScanning;

    public CaptureView(Context context) {
        this(context, null);
    }

    public CaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCamera = new CameraView(context);
        addView(mCamera, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setMode(MODE_ALL);
    }

    @Override
    public void setMode(int mode) {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (mode == MODE_QR_CODE) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE));
        } else if (mode == MODE_BAR_CODE) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
                    BarcodeFormat.CODE_93, BarcodeFormat.CODABAR, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
                    BarcodeFormat.ITF, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E));
        }
        // any other mode: every format zxing reads
        mReader.setHints(hints);
    }

    @Override
    public void setOnDecodeResultListener(OnDecodeResultListener listener) {
        mListener = listener;
    }

    /** The picture held in front of the camera (null: none, the camera's own frame is scanned). */
    public void setPicture(Bitmap picture) {
        mPicture = picture;
    }

    @Override
    public void resume() {
        mCamera.start();
        mScanning = true;
        mHandler.removeCallbacks(mNextFrame);
        mHandler.postDelayed(mNextFrame, FRAME_INTERVAL_MS);
    }

    @Override
    public void pause() {
        mScanning = false;
        mHandler.removeCallbacks(mNextFrame);
        mCamera.stop();
    }

    private void takeFrame() {
        if (!mScanning) {
            return;
        }
        if (mPicture != null) {
            onFrame(mPicture);
            return;
        }
        mCamera.captureImage(new CameraViewImpl.ImageCapturedCallback() {
            @Override
            public void imageCaptured(byte[] data) {
                onFrame(BitmapFactory.decodeByteArray(data, 0, data.length));
            }
        });
    }

    private void onFrame(Bitmap frame) {
        if (!mScanning) {
            return;
        }
        Result result = decode(frame);
        if (result != null && mListener != null) {
            Bundle extras = new Bundle();
            extras.putString("format", result.getBarcodeFormat().name());
            if (mListener.onResult(result.getText(), extras)) {
                mScanning = false;
                return;
            }
        }
        mHandler.postDelayed(mNextFrame, FRAME_INTERVAL_MS);
    }

    /** The code zxing reads in the frame, or null. */
    private Result decode(Bitmap frame) {
        if (frame == null) {
            return null;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (ReaderException e) {
            return null;
        } finally {
            mReader.reset();
        }
    }
}
