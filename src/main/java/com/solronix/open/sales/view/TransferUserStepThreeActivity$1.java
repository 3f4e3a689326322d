/*
 * Closes the transfer screen when the title bar's back button is tapped, but only if enough time
 * has passed since the last accepted click. A static initializer builds clickPointcut once per
 * class. Each onClick wraps that description, this listener and the view into a join point and
 * hands it to the advice method. The advice method checks the click time and then either runs
 * finishActivity or logs that the click was dropped.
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
 * 标题栏返回按钮点击：关闭页面
 */
public class TransferUserStepThreeActivity$1 implements View.OnClickListener {

public static JoinPoint.StaticPart clickPointcut = null;
public final TransferUserStepThreeActivity activity;

public TransferUserStepThreeActivity$1(TransferUserStepThreeActivity activity){
this.activity = activity;
}

static {
ajc$preClinit();
}

public static void ajc$preClinit() {
    Factory factory = new Factory("TransferUserStepThreeActivity.java", TransferUserStepThreeActivity$1.class);
    clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.TransferUserStepThreeActivity$1", "android.view.View", "view", "", "void"), 267);
}

/**
 * 过滤重复点击，间隔足够时才执行点击逻辑
 */
public static final void finishActivity$aroundBody1$advice(TransferUserStepThreeActivity$1 listener, View view, JoinPoint joinPoint, FilterOnClickEvent singleClick, ProceedingJoinPoint proceedingJoinPoint) {
    // FilterOnClickEvent keeps one static last-click time, shared by every listener that uses it.
    // A click runs only if at least getClickInterval has passed since the last accepted one.
    // elapsedRealtime is monotonic, so changing the wall clock does not affect this.
    if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
        // The time is stored before the body runs, so a click still counts toward the wait even if
        // finishActivity throws.
        FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
        try {
            finishActivity(listener, view, proceedingJoinPoint);
        } catch (Throwable e) {
            // Any Throwable from the body is printed and swallowed, so onClick itself never
            // throws.
            e.printStackTrace();
        }
    } else {
        Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
    }
}

@Override
public void onClick(View view) {
    JoinPoint makeJP = Factory.makeJP(clickPointcut, this, this, view);
    finishActivity$aroundBody1$advice(this, view, makeJP, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) makeJP);
}

public static final void finishActivity(TransferUserStepThreeActivity$1 listener, View view, JoinPoint joinPoint) {
    listener.activity.finish();
}

}
