/*
 * Handles the title bar's reset button. A click clears every field, photo and watermark on the
 * owning upload screen, unless it comes too soon after the previous filtered click. onClick builds
 * an AspectJ join point from the static part prepared once at class load and hands it to
 * onClickAspectJ. That method checks the elapsed time against FilterOnClickEvent and only then
 * calls onClickBody, which calls clearUI on the activity.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MadeCardRecordUploadInfoActivity$1 implements View.OnClickListener {
    /**
     * Filled by the static initializer before any instance exists. onClick passes it to
     * Factory.makeJP, so it must be set before the first click.
     */
    public static JoinPoint.StaticPart pointcut = null;
    public final MadeCardRecordUploadInfoActivity activity;

    static {
        initPointcut();
    }

    public MadeCardRecordUploadInfoActivity$1(MadeCardRecordUploadInfoActivity activity) {
        this.activity = activity;
    }

    public static void initPointcut() {
        Factory factory = new Factory("MadeCardRecordUploadInfoActivity.java", MadeCardRecordUploadInfoActivity$1.class);
        pointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.MadeCardRecordUploadInfoActivity$1",
                "android.view.View", "v", "", "void"), 167);
    }

    public static final void onClickBody(MadeCardRecordUploadInfoActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.clearUI();
    }

    // Runs the click body only when the filter interval has passed since the last click
    public static final void onClickAspectJ(MadeCardRecordUploadInfoActivity$1 listener, View view, JoinPoint joinPoint,
            FilterOnClickEvent aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Both readings use elapsedRealtime, which keeps counting during sleep and ignores
        // wall-clock changes. If the interval were 500 ms, a click at 1300 after one at 1000 would
        // be dropped (300 < 500), while one at 1500 would run.
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // The time is recorded before the body runs, so a body that throws still starts a new
            // interval.
            FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());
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
