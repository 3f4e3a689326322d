/*
 * Closes the cash-deposit screen when its title back button is tapped, but only if a time-based
 * duplicate-click filter lets the tap through. onClick builds a join point from the static part
 * prepared once in the class initializer and hands it to aroundOnClick. aroundOnClick compares the
 * time since the last accepted click with FilterOnClickEvent's interval, and calls onClickBody
 * only when enough time has passed.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CashDepositActivity$1 implements View.OnClickListener {

    /**
     * Set once by initStaticPart in the static block, so it is non-null before any instance's
     * onClick runs.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public final CashDepositActivity activity;

    static {
        initStaticPart();
    }

    public CashDepositActivity$1(CashDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        aroundOnClick(this, view, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void onClickBody(final CashDepositActivity$1 cashDepositActivity$1, View view, JoinPoint joinPoint) {
        cashDepositActivity$1.activity.finish();
    }

    // Drops a click that comes sooner than the filter interval after the previous one.
    public static final void aroundOnClick(CashDepositActivity$1 cashDepositActivity$1, View view, JoinPoint joinPoint, FilterOnClickEvent anno, ProceedingJoinPoint pjp) {
        long lastClickTime = FilterOnClickEvent.getLastClickTime();
        long timeInterval = FilterOnClickEvent.getClickInterval();
        long currentTime = SystemClock.elapsedRealtime();
        // Example: with a 500 ms interval and the last accepted click at 1000 ms, a tap at 1300 ms
        // gives 300, which is under 500, so it is dropped; a tap at 1600 ms gives 600 and runs.
        if (currentTime - lastClickTime >= timeInterval) {
            FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());
            try {
                onClickBody(cashDepositActivity$1,view,pjp);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
           Log.w("FilterOnClickEvent","Duplicate clicks have been filtered");
        }
    }

    public static void initStaticPart() {
        Factory factory = new Factory("CashDepositActivity.java", CashDepositActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.CashDepositActivity$1", "android.view.View", "view", "", "void"), 75);
    }
}
