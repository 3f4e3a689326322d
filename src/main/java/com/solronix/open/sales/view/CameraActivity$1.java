/*
 * Handles taps on the camera screen's cancel control by passing each one through a duplicate-click
 * filter before the activity closes. A static AspectJ join-point description is built once when
 * the class loads. Each onClick wraps the call in a join point and hands it to onClickAspect. That
 * method compares elapsed time with the interval and last click time read from FilterOnClickEvent,
 * records the new time, and only then calls performCancel to close the held activity.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;

public class CameraActivity$1 implements android.view.View.OnClickListener {
    /**
     * Set once by the static initializer; describes the public void onClick(View v) method so that
     * each click can build a join point from it.
     */
    public static org.aspectj.lang.JoinPoint.StaticPart clickPointcut;

    static
    {
        initJoinPoints();
    }


    public final com.solronix.open.sales.view.CameraActivity activity;

    public CameraActivity$1(CameraActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoints()
    {
        org.aspectj.runtime.reflect.Factory hotfix_factory =
             new org.aspectj.runtime.reflect.Factory("CameraActivity.java", com.solronix.open.sales.view.CameraActivity$1.class);
        clickPointcut =  hotfix_factory.makeSJP(
            "method-execution",
            hotfix_factory.makeMethodSig(
            "1", "onClick", "com.solronix.open.sales.view.CameraActivity$1",
            "android.view.View",
            "v",
            "",
            "void"
    ), 108);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickPointcut, this, this, v);
        onClickAspect(this, v, joinPoint, FilterOnClickEvent.aspectOf(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    // 自动加入的切面方法，过滤重复点击
    public static final void onClickAspect(CameraActivity$1 object, View view, JoinPoint joinPoint, FilterOnClickEvent filterOnClickEvent, org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint) {
        // Elapsed realtime is monotonic, so a change of wall clock cannot cause a false filter;
        // e.g. with a 500 ms interval and the last click at 10000 ms, a click at 10300 ms is
        // dropped.
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() < FilterOnClickEvent.getClickInterval()) {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
            return;
        }

        // The time is recorded before the cancel runs, so a second tap that arrives while finish
        // is in progress is filtered too.
        FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));

        try {
            // Any Throwable from the cancel is printed and not rethrown.
            performCancel(object, view, proceedingJoinPoint);
            return;
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 被过滤的原点击方法
    public static final void performCancel(CameraActivity$1 object, View v, JoinPoint joinPoint) {
        // Result code 0 equals Activity.RESULT_CANCELED, so the caller sees that no photo was
        // kept.
        object.activity.setResult(0);
        object.activity.finish();
    }
}
