/*
 * Handles the "connect" button of the device-disconnected dialog when
 * showDeviceIsDisConnectedDialog updates a dialog that already exists: it dismisses the dialog and
 * opens the device manager. onClick builds a join point from the static clickPointcut and passes
 * it to the advice method. That method runs dismissDisconnectAndOpenDevice only when the click
 * interval has passed since the last accepted click, and otherwise logs a warning.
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
public class TransferUserStepThreeActivity$10 implements View.OnClickListener {

public static JoinPoint.StaticPart clickPointcut = null;
public final TransferUserStepThreeActivity activity;

public TransferUserStepThreeActivity$10(TransferUserStepThreeActivity activity){
this.activity = activity;
}

static {
ajc$preClinit();
}

public static void ajc$preClinit() {
    Factory factory = new Factory("TransferUserStepThreeActivity.java", TransferUserStepThreeActivity$10.class);
    clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.TransferUserStepThreeActivity$10", "android.view.View", "v", "", "void"), 419);
}

/**
 * 过滤重复点击，间隔足够时才执行点击逻辑
 */
public static final void dismissDisconnectAndOpenDevice$aroundBody1$advice(TransferUserStepThreeActivity$10 listener, View view, JoinPoint joinPoint, FilterOnClickEvent singleClick, ProceedingJoinPoint proceedingJoinPoint) {
    // The check and the update use the same static FilterOnClickEvent accessors as every listener
    // here, so a tap accepted on any of them starts the wait for all. If the interval were 500 ms
    // and the stored time 10000, a tap at 10300 gives 300 and is only logged, while one at 10600
    // runs and stores about 10600.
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

public static final void dismissDisconnectAndOpenDevice(TransferUserStepThreeActivity$10 listener, View view, JoinPoint joinPoint) {
    listener.activity.mDialogDeviceDisconnect.dismiss();
    TransferUserStepThreeActivity activity = listener.activity;
    activity.startActivity(DeviceManagerActivity.createIntent(activity.getActivity(), true));
}

}
