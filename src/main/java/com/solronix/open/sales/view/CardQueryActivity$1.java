/*
 * Click listener for the card query screen's back button that closes the activity after passing
 * each click through a duplicate-click filter. onClick builds an AspectJ join point from the
 * static part set up when the class loads. proceedIfNotDuplicate then compares elapsed real time
 * with the last accepted click time held by FilterOnClickEvent, and only if enough time has passed
 * does it call finishActivity.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CardQueryActivity$1 implements View.OnClickListener {
    public final CardQueryActivity activity;
    public CardQueryActivity$1(CardQueryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        /** aspectj **/
        JoinPoint joinPoint = Factory.makeJP(joinPointPart,this,this,view);
        proceedIfNotDuplicate(this,view,joinPoint, FilterOnClickEvent.aspectOf(),(ProceedingJoinPoint) joinPoint);
    }

    /**
     * 过滤重复点击：距上次点击未超过间隔时忽略本次点击
     */
    public static final void proceedIfNotDuplicate(CardQueryActivity$1 source, View view, JoinPoint joinPoint, FilterOnClickEvent event, ProceedingJoinPoint point) {
        long elapsedRealtime = android.os.SystemClock.elapsedRealtime();
        long lastClickTime = FilterOnClickEvent.getLastClickTime();
        // Worked case: if the interval were 500 ms and the last accepted click was at 10,000 ms, a
        // click at 10,300 gives 300 and is dropped, while one at 10,600 passes and becomes the new
        // last click time.
        if (elapsedRealtime - lastClickTime >= FilterOnClickEvent.getClickInterval()) {
            FilterOnClickEvent.setLastClickTime(Long.valueOf(android.os.SystemClock.elapsedRealtime()));
            try {
                finishActivity(source, view, point);
            } catch (Throwable e) {
                // Any throwable from finishing is printed and swallowed, so the click never
                // propagates an exception.
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("CardQueryActivity.java", CardQueryActivity$1.class);
        joinPointPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.CardQueryActivity$1", "android.view.View", "view", "", "void"), 125);
    }
    /** ajc 编译时的锚点 **/
    public static JoinPoint.StaticPart joinPointPart = null;
    static {
        // This runs after the field's null initializer because static initializers execute in
        // source order; if the block sat above the declaration, that initializer would wipe the
        // value.
        initJoinPoints();
    }
    public static final void finishActivity(CardQueryActivity$1 source, View view, JoinPoint joinPoint) {
        source.activity.finish();
    }
}
