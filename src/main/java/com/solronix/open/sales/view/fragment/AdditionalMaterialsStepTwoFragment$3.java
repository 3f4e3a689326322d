/*
 * Accepts the signature in the fragment's dialog. If the pad was drawn on, it shows the pad's
 * bitmap in the fragment's preview, reveals the notice, passes the bitmap to the presenter's
 * saveBitmap under index 3 and closes the dialog; otherwise it shows a toast and leaves the dialog
 * open. onClick wraps the click in a join point from the static clickJoinPoint and routes it
 * through filterDuplicateClick, which throttles clicks using a last-click time shared through
 * static FilterOnClickEvent accessors. Index 3 is the index the fragment's onPhotoUploaded and
 * onPhotoNotUploaded treat as the signature preview.
 */
package com.solronix.open.sales.view.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.AdditionalMaterialsContract;
import com.solronix.open.sales.utils.FilterOnClickEvent;
import com.solronix.open.sales.widget.SignatureView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * function: 确定签名板
 */

public class AdditionalMaterialsStepTwoFragment$3 implements View.OnClickListener {
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public final AdditionalMaterialsStepTwoFragment fragment;
    public AdditionalMaterialsStepTwoFragment$3(AdditionalMaterialsStepTwoFragment fragment) {
        this.fragment = fragment;
    }

    public static final void onClick_aroundBody0(AdditionalMaterialsStepTwoFragment$3 listener, View view, JoinPoint joinPoint) {
        if (listener.fragment.mDialogSignature != null) {
            // The view is cached on the fragment on every accepted click so that clearUi can wipe
            // the pad when the user starts over.
            listener.fragment.mSignatureView = (SignatureView) ButterKnife.findById(listener.fragment.mDialogSignature, R.id.signatureView_dialog_signature);
            // An untouched pad is not saved, and the preview and agreement state stay as they
            // were.
            if (listener.fragment.mSignatureView.getTouched()) {
                // 0 is View.VISIBLE; a visible preview is what lets the cancel listener leave the
                // agreement box checked.
                listener.fragment.mPiv.setVisibility(0);
                // The same bitmap is fetched again for saveBitmap; index 3 matches the signature
                // branch of onPhotoUploaded, which sets the preview progress to the 4 that
                // checkCanBeUploaded requires.
                listener.fragment.mPiv.setImageBitmap(listener.fragment.mSignatureView.getBitmap());
                listener.fragment.mTextViewSignNotice.setVisibility(0);
                ((AdditionalMaterialsContract.Presenter)listener.fragment.mPresenter).saveBitmap(3, listener.fragment.mSignatureView.getBitmap());
                listener.fragment.mDialogSignature.dismiss();
            } else {
                listener.fragment.showToast(R.string.you_have_not_written_your_signature_yet);
            }
        }

    }

    public static final void filterDuplicateClick(AdditionalMaterialsStepTwoFragment$3 listener, View view, JoinPoint joinPoint,
            FilterOnClickEvent aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // Same throttle as the other dialog listeners: stamp the time first, then run the
            // body.
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                onClick_aroundBody0(listener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                // Throwables from the body are printed, not rethrown.
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }

    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        filterDuplicateClick(this, view, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("AdditionalMaterialsStepTwoFragment.java", AdditionalMaterialsStepTwoFragment$3.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.fragment.AdditionalMaterialsStepTwoFragment$3", "android.view.View", "v", "", "void"), 358);
    }

    static {
        initJoinPoint();
    }
}
