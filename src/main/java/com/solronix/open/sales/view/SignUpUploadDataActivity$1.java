/*
 * Handles the back button on the sign-up upload screen. onClick wraps each click in an AspectJ
 * join point. filterClick then drops the click if it comes too soon after the last accepted one;
 * otherwise runOnClickAction calls the activity's onBackPressed. The last-click time is static
 * state in FilterOnClickEvent, so a click accepted through any listener that uses it blocks every
 * other such listener until the interval passes.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SignUpUploadDataActivity$1 implements View.OnClickListener {

    /**
     * 构造函数
     */
    public SignUpUploadDataActivity$1(SignUpUploadDataActivity activity) {
        this.activity = activity;
    }

    public final SignUpUploadDataActivity activity;

    public static JoinPoint.StaticPart joinPoint = null;

    static {
        createJoinPoint();
    }

    public static void createJoinPoint(){
        Factory factory = new Factory("SignUpUploadDataActivity.java",SignUpUploadDataActivity$1.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.SignUpUploadDataActivity$1", "android.view.View", "view", "", "void"),
                58);
    }

    public static final void runOnClickAction(SignUpUploadDataActivity$1 listener, View view, JoinPoint joinPoint) {
        SignUpUploadDataActivity activity = listener.activity;
        // onBackPressed steps back from step two to step one, or finishes the activity when
        // already at step one.
        activity.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(this.joinPoint, this, this, view);
        SignUpUploadDataActivity$1.filterClick(this, view, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * 防止双击事件。
     */
    public static final void filterClick(SignUpUploadDataActivity$1 listener, View view, JoinPoint joinPoint, FilterOnClickEvent filterOnClickEvent, ProceedingJoinPoint proceedingJoinPoint) {
        // Example: if the last accepted click was at 10000 ms and the interval were 500 ms, a
        // click at 10300 ms gives 300, which is under 500, so it is only logged.
        if ((SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime()) < FilterOnClickEvent.getClickInterval()) {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        } else {
            // The stamp is stored before the action runs, so a click that arrives during the
            // action is filtered, and an action that throws still counts as accepted.
            FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());
            try {
                runOnClickAction(listener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
