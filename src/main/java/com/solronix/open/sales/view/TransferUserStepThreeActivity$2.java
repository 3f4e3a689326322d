/*
 * Opens DeviceManagerActivity from the title bar's right button while no device is connected;
 * onStart installs this listener in that case and TransferUserStepThreeActivity$3 otherwise.
 * onClick packs the static clickPointcut, this listener and the view into a join point. The advice
 * method starts the device manager only if the click interval has passed since the last accepted
 * click, and logs a warning if not.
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
 * 设备未连接时标题栏设备按钮点击：打开设备管理
 */
public class TransferUserStepThreeActivity$2 implements View.OnClickListener {

public static JoinPoint.StaticPart clickPointcut = null;
public final TransferUserStepThreeActivity activity;

public TransferUserStepThreeActivity$2(TransferUserStepThreeActivity activity){
this.activity = activity;
}

static {
ajc$preClinit();
}

public static void ajc$preClinit() {
    Factory factory = new Factory("TransferUserStepThreeActivity.java", TransferUserStepThreeActivity$2.class);
    clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.TransferUserStepThreeActivity$2", "android.view.View", "v", "", "void"), 284);
}

/**
 * 过滤重复点击，间隔足够时才执行点击逻辑
 */
public static final void openDeviceManager$aroundBody1$advice(TransferUserStepThreeActivity$2 listener, View view, JoinPoint joinPoint, FilterOnClickEvent singleClick, ProceedingJoinPoint proceedingJoinPoint) {
    // Filtering matters here because a quick double tap would otherwise launch two device-manager
    // screens on top of each other.
    if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
        FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
        try {
            openDeviceManager(listener, view, proceedingJoinPoint);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    } else {
        Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
    }
}

@Override
public void onClick(View view) {
    JoinPoint makeJP = Factory.makeJP(clickPointcut, this, this, view);
    openDeviceManager$aroundBody1$advice(this, view, makeJP, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) makeJP);
}

public static final void openDeviceManager(TransferUserStepThreeActivity$2 listener, View view, JoinPoint joinPoint) {
    TransferUserStepThreeActivity activity = listener.activity;
    // A plain intent is used here, unlike the disconnected dialog's "connect" button, which builds
    // its intent through DeviceManagerActivity.createIntent with true.
    activity.startActivity(new Intent(activity.mAppContext, DeviceManagerActivity.class));
}

}
