/*
 * Checks CaptureActivity's decode path under Robolectric by handing its capture view a QR bitmap
 * drawn with zxing in place of a camera frame, then advancing the main looper two seconds. A
 * decoded code finishes the activity with RESULT_OK and the text in the "result" extra. With
 * TYPE_0, a 7-character code is refused with the code_is_wrong toast and a 19-character one is
 * returned. A null picture leaves the scanner running with no result. Every test builds its
 * controller through scanner, and the teardown destroys it.
 */
package com.solronix.open.sales;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solronix.open.sales.contract.CaptureContract;
import com.solronix.open.sales.view.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scanner decodes the camera's frame and hands the text back to the screen that opened it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {

    private ActivityController<CaptureActivity> mController;

    private CaptureActivity scanner(int type) {
        mController = Robolectric.buildActivity(CaptureActivity.class,
                CaptureActivity.createIntent(RuntimeEnvironment.getApplication(), (byte) type)).setup();
        return mController.get();
    }

    /** The scanner stops taking frames, so none reaches the next test. */
    @After
    public void closeScanner() {
        // mController is always set here, because each test calls scanner first.
        mController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A QR code of the text, drawn with zxing as a black-on-white picture. */
    private static Bitmap qrCode(String text) throws Exception {
        // 240 by 240 is requested, but the bitmap is sized from the matrix itself, and each module
        // becomes a black or white ARGB pixel.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap picture = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return picture;
    }

    /** Lets the scanner take a few frames. */
    private static void scan(CaptureActivity scanner, Bitmap picture) {
        scanner.mCaptureView.setPicture(picture);
        // Two seconds of looper time gives the capture loop room for several frames before the
        // assertions look at the outcome.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void scannedQrCodeComesBackToTheCaller() throws Exception {
        CaptureActivity scanner = scanner(CaptureContract.TYPE_2);
        scan(scanner, qrCode("DEV-7F3A-0042"));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("DEV-7F3A-0042", shadowOf(scanner).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void cardNumberScanReturnsOnly19Characters() throws Exception {
        CaptureActivity scanner = scanner(CaptureContract.TYPE_0);
        scan(scanner, qrCode("8986011"));
        // A refused code leaves the scanner open, which is why the second scan in the same
        // activity can still succeed.
        assertFalse(scanner.isFinishing());
        assertEquals(scanner.getString(R.string.code_is_wrong), ShadowToast.getTextOfLatestToast());

        scan(scanner, qrCode("8986011912345678901"));
        assertTrue(scanner.isFinishing());
        assertEquals("8986011912345678901", shadowOf(scanner).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void unreadableFrameKeepsScanning() {
        // nothing held before the camera: its plain frame has no code
        CaptureActivity scanner = scanner(CaptureContract.TYPE_2);
        scan(scanner, null);
        assertFalse(scanner.isFinishing());
        assertNull(shadowOf(scanner).getResultIntent());
    }
}
