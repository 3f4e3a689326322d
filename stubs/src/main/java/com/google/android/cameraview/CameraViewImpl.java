// Stand-in for CameraView's CameraViewImpl (not served by any registry): only the capture callback
// type the app names; the stand-in CameraView plays the camera device itself.
package com.google.android.cameraview;

public abstract class CameraViewImpl {

    public interface ImageCapturedCallback {

        void imageCaptured(byte[] data);
    }
}
