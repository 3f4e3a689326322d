/*
 * Handles the title bar's back button. A filtered click finishes the owning upload screen. The
 * class load prepares a static join-point part, onClick wraps each click in a join point, and
 * onClickAspectJ calls onClickBody only when the FilterOnClickEvent interval has passed. Every
 * listener here reads and writes the last click time through the same static FilterOnClickEvent
 * methods.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MadeCardRecordUploadInfoActivity$2 implements View.OnClickListener {
    /**
     * Set once in the static block. A null value here would reach Factory.makeJP on every click.
     */
    public static JoinPoint.StaticPart pointcut = null;
    public final MadeCardRecordUploadInfoActivity activity;

    static {
        initPointcut();
    }

    public MadeCardRecordUploadInfoActivity$2(MadeCardRecordUploadInfoActivity activity) {
        this.activity = activity;
    }

    public static void initPointcut() {
        Factory factory = new Factory("MadeCardRecordUploadInfoActivity.java", MadeCardRecordUploadInfoActivity$2.class);
        pointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.MadeCardRecordUploadInfoActivity$2",
                "android.view.View", "v", "", "void"), 162);
    }

    public static final void onClickBody(MadeCardRecordUploadInfoActivity$2 listener, View view, JoinPoint joinPoint) {
        listener.activity.finish();
    }

    // Runs the click body only when the filter interval has passed since the last click
    public static final void onClickAspectJ(MadeCardRecordUploadInfoActivity$2 listener, View view, JoinPoint joinPoint,
            FilterOnClickEvent aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // A back tap arriving right after a reset tap is measured against that reset's timestamp,
        // because the last click time is read through the same static accessor.
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());
            // Any throwable from finish is printed and swallowed, so it never leaves onClick.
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
        JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, view);
        onClickAspectJ(this, view, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
