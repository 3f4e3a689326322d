/*
 * Opens device management when the title-bar device button is clicked while no device is
 * connected. checkBleState attaches this listener together with the not-connected text and icon.
 * onClick wraps the click in an AspectJ JoinPoint and sends it through onClickFiltered, which
 * applies the interval filter before onClickBody starts the screen.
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
 * 标题栏设备未连接状态，打开设备管理
 */
public class ReplaceCardStepThreeNoDeviceClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart joinPointStaticPart = null;
    public final ReplaceCardStepThreeActivity activity;

    static {
        // Runs once on class load, setting the static part before any click.
        initStaticPart();
    }

    public ReplaceCardStepThreeNoDeviceClickListener(ReplaceCardStepThreeActivity replaceCardStepThreeActivity) {
        this.activity = replaceCardStepThreeActivity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("ReplaceCardStepThreeActivity.java", ReplaceCardStepThreeNoDeviceClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.ReplaceCardStepThreeActivity$3",
                        "android.view.View", "v", "", "void"), 155);
    }

    public static final void onClickBody(ReplaceCardStepThreeNoDeviceClickListener listener, View view, JoinPoint point) {
        ReplaceCardStepThreeActivity activity = listener.activity;
        // The intent is built from the activity's getActivity() context with the flag true, as for
        // the connected button.
        activity.startActivity(DeviceManagerActivity.createIntent(activity.getActivity(), true));
    }

    public static final void onClickFiltered(ReplaceCardStepThreeNoDeviceClickListener listener, View view, JoinPoint point,
                                             FilterOnClickEvent event, ProceedingJoinPoint proceedingPoint) {
        // 距上次点击不足间隔时间则丢弃本次点击
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // The time is saved only when a click is accepted. With a 500 ms interval and an
            // accepted click at 6000 ms, a tap at 6100 is dropped and one at 6550 opens the
            // screen.
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                onClickBody(listener, view, proceedingPoint);
            } catch (Throwable e) {
                // Errors from starting the screen are printed and go no further.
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
