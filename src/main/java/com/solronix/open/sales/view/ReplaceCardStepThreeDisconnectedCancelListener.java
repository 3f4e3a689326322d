/*
 * Dismisses the device-disconnected dialog when its cancel button is clicked. This listener is
 * passed in when that dialog is first created, so the activity's field holds the dialog by the
 * time a click can arrive. onClick wraps the click in a JoinPoint and sends it through
 * onClickFiltered, which applies the shared interval filter before onClickBody runs.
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
 * 设备断开对话框，关闭对话框
 */
public class ReplaceCardStepThreeDisconnectedCancelListener implements View.OnClickListener {
    public static JoinPoint.StaticPart joinPointStaticPart = null;
    public final ReplaceCardStepThreeActivity activity;

    static {
        // Runs on class load, which sets the static part before onClick can use it.
        initStaticPart();
    }

    public ReplaceCardStepThreeDisconnectedCancelListener(ReplaceCardStepThreeActivity replaceCardStepThreeActivity) {
        this.activity = replaceCardStepThreeActivity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("ReplaceCardStepThreeActivity.java", ReplaceCardStepThreeDisconnectedCancelListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.ReplaceCardStepThreeActivity$4",
                        "android.view.View", "v", "", "void"), 168);
    }

    public static final void onClickBody(ReplaceCardStepThreeDisconnectedCancelListener listener, View view, JoinPoint point) {
        // Only dismisses the dialog; the activity keeps it for reuse, and the title button still
        // shows the device state.
        listener.activity.mDeviceDisconnectedDialog.dismiss();
    }

    public static final void onClickFiltered(ReplaceCardStepThreeDisconnectedCancelListener listener, View view, JoinPoint point,
                                             FilterOnClickEvent event, ProceedingJoinPoint proceedingPoint) {
        // 距上次点击不足间隔时间则丢弃本次点击
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // Dropped taps leave the saved time alone. With a 500 ms interval and an accepted
            // click at 2000 ms, a tap at 2400 is ignored and one at 2500 runs.
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                onClickBody(listener, view, proceedingPoint);
            } catch (Throwable e) {
                // A failing dismiss is printed and stops here.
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
