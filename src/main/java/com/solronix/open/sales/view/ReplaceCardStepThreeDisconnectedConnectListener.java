/*
 * Closes the device-disconnected dialog and opens device management when its connect button is
 * clicked. The activity passes this listener only when it first builds that dialog. onClick makes
 * an AspectJ JoinPoint from the static part and hands it to onClickFiltered, which runs
 * onClickBody only if enough time has passed since the last accepted click.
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
 * 设备断开对话框，关闭对话框并打开设备管理
 */
public class ReplaceCardStepThreeDisconnectedConnectListener implements View.OnClickListener {
    public static JoinPoint.StaticPart joinPointStaticPart = null;
    public final ReplaceCardStepThreeActivity activity;

    static {
        // Runs once on class load so the static part exists before any click.
        initStaticPart();
    }

    public ReplaceCardStepThreeDisconnectedConnectListener(ReplaceCardStepThreeActivity replaceCardStepThreeActivity) {
        this.activity = replaceCardStepThreeActivity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("ReplaceCardStepThreeActivity.java", ReplaceCardStepThreeDisconnectedConnectListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.ReplaceCardStepThreeActivity$5",
                        "android.view.View", "v", "", "void"), 174);
    }

    public static final void onClickBody(ReplaceCardStepThreeDisconnectedConnectListener listener, View view, JoinPoint point) {
        // The dialog is closed before the new screen starts, so it is no longer open over this
        // screen when the user comes back.
        listener.activity.mDeviceDisconnectedDialog.dismiss();
        ReplaceCardStepThreeActivity activity = listener.activity;
        activity.startActivity(DeviceManagerActivity.createIntent(activity.getActivity(), true));
    }

    public static final void onClickFiltered(ReplaceCardStepThreeDisconnectedConnectListener listener, View view, JoinPoint point,
                                             FilterOnClickEvent event, ProceedingJoinPoint proceedingPoint) {
        // 距上次点击不足间隔时间则丢弃本次点击
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // The saved time moves only on accepted clicks. With a 500 ms interval, after an
            // accepted click at 3000 ms, a tap at 3499 is dropped and one at 3500 runs.
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                onClickBody(listener, view, proceedingPoint);
            } catch (Throwable e) {
                // An error from either step is printed and not rethrown, so a failed dismiss also
                // skips the start.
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
