/*
 * Handles the signature dialog's save button: after the shared duplicate-click filter, it writes
 * the pad to the presenter's photo file, closes the dialog and passes the file to compression,
 * whose result SignatureSaveCallback handles.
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

public class SignatureSaveClickListener implements View.OnClickListener {
    /**
     * Built once when the class loads and wrapped into a new JoinPoint on each click.
     */
    public static JoinPoint.StaticPart staticPart = null;

    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("SignUpUploadDataStepTwoPersonalFragment.java", SignatureSaveClickListener.class);
        staticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.fragment.SignUpUploadDataStepTwoPersonalFragment$9", "android.view.View", "v", "", "void"), 460);
    }

    public final SignUpUploadDataStepTwoPersonalFragment fragment;

    public SignatureSaveClickListener(SignUpUploadDataStepTwoPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
        SignatureSaveClickListener.filterClick(this, v, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }


    public static final void filterClick(SignatureSaveClickListener listener, View view, JoinPoint joinPoint, FilterOnClickEvent filterOnClickEvent, ProceedingJoinPoint proceedingJoinPoint) {
        // The static last click time in FilterOnClickEvent is shared with the clear and dismiss
        // listeners, so a save soon after either of them is filtered.
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                SignatureSaveClickListener.handleClick(listener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }


    public static final void handleClick(SignatureSaveClickListener listener, View v, JoinPoint joinPoint) {
        // With no dialog there is no pad to read, so the click does nothing.
        if (listener.fragment.mDialogSignature != null) {
            SignatureView signatureView = ButterKnife.findById(listener.fragment.mDialogSignature, R.id.signatureView_dialog_signature);
            // An untouched pad is rejected with a toast and the dialog stays open so the user can
            // sign.
            if (signatureView.getTouched()) {
                try {
                    signatureView.saveToFile(listener.fragment.mPresenter.getPhotoFile().getAbsolutePath());
                } catch (IOException e) {
                    // On a write failure the pad is cleared and the dialog closed, so the user
                    // starts a fresh signature; the agreement box stays checked.
                    signatureView.clear();
                    listener.fragment.showToast(R.string.save_signature_file_fail);
                    listener.fragment.mDialogSignature.dismiss();
                    return;
                }
                listener.fragment.mDialogSignature.dismiss();
                // getPhotoFile is called again here, so the same file is only compressed if the
                // presenter returns the path it gave for saveToFile.
                File file = listener.fragment.mPresenter.getPhotoFile();
                listener.fragment.mPresenter.compressPhoto(file, new SignatureSaveCallback(listener, file));
            } else {
                listener.fragment.showToast(R.string.you_have_not_written_your_signature_yet);
            }
        }
    }
}
