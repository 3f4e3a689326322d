/*
 * Ends the transfer flow from the success dialog: it dismisses the dialog, opens HomeActivity and
 * finishes this activity. onClick turns the static clickPointcut into a join point and passes it
 * to the advice method. That method runs dismissSuccessAndGoHome only after the click interval has
 * passed, and otherwise logs the drop.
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
 * 过户成功弹窗按钮点击：回到首页
 */
public class TransferUserStepThreeActivity$15 implements View.OnClickListener {

public static JoinPoint.StaticPart clickPointcut = null;
public final TransferUserStepThreeActivity activity;

public TransferUserStepThreeActivity$15(TransferUserStepThreeActivity activity){
this.activity = activity;
}

static {
ajc$preClinit();
}

public static void ajc$preClinit() {
    Factory factory = new Factory("TransferUserStepThreeActivity.java", TransferUserStepThreeActivity$15.class);
    clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.TransferUserStepThreeActivity$15", "android.view.View", "view", "", "void"), 510);
}

/**
 * 过滤重复点击，间隔足够时才执行点击逻辑
 */
public static final void dismissSuccessAndGoHome$aroundBody1$advice(TransferUserStepThreeActivity$15 listener, View view, JoinPoint joinPoint, FilterOnClickEvent singleClick, ProceedingJoinPoint proceedingJoinPoint) {
    if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
        // Recording the time before the body runs means a second tap during the home transition is
        // filtered, even if the first one threw.
        FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
        try {
            dismissSuccessAndGoHome(listener, view, proceedingJoinPoint);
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
    dismissSuccessAndGoHome$aroundBody1$advice(this, view, makeJP, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) makeJP);
}

public static final void dismissSuccessAndGoHome(TransferUserStepThreeActivity$15 listener, View view, JoinPoint joinPoint) {
    listener.activity.mDialogTransferUserSuccess.dismiss();
    TransferUserStepThreeActivity activity = listener.activity;
    // mAppContext only names the target component; the launch goes through the activity itself, so
    // no new-task flag is needed.
    activity.startActivity(new Intent(activity.mAppContext, HomeActivity.class));
    // Finishing after the launch removes this screen from the back stack, so Back from home does
    // not return to the completed transfer.
    listener.activity.finish();
}

}
