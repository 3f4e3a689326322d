// Stand-in for the maker's QR library (com.solronix.frame.qrcode, not served by any registry): the
// scanner view's interface and the listener that gets what it decodes.
package com.solronix.frame.qrcode;

import android.os.Bundle;

public interface ICaptureView {

    /** setMode values (the ones the app uses): QR codes, bar codes, or both. */
    int MODE_QR_CODE = 256;
    int MODE_BAR_CODE = 512;
    int MODE_ALL = 1024;

    void setMode(int mode);

    void setOnDecodeResultListener(OnDecodeResultListener listener);

    /** Opens the camera and scans its frames until pause. */
    void resume();

    void pause();

    interface OnDecodeResultListener {

        /**
         * A decoded code: its text and extras ("format", the zxing format name). Return true to
         * stop scanning, false to go on with the next frame.
         */
        boolean onResult(String result, Bundle extras);
    }
}
