/*
 * Closes the signature dialog without saving anything and, when no signature preview is on screen,
 * unchecks the fragment's agreement box. onClick builds a join point from the statically prepared
 * clickJoinPoint and passes the click through filterDuplicateClick, which runs onClick_aroundBody0
 * only if the interval since the last accepted click has passed; that time is tracked through
 * static FilterOnClickEvent accessors shared with the other dialog listeners.
 */
package com.solronix.open.sales.view.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AdditionalMaterialsStepTwoFragment$2
        implements View.OnClickListener {
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public final AdditionalMaterialsStepTwoFragment fragment;

    public AdditionalMaterialsStepTwoFragment$2(AdditionalMaterialsStepTwoFragment fragment)
    {
        this.fragment = fragment;
    }

    public static final void onClick_aroundBody0(AdditionalMaterialsStepTwoFragment$2 listener, View view, JoinPoint joinPoint)
    {
        listener.fragment.mDialogSignature.dismiss();
        // 0 is View.VISIBLE, and the preview is made visible only by the confirm listener after a
        // drawn signature, so without one the agreement cannot stay checked; unchecking fires the
        // fragment's onChecked(false), which re-evaluates the next-step button.
        if (listener.fragment.mPiv.getVisibility() != 0)
            listener.fragment.mCheckBox.setChecked(false);
    }

    public static final void filterDuplicateClick(AdditionalMaterialsStepTwoFragment$2 listener, View view, JoinPoint joinPoint,
            FilterOnClickEvent aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // The timestamp is recorded before the body runs, so even a throwing body starts the
            // suppression window.
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                onClick_aroundBody0(listener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                // Any Throwable from the body is printed and dropped instead of propagating to the
                // click dispatch.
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
        Factory factory = new Factory("AdditionalMaterialsStepTwoFragment.java", AdditionalMaterialsStepTwoFragment$2.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.fragment.AdditionalMaterialsStepTwoFragment$2", "android.view.View", "v", "", "void"), 350);
    }

    static
    {
        initJoinPoint();
    }
}
