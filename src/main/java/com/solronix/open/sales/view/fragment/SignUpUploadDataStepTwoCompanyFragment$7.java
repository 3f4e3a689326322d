/*
 * Clears the handwriting in the signature dialog when its clear control is clicked, and drops
 * repeated clicks that come too soon after the last one. onClick wraps the click in an AspectJ
 * join point, built from the static part prepared when the class loads, and hands it to
 * filterOnClick. filterOnClick compares the current uptime with the last click time held by
 * FilterOnClickEvent. Only when enough time has passed does it record the new time and run
 * clearSignatureOnClick, which reaches the dialog through the fragment this listener holds.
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

public class SignUpUploadDataStepTwoCompanyFragment$7 implements View.OnClickListener {
    public final SignUpUploadDataStepTwoCompanyFragment fragment;

    public SignUpUploadDataStepTwoCompanyFragment$7(SignUpUploadDataStepTwoCompanyFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        filterOnClick(this, v, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
    
    // 过滤短时间内的重复点击
    public static final void filterOnClick(SignUpUploadDataStepTwoCompanyFragment$7 outer, View v, JoinPoint joinPoint,
            FilterOnClickEvent event, ProceedingJoinPoint proceedingJoinPoint) {
        // Uses SystemClock.elapsedRealtime, which keeps counting through deep sleep and does not
        // move with wall-clock changes. The last click time comes from FilterOnClickEvent's static
        // accessors, so an accepted click on another listener that uses them also counts here.
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());

            // Any Throwable from the action is printed and swallowed here, so it does not
            // propagate out of onClick.
            try {
                clearSignatureOnClick(outer, v, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }
    
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    static {
        // Runs when the class loads, before any instance exists, so ajc$tjp_0 is set before the
        // first onClick reads it.
        preClinit();
    }

    public static void preClinit() {
        Factory factory = new Factory("SignUpUploadDataStepTwoCompanyFragment.java", SignUpUploadDataStepTwoCompanyFragment$7.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.fragment.SignUpUploadDataStepTwoCompanyFragment$7", "android.view.View", "v", "", "void"), 397);
    }
    
    public static final void clearSignatureOnClick(SignUpUploadDataStepTwoCompanyFragment$7 outer, View v, JoinPoint joinPoint) {
            // mDialogSignature stays null until the fragment first shows the signature dialog, and
            // it is reset to null when the view is destroyed; a click in either case does nothing.
            if (outer.fragment.mDialogSignature != null) {
                ((SignatureView) ButterKnife.findById(outer.fragment.mDialogSignature, R.id.signatureView_dialog_signature)).clear();
            }
    }
}
