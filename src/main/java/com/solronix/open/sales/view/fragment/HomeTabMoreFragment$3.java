package com.solronix.open.sales.view.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the second logout dialog button. It logs out through Home (the server's
 * session and the saved login end, Login opens) and then dismisses the dialog, throttled like $2.
 */
public class HomeTabMoreFragment$3 implements View.OnClickListener {

    public static JoinPoint.StaticPart staticPart = null;
    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory ("HomeTabMoreFragment.java", HomeTabMoreFragment$3.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.fragment.HomeTabMoreFragment$3", "android.view.View", "view", "", "void"), 388);
    }
    public static final void confirmLogout_aroundBody7(HomeTabMoreFragment$3 this1, View v, JoinPoint jp) {
        // Logging out runs first. If it throws, the catch below swallows the error and the dialog
        // stays open.
        this1.fragment.mPresenter.getView().startLoginView();
        this1.fragment.mDialogLogout.dismiss();
    }
    public static final void onClickFiltered_aroundBody8(HomeTabMoreFragment$3 this1, View view, JoinPoint joinPoint, FilterOnClickEvent filterClickEvent, ProceedingJoinPoint call) {
        // This shares the last-click time with every other throttled listener, so a recent tap on
        // $2 can also block this click. For example, with a 500 ms interval, taps 200 ms apart
        // drop the second.
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // 重置上次点击时间
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            // Any Throwable is printed and not rethrown.
            try {
                confirmLogout_aroundBody7(this1, view, call);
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
        onClickFiltered_aroundBody8(this, view, joinPoint, onClickEvent,(ProceedingJoinPoint) joinPoint);
    }

    public final HomeTabMoreFragment fragment;
    public HomeTabMoreFragment$3(HomeTabMoreFragment fragment) {
        this.fragment = fragment;
    }
}
