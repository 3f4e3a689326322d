/*
 * Saves what the user wrote in the signature dialog and starts compressing and uploading it. A
 * click first passes the shared throttle in filterOnClick. saveSignatureOnClick then finds the
 * SignatureView in the dialog, writes its contents to the presenter's photo file, closes the
 * dialog and asks the presenter to compress that file. SignUpUploadDataStepTwoCompanyFragment$9$1
 * receives the resulting bitmap, uploads it and deletes the file.
 */
package com.solronix.open.sales.view.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.solronix.open.sales.R;
import com.solronix.open.sales.utils.FilterOnClickEvent;
import com.solronix.open.sales.widget.SignatureView;

import java.io.File;
import java.io.IOException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SignUpUploadDataStepTwoCompanyFragment$9 implements View.OnClickListener {
    public final SignUpUploadDataStepTwoCompanyFragment fragment;

    public SignUpUploadDataStepTwoCompanyFragment$9(SignUpUploadDataStepTwoCompanyFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        filterOnClick(this, v, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
    
    // 过滤短时间内的重复点击
    public static final void filterOnClick(SignUpUploadDataStepTwoCompanyFragment$9 outer, View v, JoinPoint joinPoint,
            FilterOnClickEvent event, ProceedingJoinPoint proceedingJoinPoint) {
        // A click is accepted only when the uptime since the last accepted click, across all users
        // of FilterOnClickEvent, is at least the click interval. Otherwise it is only logged.
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());

            try {
                // Any Throwable from saving or compressing is printed and swallowed, so onClick
                // always returns normally.
                saveSignatureOnClick(outer, v, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }
    
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    static {
        // Sets ajc$tjp_0 when the class loads, so every onClick has a static part to build its
        // join point from.
        preClinit();
    }

    public static void preClinit() {
        Factory factory = new Factory("SignUpUploadDataStepTwoCompanyFragment.java", SignUpUploadDataStepTwoCompanyFragment$9.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.fragment.SignUpUploadDataStepTwoCompanyFragment$9", "android.view.View", "v", "", "void"), 413);
    }
    
    public static final void saveSignatureOnClick(SignUpUploadDataStepTwoCompanyFragment$9 outer, View v, JoinPoint joinPoint) {
            // If the dialog was never created, or was released when the view was destroyed, the
            // click does nothing.
            if (outer.fragment.mDialogSignature != null) {
                SignatureView signatureView = ButterKnife.findById(outer.fragment.mDialogSignature, R.id.signatureView_dialog_signature);
                // getTouched gates saving. An untouched pad only shows a toast and leaves the
                // dialog open so the user can sign.
                if (signatureView.getTouched()) {
                    try {
                        // On an IOException the pad is cleared, a failure toast is shown and the
                        // dialog is closed. The return keeps compression from running after a
                        // failed save.
                        signatureView.saveToFile(outer.fragment.mPresenter.getPhotoFile().getAbsolutePath());
                    } catch (IOException e) {
                        signatureView.clear();
                        outer.fragment.showToast(R.string.save_signature_file_fail);
                        outer.fragment.mDialogSignature.dismiss();
                        return;
                    }
                    // The dialog closes before compression starts. The callback later updates the
                    // fragment's signature slot on its own.
                    outer.fragment.mDialogSignature.dismiss();
                    File compressFile = outer.fragment.mPresenter.getPhotoFile();
                    // The same File goes to the callback so it can delete the file once
                    // compression reports back.
                    outer.fragment.mPresenter.compressPhoto(compressFile, new SignUpUploadDataStepTwoCompanyFragment$9$1(outer, compressFile));
                } else {
                    outer.fragment.showToast(R.string.you_have_not_written_your_signature_yet);
                }
            }
    }
}
