/*
 * Dismisses the read-card-failure dialog when its button is tapped, after the same duplicate-click
 * filter the other listeners use. The static clickPointcut is built once when the class loads, and
 * onClick pairs it with this listener and the view. The advice method then either runs
 * dismissReadCardFailDialog and records the time, or logs that the click was filtered.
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
 * 读卡失败弹窗按钮点击
 */
public class TransferUserStepThreeActivity$11 implements View.OnClickListener {

public static JoinPoint.StaticPart clickPointcut = null;
public final TransferUserStepThreeActivity activity;

public TransferUserStepThreeActivity$11(TransferUserStepThreeActivity activity){
this.activity = activity;
}

static {
ajc$preClinit();
}

public static void ajc$preClinit() {
    Factory factory = new Factory("TransferUserStepThreeActivity.java", TransferUserStepThreeActivity$11.class);
    clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.TransferUserStepThreeActivity$11", "android.view.View", "view", "", "void"), 434);
}

/**
 * 过滤重复点击，间隔足够时才执行点击逻辑
 */
public static final void dismissReadCardFailDialog$aroundBody1$advice(TransferUserStepThreeActivity$11 listener, View view, JoinPoint joinPoint, FilterOnClickEvent singleClick, ProceedingJoinPoint proceedingJoinPoint) {
    // A difference exactly equal to the interval is accepted, because the test is greater than or
    // equal.
    if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
        FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
        try {
            dismissReadCardFailDialog(listener, view, proceedingJoinPoint);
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
    dismissReadCardFailDialog$aroundBody1$advice(this, view, makeJP, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) makeJP);
}

public static final void dismissReadCardFailDialog(TransferUserStepThreeActivity$11 listener, View view, JoinPoint joinPoint) {
    // mDialogReadCardFail is assigned in showReadCardFailDialog from the very call that receives
    // this listener, so it is set by the time the dialog can be tapped.
    listener.activity.mDialogReadCardFail.dismiss();
}

}
