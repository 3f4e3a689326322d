/*
 * Dismisses the read-card-failure dialog of OpenYMCardStepTwoFragment when its button is tapped,
 * and drops rapid repeat taps. onClick wraps the call in an AspectJ join point built from a static
 * part prepared once at class load. It then hands that join point to onClickBodyAdvice, which
 * compares the elapsed-realtime clock with the last accepted click time kept statically in
 * FilterOnClickEvent. Only accepted clicks reach onClickBody.
 */
package com.solronix.open.sales.view.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OpenYMCardStepTwoFragment$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final OpenYMCardStepTwoFragment fragment;

    static {
        // Runs once when the class loads, so every click reuses the same static part.
        initStaticParts();
    }

    public OpenYMCardStepTwoFragment$1(OpenYMCardStepTwoFragment fragment) {
        this.fragment = fragment;
    }

    public static void initStaticParts() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("OpenYMCardStepTwoFragment.java", OpenYMCardStepTwoFragment$1.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.solronix.open.sales.view.fragment.OpenYMCardStepTwoFragment$1", "android.view.View", "view", "",
                "void"), 224);
    }

    public static final void onClickBody(OpenYMCardStepTwoFragment$1 listener, View view, JoinPoint joinPoint) {
        // Reads the fragment's dialog field, which showReadCardFailDialog assigns before it
        // attaches this listener.
        listener.fragment.mDialogReadCardFail.dismiss();
    }

    // Runs the click only when the filter interval has passed since the last accepted click
    public static final void onClickBodyAdvice(OpenYMCardStepTwoFragment$1 listener, View view, JoinPoint joinPoint,
            FilterOnClickEvent aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // The stored time is shared by every listener that uses FilterOnClickEvent, so an
            // accepted click here also throttles the others.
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
