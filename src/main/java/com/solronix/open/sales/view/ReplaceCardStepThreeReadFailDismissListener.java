/*
 * Dismisses the read-card-failure dialog when its button is clicked. The activity builds that
 * dialog once with this listener and shows the same instance each time a read fails. onClick makes
 * a JoinPoint from the static part and passes it to onClickFiltered, which runs onClickBody only
 * after the shared click interval.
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
 * 读卡失败对话框，关闭对话框
 */
public class ReplaceCardStepThreeReadFailDismissListener implements View.OnClickListener {
    public static JoinPoint.StaticPart joinPointStaticPart = null;
    public final ReplaceCardStepThreeActivity activity;

    static {
        // Runs once on class load so onClick always has a static part to use.
        initStaticPart();
    }

    public ReplaceCardStepThreeReadFailDismissListener(ReplaceCardStepThreeActivity replaceCardStepThreeActivity) {
        this.activity = replaceCardStepThreeActivity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("ReplaceCardStepThreeActivity.java", ReplaceCardStepThreeReadFailDismissListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.ReplaceCardStepThreeActivity$8",
                        "android.view.View", "view", "", "void"), 256);
    }

    public static final void onClickBody(ReplaceCardStepThreeReadFailDismissListener listener, View view, JoinPoint point) {
        // The dialog is only hidden, and the next showReadCardFailDialog shows it again.
        listener.activity.mDialogReadCardFail.dismiss();
    }

    public static final void onClickFiltered(ReplaceCardStepThreeReadFailDismissListener listener, View view, JoinPoint point,
                                             FilterOnClickEvent event, ProceedingJoinPoint proceedingPoint) {
        // 距上次点击不足间隔时间则丢弃本次点击
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // Only accepted clicks move the saved time. With a 500 ms interval and an accepted
            // click at 7000 ms, a tap at 7300 is dropped.
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                onClickBody(listener, view, proceedingPoint);
            } catch (Throwable e) {
                // An error in the body is printed and not rethrown.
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
