/*
 * Receives the result of compressing the saved signature file: on success it shows the bitmap and
 * starts the upload as index 3, on failure it hides the signature image, and it deletes the file
 * in both cases.
 */
package com.solronix.open.sales.view.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;

public class SignatureSaveCallback implements BitmapCallback {
    public final SignatureSaveClickListener listener;
    public final File file;

    public SignatureSaveCallback(SignatureSaveClickListener listener, File file) {
        this.listener = listener;
        this.file = file;
    }

    @Override
    public void callback(boolean isSuccess, Bitmap bitmap) {
        if (isSuccess) {
            listener.fragment.mProportionImageViewSignature.setVisibility(View.VISIBLE);
            listener.fragment.mProportionImageViewSignature.setImageBitmap(bitmap);
            // 0.0 marks the signature as uploading. Index 3 is handled by the default branch of
            // onUploadPhotoSuccess and onUploadPhotoFail.
            listener.fragment.mProportionImageViewSignature.setProgress(0.0F);
            listener.fragment.mPresenter.uploadPhoto(3, bitmap);
        } else {
            listener.fragment.mProportionImageViewSignature.setVisibility(View.GONE);
        }
        // The file is deleted only after compression has reported back, because the compression
        // reads from it.
        file.delete();
    }
}
