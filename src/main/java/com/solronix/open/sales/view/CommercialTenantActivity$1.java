/*
 * Handles the back button in CommercialTenantActivity's title bar: each click goes through a time
 * filter shared through FilterOnClickEvent and, if it passes, finishes the activity. onClick
 * builds a join point from the static part prepared at class load and passes it, together with the
 * FilterOnClickEvent aspect, to filterAndRunClick.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

//AOP核心代码
public class CommercialTenantActivity$1 implements View.OnClickListener {

    public static JoinPoint.StaticPart clickStaticPart = null;
    public final CommercialTenantActivity activity;

    public CommercialTenantActivity$1(CommercialTenantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JoinPoint makeJP = Factory.makeJP(clickStaticPart, this, this, view);
        filterAndRunClick(this, view, makeJP, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    static {
        // Runs once at class load, so clickStaticPart is set before any click builds a join point
        // from it.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("CommercialTenantActivity.java", CommercialTenantActivity$1.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.CommercialTenantActivity$1", "android.view.View", "view", "", "void"), 130);
    }

    public static final void finishActivity(CommercialTenantActivity$1 owner, View view, JoinPoint jsp) { //AOP拦截的是这个方法
        owner.activity.finish();
    }

    public static final void filterAndRunClick(CommercialTenantActivity$1 owner, View view, JoinPoint jsp, FilterOnClickEvent onClickAop, ProceedingJoinPoint point) {
        // Only run the click if enough time has passed since the last accepted one
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                finishActivity(owner, view, point);
            } catch (Throwable th) {
                // A failure while finishing is printed and swallowed, so it never reaches the
                // view's click dispatch.
                th.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }
}
