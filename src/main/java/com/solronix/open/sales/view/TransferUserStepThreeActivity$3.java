/*
 * Opens DeviceManagerActivity from the title bar's right button while a device is connected.
 * onStart installs this listener with the device name as the label, and installs
 * TransferUserStepThreeActivity$2 when nothing is connected. onClick builds a join point from
 * clickPointcut and passes it to the advice method, which runs openDeviceManager only once the
 * interval has elapsed since the last accepted click.
 */
package com.solronix.open.sales.view;

import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 设备已连接时标题栏设备按钮点击：打开设备管理
 */
public class TransferUserStepThreeActivity$3 implements View.OnClickListener {

public static JoinPoint.StaticPart clickPointcut = null;
public final TransferUserStepThreeActivity activity;

public TransferUserStepThreeActivity$3(TransferUserStepThreeActivity activity){
this.activity = activity;
}

static {
ajc$preClinit();
}

public static void ajc$preClinit() {
    Factory factory = new Factory("TransferUserStepThreeActivity.java", TransferUserStepThreeActivity$3.class);
    clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.TransferUserStepThreeActivity$3", "android.view.View", "v", "", "void"), 293);
}

/**
 * 过滤重复点击，间隔足够时才执行点击逻辑
 */
public static final void openDeviceManager$aroundBody1$advice(TransferUserStepThreeActivity$3 listener, View view, JoinPoint joinPoint, FilterOnClickEvent singleClick, ProceedingJoinPoint proceedingJoinPoint) {
    // elapsedRealtime keeps counting during deep sleep, so a tap after the device wakes is
    // measured against the real time that has passed.
    if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
        FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
        try {
            openDeviceManager(listener, view, proceedingJoinPoint);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    } else {
        // A filtered tap changes nothing: the stored time is not refreshed, so the next tap is
        // compared against the same earlier time.
        Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
    }
}

@Override
public void onClick(View view) {
    JoinPoint makeJP = Factory.makeJP(clickPointcut, this, this, view);
    openDeviceManager$aroundBody1$advice(this, view, makeJP, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) makeJP);
}

public static final void openDeviceManager(TransferUserStepThreeActivity$3 listener, View view, JoinPoint joinPoint) {
    TransferUserStepThreeActivity activity = listener.activity;
    activity.startActivity(new Intent(activity.mAppContext, DeviceManagerActivity.class));
}

}
