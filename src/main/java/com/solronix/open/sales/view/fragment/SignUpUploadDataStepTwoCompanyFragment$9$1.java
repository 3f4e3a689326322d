/*
 * Receives the compressed signature bitmap. On success it shows the bitmap in the signature slot,
 * resets progress to 0 and uploads it as type 3, which the fragment's upload result handlers route
 * to the signature view. On failure it hides the slot.
 */
package com.solronix.open.sales.view.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;

public class SignUpUploadDataStepTwoCompanyFragment$9$1 implements BitmapCallback {
    
    @Override
    public void callback(boolean isSuccess, Bitmap bitmap) {
        if (isSuccess) {
            listener.fragment.mProportionImageViewSignature.setVisibility(View.VISIBLE);
            listener.fragment.mProportionImageViewSignature.setImageBitmap(bitmap);
            listener.fragment.mProportionImageViewSignature.setProgress(0);
            listener.fragment.mPresenter.uploadPhoto(3, bitmap);
        } else {
            listener.fragment.mProportionImageViewSignature.setVisibility(View.GONE);
        }

        // The saved signature file is deleted whether or not compression succeeded, once the
        // bitmap outcome is known.
        file.delete();
    }
    public final SignUpUploadDataStepTwoCompanyFragment$9 listener;
    public final File file;
    public SignUpUploadDataStepTwoCompanyFragment$9$1(SignUpUploadDataStepTwoCompanyFragment$9 listener, File file) {
        this.listener = listener;
        this.file = file;
    }
}
