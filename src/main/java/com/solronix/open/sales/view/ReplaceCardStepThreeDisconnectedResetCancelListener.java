/*
 * Dismisses the reused device-disconnected dialog when its cancel button is clicked.
 * showDeviceDisconnectedDialog passes this listener to updateDeviceDisconnectedDialog each time it
 * shows the dialog after the first, so the dialog field is already set. onClick wraps the click in
 * a JoinPoint and sends it through onClickFiltered, which applies the interval filter before
 * onClickBody runs.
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
 * 复用的设备断开对话框，关闭对话框
 */
public class ReplaceCardStepThreeDisconnectedResetCancelListener implements View.OnClickListener {
    public static JoinPoint.StaticPart joinPointStaticPart = null;
    public final ReplaceCardStepThreeActivity activity;

    static {
        // Runs when the class loads, so the static part is in place before onClick.
        initStaticPart();
    }

    public ReplaceCardStepThreeDisconnectedResetCancelListener(ReplaceCardStepThreeActivity replaceCardStepThreeActivity) {
        this.activity = replaceCardStepThreeActivity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("ReplaceCardStepThreeActivity.java", ReplaceCardStepThreeDisconnectedResetCancelListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.ReplaceCardStepThreeActivity$6",
                        "android.view.View", "v", "", "void"), 183);
    }

    public static final void onClickBody(ReplaceCardStepThreeDisconnectedResetCancelListener listener, View view, JoinPoint point) {
        // Closes the dialog but keeps the instance, which the next show reuses again.
        listener.activity.mDeviceDisconnectedDialog.dismiss();
    }

    public static final void onClickFiltered(ReplaceCardStepThreeDisconnectedResetCancelListener listener, View view, JoinPoint point,
                                             FilterOnClickEvent event, ProceedingJoinPoint proceedingPoint) {
        // 距上次点击不足间隔时间则丢弃本次点击
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // The saved time advances only on accepted clicks. With a 500 ms interval and an
            // accepted click at 4000 ms, a tap at 4200 is dropped and one at 4600 runs.
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                onClickBody(listener, view, proceedingPoint);
            } catch (Throwable e) {
                // An error in the body is printed and goes no further.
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
