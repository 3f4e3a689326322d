/*
 * Handles the signature dialog's close button: after the shared duplicate-click filter, it hides
 * the dialog and takes the agreement back when the presenter says photos are not ready.
 */
package com.solronix.open.sales.view.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SignatureDismissClickListener implements View.OnClickListener {
    /**
     * Created once when the class loads from initStaticPart; each click wraps it in a new
     * JoinPoint.
     */
    public static JoinPoint.StaticPart staticPart = null;

    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("SignUpUploadDataStepTwoPersonalFragment.java", SignatureDismissClickListener.class);
        staticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.fragment.SignUpUploadDataStepTwoPersonalFragment$8", "android.view.View", "v", "", "void"), 453);
    }

    public final SignUpUploadDataStepTwoPersonalFragment fragment;

    public SignatureDismissClickListener(SignUpUploadDataStepTwoPersonalFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
        SignatureDismissClickListener.filterClick(this, v, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void filterClick(SignatureDismissClickListener listener, View view, JoinPoint joinPoint, FilterOnClickEvent filterOnClickEvent, ProceedingJoinPoint proceedingJoinPoint) {
        // Shares FilterOnClickEvent's static last click time with the other signature listeners,
        // so a quick click on any of them can block this one.
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                SignatureDismissClickListener.handleClick(listener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }

    public static final void handleClick(SignatureDismissClickListener listener, View v, JoinPoint joinPoint) {
        // Hiding keeps the dialog and its strokes for reuse. Unchecking the box does not reopen
        // the dialog, but the next check does; if photos are ready, the box stays checked.
        listener.fragment.dismissSignatureDialog();
        if (!listener.fragment.mPresenter.isPhotoReady()) {
            listener.fragment.mCheckBoxAgreeAgreement.setChecked(false);
        }
    }
}
