/*
 * Handles the second button of the device-disconnected dialog when the dialog is first created.
 * After the shared FilterOnClickEvent interval check accepts the click, runOnClickAction dismisses
 * the dialog and starts DeviceManagerActivity. The sign-up activity is not finished, so returning
 * from that screen lands back on the current sign-up step.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SignUpUploadDataActivity$4 implements View.OnClickListener {

    /**
     * 构造函数
     */
    public SignUpUploadDataActivity$4(SignUpUploadDataActivity activity) {
        this.activity = activity;
    }

    public final SignUpUploadDataActivity activity;

    public static JoinPoint.StaticPart joinPoint = null;

    static {
        createJoinPoint();
    }

    public static void createJoinPoint(){
        Factory factory = new Factory("SignUpUploadDataActivity.java",SignUpUploadDataActivity$4.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.SignUpUploadDataActivity$4", "android.view.View", "v", "", "void"),
                143);
    }

    public static final void runOnClickAction(SignUpUploadDataActivity$4 listener, View view, JoinPoint joinPoint) {
        SignUpUploadDataActivity activity = listener.activity;
        // Dismissed first so the dialog is not still up when the user comes back to this activity.
        activity.mDialogTwoButton.dismiss();
        // If starting the activity throws, filterClick catches and prints it, and the dialog stays
        // dismissed.
        activity.startActivity(DeviceManagerActivity.createIntent(activity.getActivity(),true));
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(this.joinPoint, this, this, view);
        SignUpUploadDataActivity$4.filterClick(this, view, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * 防止双击事件。
     */
    public static final void filterClick(SignUpUploadDataActivity$4 listener, View view, JoinPoint joinPoint, FilterOnClickEvent filterOnClickEvent, ProceedingJoinPoint proceedingJoinPoint) {
        // Repeat clicks inside the interval are dropped. The interval counts from the last click
        // accepted by any listener using FilterOnClickEvent.
        if ((SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime()) < FilterOnClickEvent.getClickInterval()) {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        } else {
            // The time is stored before the action runs, so a click arriving during the action is
            // filtered too.
            FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());
            try {
                runOnClickAction(listener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
