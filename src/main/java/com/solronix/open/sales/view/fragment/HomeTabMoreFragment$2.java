/*
 * Dismisses the owning fragment's logout dialog on click, but drops any click that comes sooner
 * than FilterOnClickEvent's interval after the last accepted one. onClick builds a join point from
 * the static part prepared at class load and hands it to onClickFiltered_aroundBody4. That method
 * compares elapsed time, records the new click time and runs dismissLogoutDialog_aroundBody3,
 * printing rather than rethrowing anything it throws.
 */
package com.solronix.open.sales.view.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HomeTabMoreFragment$2 implements View.OnClickListener {

    public static JoinPoint.StaticPart staticPart = null;
    static {
        // The static initializer fills staticPart once, so it is set before onClick passes it to
        // Factory.makeJP.
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory ("HomeTabMoreFragment.java", HomeTabMoreFragment$2.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.fragment.HomeTabMoreFragment$2", "android.view.View", "view", "", "void"), 383);
    }
    public static final void dismissLogoutDialog_aroundBody3(HomeTabMoreFragment$2 this1, View v, JoinPoint jp) {
        // mDialogLogout is set by the fragment's showLogoutDialog before the dialog carrying this
        // listener is shown.
        this1.fragment.mDialogLogout.dismiss();
    }
    public static final void onClickFiltered_aroundBody4(HomeTabMoreFragment$2 this1, View view, JoinPoint joinPoint, FilterOnClickEvent filterClickEvent, ProceedingJoinPoint call) {
        // For example, if getClickInterval returned 500 and the last accepted click was 300 ms
        // ago, the difference 300 is below 500, so the click is only logged.
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // 重置上次点击时间
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                dismissLogoutDialog_aroundBody3(this1, view, call);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            // 已过滤重复点击
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
        FilterOnClickEvent onClickEvent = FilterOnClickEvent.aspectOf();
        onClickFiltered_aroundBody4(this, view, joinPoint, onClickEvent,(ProceedingJoinPoint) joinPoint);
    }

    public final HomeTabMoreFragment fragment;
    public HomeTabMoreFragment$2(HomeTabMoreFragment fragment) {
        this.fragment = fragment;
    }
}
