/*
 * Handles the "connect" button of the device-disconnected dialog when that dialog is first
 * created: it dismisses the dialog and opens the device manager. The static clickPointcut is built
 * once per class, and onClick combines it with this listener and the view. The advice method runs
 * dismissDisconnectAndOpenDevice only if the interval has passed since the last accepted click.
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
 * 设备未连接弹窗"去连接"点击
 */
public class TransferUserStepThreeActivity$8 implements View.OnClickListener {

public static JoinPoint.StaticPart clickPointcut = null;
public final TransferUserStepThreeActivity activity;

public TransferUserStepThreeActivity$8(TransferUserStepThreeActivity activity){
this.activity = activity;
}

static {
ajc$preClinit();
}

public static void ajc$preClinit() {
    Factory factory = new Factory("TransferUserStepThreeActivity.java", TransferUserStepThreeActivity$8.class);
    clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.TransferUserStepThreeActivity$8", "android.view.View", "v", "", "void"), 404);
}

/**
 * 过滤重复点击，间隔足够时才执行点击逻辑
 */
public static final void dismissDisconnectAndOpenDevice$aroundBody1$advice(TransferUserStepThreeActivity$8 listener, View view, JoinPoint joinPoint, FilterOnClickEvent singleClick, ProceedingJoinPoint proceedingJoinPoint) {
    // An accepted tap stores the current time, so any listener that consults the same
    // FilterOnClickEvent time within the interval is filtered too.
    if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
        FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
        try {
            dismissDisconnectAndOpenDevice(listener, view, proceedingJoinPoint);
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
    dismissDisconnectAndOpenDevice$aroundBody1$advice(this, view, makeJP, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) makeJP);
}

public static final void dismissDisconnectAndOpenDevice(TransferUserStepThreeActivity$8 listener, View view, JoinPoint joinPoint) {
    listener.activity.mDialogDeviceDisconnect.dismiss();
    TransferUserStepThreeActivity activity = listener.activity;
    // Dismissing before the launch leaves no dialog showing when the user comes back. The intent
    // comes from DeviceManagerActivity.createIntent with true, unlike the plain intent the title
    // bar buttons use.
    activity.startActivity(DeviceManagerActivity.createIntent(activity.getActivity(), true));
}

}
