/*
 * Handles the signature dialog's clear button: each click builds an AspectJ join point, passes a
 * time-based duplicate-click filter, and if accepted wipes the strokes on the dialog's
 * SignatureView.
 */
package com.solronix.open.sales.view.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.solronix.open.sales.R;
import com.solronix.open.sales.utils.FilterOnClickEvent;
import com.solronix.open.sales.widget.SignatureView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SignatureClearClickListener implements View.OnClickListener {
    /**
     * Describes the onClick execution. It is created once when the class loads and wrapped into a
     * fresh JoinPoint on each click.
     */
    public static JoinPoint.StaticPart staticPart = null;

    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("SignUpUploadDataStepTwoPersonalFragment.java", SignatureClearClickListener.class);
        staticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.fragment.SignUpUploadDataStepTwoPersonalFragment$7", "android.view.View", "v", "", "void"), 444);
    }

    public final SignUpUploadDataStepTwoPersonalFragment fragment;

    public SignatureClearClickListener(SignUpUploadDataStepTwoPersonalFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
        SignatureClearClickListener.filterClick(this, v, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }


    public static final void filterClick(SignatureClearClickListener listener, View view, JoinPoint joinPoint, FilterOnClickEvent filterOnClickEvent, ProceedingJoinPoint proceedingJoinPoint) {
        // The last click time is read and written through static FilterOnClickEvent methods, so it
        // is shared with the other listeners that use it. A clear click soon after a save or
        // dismiss click is dropped with a warning. elapsedRealtime is not affected by wall-clock
        // changes.
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                // Any Throwable from the handler is printed and swallowed, so it never reaches the
                // view.
                SignatureClearClickListener.handleClick(listener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }


    public static final void handleClick(SignatureClearClickListener listener, View v, JoinPoint joinPoint) {
        // The dialog is null before the first show and after onDestroyView; a click then does
        // nothing.
        if (listener.fragment.mDialogSignature != null) {
            SignatureView signatureView = ButterKnife.findById(listener.fragment.mDialogSignature, R.id.signatureView_dialog_signature);
            signatureView.clear();
        }
    }
}
