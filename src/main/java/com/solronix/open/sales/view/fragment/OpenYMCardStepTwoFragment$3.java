/*
 * Handles cancelling the signature dialog: it closes the dialog and, when the fragment's signature
 * image isn't visible, unticks the agreement checkbox. As with the other dialog listeners, onClick
 * wraps the call in an AspectJ join point whose static part is built once at class load.
 * onClickBodyAdvice runs onClickBody only when the throttle interval in FilterOnClickEvent has
 * elapsed.
 */
package com.solronix.open.sales.view.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OpenYMCardStepTwoFragment$3 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final OpenYMCardStepTwoFragment fragment;

    static {
        initStaticParts();
    }

    public OpenYMCardStepTwoFragment$3(OpenYMCardStepTwoFragment fragment) {
        this.fragment = fragment;
    }

    public static void initStaticParts() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("OpenYMCardStepTwoFragment.java", OpenYMCardStepTwoFragment$3.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.solronix.open.sales.view.fragment.OpenYMCardStepTwoFragment$3", "android.view.View", "v", "",
                "void"), 399);
    }

    public static final void onClickBody(OpenYMCardStepTwoFragment$3 listener, View view, JoinPoint joinPoint) {
        listener.fragment.mDialogSignature.dismiss();
        // The signature image is made visible when a signature is confirmed, so a visible image
        // keeps the agreement ticked. Otherwise the untick fires the fragment's onChecked, which
        // re-evaluates the next-step button.
        if (listener.fragment.mPiv.getVisibility() != View.VISIBLE) {
            listener.fragment.mCheckBox.setChecked(false);
        }
    }

    // Runs the click only when the filter interval has passed since the last accepted click
    public static final void onClickBodyAdvice(OpenYMCardStepTwoFragment$3 listener, View view, JoinPoint joinPoint,
            FilterOnClickEvent aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // The time is shared statically, so accepting this click also throttles the other
            // listeners that use FilterOnClickEvent.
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
