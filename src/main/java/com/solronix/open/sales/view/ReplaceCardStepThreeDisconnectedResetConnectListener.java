/*
 * Closes the reused device-disconnected dialog and opens device management when its connect button
 * is clicked. showDeviceDisconnectedDialog passes this listener to updateDeviceDisconnectedDialog
 * on each show after the first. onClick builds an AspectJ JoinPoint from the static part and hands
 * it to onClickFiltered, which runs onClickBody only after the click interval has passed.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 复用的设备断开对话框，关闭对话框并打开设备管理
 */
public class ReplaceCardStepThreeDisconnectedResetConnectListener implements View.OnClickListener {
    public static JoinPoint.StaticPart joinPointStaticPart = null;
    public final ReplaceCardStepThreeActivity activity;

    static {
        // Runs once when the class loads, which makes the static part ready for onClick.
        initStaticPart();
    }

    public ReplaceCardStepThreeDisconnectedResetConnectListener(ReplaceCardStepThreeActivity replaceCardStepThreeActivity) {
        this.activity = replaceCardStepThreeActivity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("ReplaceCardStepThreeActivity.java", ReplaceCardStepThreeDisconnectedResetConnectListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.ReplaceCardStepThreeActivity$7",
                        "android.view.View", "v", "", "void"), 189);
    }

    public static final void onClickBody(ReplaceCardStepThreeDisconnectedResetConnectListener listener, View view, JoinPoint point) {
        // Dismissing first means the dialog is already closed when the user comes back from device
        // management.
        listener.activity.mDeviceDisconnectedDialog.dismiss();
        ReplaceCardStepThreeActivity activity = listener.activity;
        activity.startActivity(DeviceManagerActivity.createIntent(activity.getActivity(), true));
    }

    public static final void onClickFiltered(ReplaceCardStepThreeDisconnectedResetConnectListener listener, View view, JoinPoint point,
                                             FilterOnClickEvent event, ProceedingJoinPoint proceedingPoint) {
        // 距上次点击不足间隔时间则丢弃本次点击
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // Only accepted clicks update the time. With a 500 ms interval and an accepted click
            // at 5000 ms, taps up to 5499 are dropped.
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                onClickBody(listener, view, proceedingPoint);
            } catch (Throwable e) {
                // An error in either step is printed and swallowed; a throw from dismiss skips the
                // start.
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }

    @Override
    public void onClick(View paramView) {
        JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, paramView);
        onClickFiltered(this, paramView, point, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) point);
    }

}
