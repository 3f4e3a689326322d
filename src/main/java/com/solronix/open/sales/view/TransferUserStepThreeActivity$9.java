/*
 * Dismisses the device-disconnected dialog from its close button. showDeviceIsDisConnectedDialog
 * installs this listener through updateDeviceDisconnectedDialog whenever the dialog already
 * exists, while TransferUserStepThreeActivity$7 serves when the dialog is first created. onClick
 * builds a join point from the static clickPointcut and passes it to the advice method. That
 * method either runs dismissDisconnectDialog and records the click time, or logs the filtered
 * click.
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
 * 设备未连接弹窗"关闭"点击
 */
public class TransferUserStepThreeActivity$9 implements View.OnClickListener {

public static JoinPoint.StaticPart clickPointcut = null;
public final TransferUserStepThreeActivity activity;

public TransferUserStepThreeActivity$9(TransferUserStepThreeActivity activity){
this.activity = activity;
}

static {
ajc$preClinit();
}

public static void ajc$preClinit() {
    Factory factory = new Factory("TransferUserStepThreeActivity.java", TransferUserStepThreeActivity$9.class);
    clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.TransferUserStepThreeActivity$9", "android.view.View", "v", "", "void"), 413);
}

/**
 * 过滤重复点击，间隔足够时才执行点击逻辑
 */
public static final void dismissDisconnectDialog$aroundBody1$advice(TransferUserStepThreeActivity$9 listener, View view, JoinPoint joinPoint, FilterOnClickEvent singleClick, ProceedingJoinPoint proceedingJoinPoint) {
    // A tie goes to running: a gap exactly equal to the interval passes the greater-or-equal test.
    if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
        FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
        try {
            dismissDisconnectDialog(listener, view, proceedingJoinPoint);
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
    dismissDisconnectDialog$aroundBody1$advice(this, view, makeJP, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) makeJP);
}

public static final void dismissDisconnectDialog(TransferUserStepThreeActivity$9 listener, View view, JoinPoint joinPoint) {
    // mDialogDeviceDisconnect is not null here, because this listener is only created once that
    // field already holds a dialog.
    listener.activity.mDialogDeviceDisconnect.dismiss();
}

}
