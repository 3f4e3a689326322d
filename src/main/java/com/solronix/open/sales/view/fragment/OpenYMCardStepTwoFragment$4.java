/*
 * Confirms the signature drawn in the fragment's signature dialog. A touched pad has its bitmap
 * shown in the fragment's signature image and sent to the presenter as upload type 3, and the
 * dialog closes. An untouched pad gets a toast and the dialog stays open. Clicks take the same
 * path as the other dialog listeners: onClick builds an AspectJ join point from the static part
 * made at class load, and onClickBodyAdvice lets it through only after the FilterOnClickEvent
 * interval.
 */
package com.solronix.open.sales.view.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.solronix.open.sales.R;
import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OpenYMCardStepTwoFragment$4 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final OpenYMCardStepTwoFragment fragment;

    static {
        initStaticParts();
    }

    public OpenYMCardStepTwoFragment$4(OpenYMCardStepTwoFragment fragment) {
        this.fragment = fragment;
    }

    public static void initStaticParts() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("OpenYMCardStepTwoFragment.java", OpenYMCardStepTwoFragment$4.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.solronix.open.sales.view.fragment.OpenYMCardStepTwoFragment$4", "android.view.View", "v", "",
                "void"), 407);
    }

    public static final void onClickBody(OpenYMCardStepTwoFragment$4 listener, View view, JoinPoint joinPoint) {
        if (listener.fragment.mDialogSignature != null) {
            OpenYMCardStepTwoFragment fragment = listener.fragment;
            // The pad found here is also stored on the fragment, where clearUi later clears it
            // when the card is read again.
            fragment.mSignatureView = ButterKnife.findById(fragment.mDialogSignature,
                    R.id.signatureView_dialog_signature);
            if (fragment.mSignatureView.getTouched()) {
                fragment.mPiv.setVisibility(View.VISIBLE);
                fragment.mPiv.setImageBitmap(fragment.mSignatureView.getBitmap());
                // Type 3 is the signature. When its upload succeeds, the fragment's
                // onPhotoUploaded sets the image's progress to 4, which checkCanBeUploaded
                // requires when a signature is needed.
                fragment.mPresenter.uploadPhoto(3, fragment.mSignatureView.getBitmap());
                fragment.mSignatureView.setVisibility(View.VISIBLE);
                fragment.mDialogSignature.dismiss();
            } else {
                // The dialog is left open so the signature can still be drawn.
                fragment.showToast(R.string.you_have_not_written_your_signature_yet);
            }
        }
    }

    // Runs the click only when the filter interval has passed since the last accepted click
    public static final void onClickBodyAdvice(OpenYMCardStepTwoFragment$4 listener, View view, JoinPoint joinPoint,
            FilterOnClickEvent aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // The time is stored before the body runs, so a body that throws still counts as an
            // accepted click.
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                onClickBody(listener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        onClickBodyAdvice(this, view, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
