/*
 * Closes the first step of the phone-number change when its title back button is tapped, subject
 * to the same time-based duplicate-click filter used for the cash-deposit screen. The join-point
 * static part is built once when the class is initialised. Each onClick wraps the view in a join
 * point and passes it to aroundOnClick, which uses FilterOnClickEvent's last-click time and
 * interval to decide whether onClickBody runs.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChangePhoneNumStepOneActivity$1 implements View.OnClickListener {

    /**
     * Filled by initStaticPart from the static block before any click can arrive.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public final ChangePhoneNumStepOneActivity activity;

    static {
        initStaticPart();
    }

    public ChangePhoneNumStepOneActivity$1(ChangePhoneNumStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        aroundOnClick(this, view, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void onClickBody(final ChangePhoneNumStepOneActivity$1 changePhoneNumStepOneActivity$1, View view, JoinPoint joinPoint) {
        changePhoneNumStepOneActivity$1.activity.finish();
    }

    // Drops a click that comes sooner than the filter interval after the previous one.
    public static final void aroundOnClick(ChangePhoneNumStepOneActivity$1 changePhoneNumStepOneActivity$1, View view, JoinPoint joinPoint, FilterOnClickEvent anno, ProceedingJoinPoint pjp) {
        long lastClickTime = FilterOnClickEvent.getLastClickTime();
        long timeInterval = FilterOnClickEvent.getClickInterval();
        long currentTime = SystemClock.elapsedRealtime();
        // The comparison is inclusive: with a 1000 ms interval, a tap exactly 1000 ms after the
        // last accepted one still runs, while one at 999 ms is dropped with a warning.
        if (currentTime - lastClickTime >= timeInterval) {
            // The stored time is read afresh rather than reusing currentTime, so it can be
            // slightly later than the value just compared.
            FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());
            try {
                onClickBody(changePhoneNumStepOneActivity$1,view,pjp);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
           Log.w("FilterOnClickEvent","Duplicate clicks have been filtered");
        }
    }

    public static void initStaticPart() {
        Factory factory = new Factory("ChangePhoneNumStepOneActivity.java", ChangePhoneNumStepOneActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.ChangePhoneNumStepOneActivity$1", "android.view.View", "view", "", "void"), 55);
    }
}
