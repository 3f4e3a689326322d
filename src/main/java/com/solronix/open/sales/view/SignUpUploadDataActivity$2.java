/*
 * Handles the only button of the dialog shown after sign-up data is submitted. onClick builds a
 * runtime join point from the static part prepared at class load and hands it to filterClick.
 * filterClick applies the shared FilterOnClickEvent double-click interval. An accepted click
 * reaches runOnClickAction, which closes the dialog, opens the home screen and finishes the
 * sign-up activity.
 */
package com.solronix.open.sales.view;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SignUpUploadDataActivity$2 implements View.OnClickListener {

    /**
     * 构造函数
     */
    public SignUpUploadDataActivity$2(SignUpUploadDataActivity activity) {
        this.activity = activity;
    }

    public final SignUpUploadDataActivity activity;

    public static JoinPoint.StaticPart joinPoint = null;

    static {
        createJoinPoint();
    }

    public static void createJoinPoint(){
        Factory factory = new Factory("SignUpUploadDataActivity.java",SignUpUploadDataActivity$2.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.SignUpUploadDataActivity$2", "android.view.View", "v", "", "void"),
                110);
    }

    public static final void runOnClickAction(SignUpUploadDataActivity$2 listener, View view, JoinPoint joinPoint) {
        // The dialog is dismissed before finish, so it is not left showing over an activity that
        // is going away.
        listener.activity.mDialogAccountUnderView.dismiss();
        Activity activity = listener.activity;
        activity.startActivity(HomeActivity.createIntent(activity,0));
        // Finishing takes the sign-up screen off the back stack, so pressing back on the home
        // screen does not return to it.
        listener.activity.finish();
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(this.joinPoint, this, this, view);
        SignUpUploadDataActivity$2.filterClick(this, view, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * 防止双击事件。
     */
    public static final void filterClick(SignUpUploadDataActivity$2 listener, View view, JoinPoint joinPoint, FilterOnClickEvent filterOnClickEvent, ProceedingJoinPoint proceedingJoinPoint) {
        // If less time than the interval has passed since the last accepted click, the click is
        // treated as a repeat: it is logged and the action is skipped.
        if ((SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime()) < FilterOnClickEvent.getClickInterval()) {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        } else {
            // Stamped before the action, so a repeat click during the action is filtered even if
            // the action throws.
            FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());
            try {
                runOnClickAction(listener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
