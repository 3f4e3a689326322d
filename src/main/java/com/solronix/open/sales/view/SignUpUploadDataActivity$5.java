/*
 * Handles the first button of the device-disconnected dialog when an existing dialog is reused. On
 * reuse, showDeviceIsDisConnectedDialog rebinds the buttons to this listener and the next one
 * instead of creating a new dialog. After the shared double-click filter accepts the click, the
 * listener only dismisses the dialog. onClick uses the join point static part built once at class
 * load.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SignUpUploadDataActivity$5 implements View.OnClickListener {

    /**
     * 构造函数
     */
    public SignUpUploadDataActivity$5(SignUpUploadDataActivity activity) {
        this.activity = activity;
    }

    public final SignUpUploadDataActivity activity;

    public static JoinPoint.StaticPart joinPoint = null;

    static {
        createJoinPoint();
    }

    public static void createJoinPoint(){
        Factory factory = new Factory("SignUpUploadDataActivity.java",SignUpUploadDataActivity$5.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.SignUpUploadDataActivity$5", "android.view.View", "v", "", "void"),
                152);
    }

    public static final void runOnClickAction(SignUpUploadDataActivity$5 listener, View view, JoinPoint joinPoint) {
        SignUpUploadDataActivity activity = listener.activity;
        // The dialog object stays in mDialogTwoButton, so the next disconnect reuses it and binds
        // fresh listeners again.
        activity.mDialogTwoButton.dismiss();
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(this.joinPoint, this, this, view);
        SignUpUploadDataActivity$5.filterClick(this, view, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * 防止双击事件。
     */
    public static final void filterClick(SignUpUploadDataActivity$5 listener, View view, JoinPoint joinPoint, FilterOnClickEvent filterOnClickEvent, ProceedingJoinPoint proceedingJoinPoint) {
        // A click within the interval after the last accepted click is only logged.
        if ((SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime()) < FilterOnClickEvent.getClickInterval()) {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        } else {
            // Stamping before the action keeps the stamp even when the action throws and the error
            // is printed below.
            FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());
            try {
                runOnClickAction(listener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
