/*
 * Opens device management when the title-bar device button is clicked. checkBleState attaches this
 * listener while the presenter reports a connection, and the button then shows the iccid. onClick
 * builds an AspectJ JoinPoint from the static part and sends it through onClickFiltered, which
 * lets the click reach onClickBody only after the interval has passed.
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
 * 标题栏设备已连接状态，打开设备管理
 */
public class ReplaceCardStepThreeDeviceClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart joinPointStaticPart = null;
    public final ReplaceCardStepThreeActivity activity;

    static {
        // Runs once when the class loads, so joinPointStaticPart is ready before any click.
        initStaticPart();
    }

    public ReplaceCardStepThreeDeviceClickListener(ReplaceCardStepThreeActivity replaceCardStepThreeActivity) {
        this.activity = replaceCardStepThreeActivity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("ReplaceCardStepThreeActivity.java", ReplaceCardStepThreeDeviceClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.ReplaceCardStepThreeActivity$2",
                        "android.view.View", "v", "", "void"), 147);
    }

    public static final void onClickBody(ReplaceCardStepThreeDeviceClickListener listener, View view, JoinPoint point) {
        ReplaceCardStepThreeActivity activity = listener.activity;
        // The screen is started from the activity's own getActivity() context, so the current
        // screen stays underneath it.
        activity.startActivity(DeviceManagerActivity.createIntent(activity.getActivity(), true));
    }

    public static final void onClickFiltered(ReplaceCardStepThreeDeviceClickListener listener, View view, JoinPoint point,
                                             FilterOnClickEvent event, ProceedingJoinPoint proceedingPoint) {
        // 距上次点击不足间隔时间则丢弃本次点击
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // The time is saved only for accepted clicks. With a 500 ms interval, accepted clicks
            // at 0 and 500 allow one more at 1000, however many taps fall in between.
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
