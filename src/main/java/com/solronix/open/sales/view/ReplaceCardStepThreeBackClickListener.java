/*
 * Closes the screen when the title-bar back button is clicked, behind a time-based click filter.
 * onClick wraps the click in an AspectJ JoinPoint built from the static part, onClickFiltered
 * decides whether the click passes, and onClickBody does the work.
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
 * 标题栏返回按钮，关闭界面
 */
public class ReplaceCardStepThreeBackClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart joinPointStaticPart = null;
    public final ReplaceCardStepThreeActivity activity;

    static {
        // Runs once when the class loads, so the static part is set before onClick passes it to
        // Factory.makeJP.
        initStaticPart();
    }

    public ReplaceCardStepThreeBackClickListener(ReplaceCardStepThreeActivity replaceCardStepThreeActivity) {
        this.activity = replaceCardStepThreeActivity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("ReplaceCardStepThreeActivity.java", ReplaceCardStepThreeBackClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.ReplaceCardStepThreeActivity$1",
                        "android.view.View", "v", "", "void"), 125);
    }

    /**
     * finish() ends the whole screen, not just a dialog.
     */
    public static final void onClickBody(ReplaceCardStepThreeBackClickListener listener, View view, JoinPoint point) {
        listener.activity.finish();
    }

    public static final void onClickFiltered(ReplaceCardStepThreeBackClickListener listener, View view, JoinPoint point,
                                             FilterOnClickEvent event, ProceedingJoinPoint proceedingPoint) {
        // 距上次点击不足间隔时间则丢弃本次点击
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // Only an accepted click moves the last-click time, so a burst of taps does not
            // stretch the wait. With a 500 ms interval and an accepted click at 1000 ms, a tap at
            // 1300 is dropped and one at 1500 runs.
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                onClickBody(listener, view, proceedingPoint);
            } catch (Throwable e) {
                // An error thrown by the body is printed and swallowed here, so it never reaches
                // the view that dispatched the click.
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
