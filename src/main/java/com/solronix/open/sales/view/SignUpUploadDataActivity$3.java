/*
 * Handles the first button of the device-disconnected dialog when that dialog is first created,
 * and it only dismisses the dialog. onClick turns the click into a join point from the static part
 * built at class load. filterClick passes the click on only if enough time has passed since the
 * last click accepted through FilterOnClickEvent. That last-click time is static state shared with
 * the other listeners.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SignUpUploadDataActivity$3 implements View.OnClickListener {

    /**
     * 构造函数
     */
    public SignUpUploadDataActivity$3(SignUpUploadDataActivity activity) {
        this.activity = activity;
    }

    public final SignUpUploadDataActivity activity;

    public static JoinPoint.StaticPart joinPoint = null;

    static {
        createJoinPoint();
    }

    public static void createJoinPoint(){
        Factory factory = new Factory("SignUpUploadDataActivity.java",SignUpUploadDataActivity$3.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.SignUpUploadDataActivity$3", "android.view.View", "v", "", "void"),
                137);
    }

    public static final void runOnClickAction(SignUpUploadDataActivity$3 listener, View view, JoinPoint joinPoint) {
        SignUpUploadDataActivity activity = listener.activity;
        // Only dismisses. The activity keeps the dialog in mDialogTwoButton, so a later disconnect
        // shows this same instance again.
        activity.mDialogTwoButton.dismiss();
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(this.joinPoint, this, this, view);
        SignUpUploadDataActivity$3.filterClick(this, view, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * 防止双击事件。
     */
    public static final void filterClick(SignUpUploadDataActivity$3 listener, View view, JoinPoint joinPoint, FilterOnClickEvent filterOnClickEvent, ProceedingJoinPoint proceedingJoinPoint) {
        // A click inside the interval after the previous accepted click is logged and otherwise
        // ignored.
        if ((SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime()) < FilterOnClickEvent.getClickInterval()) {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        } else {
            // Stamping first means a throw from the action is caught below without undoing the
            // stamp.
            FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());
            try {
                runOnClickAction(listener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
