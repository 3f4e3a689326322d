/*
 * Dismisses the read-card-failure alert when its button is clicked, with repeated clicks
 * throttled. onClick wraps the click in an AspectJ JoinPoint built from the static part that the
 * static initializer prepares. It then passes that JoinPoint to filterClickAndRun, which calls
 * dismissReadCardFailDialog only when enough time has passed since the last accepted click. That
 * last-click time lives statically in FilterOnClickEvent, so every listener that uses the same
 * gate shares it.
 */
package com.solronix.open.sales.view.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OpenUnicomCardStepTwoFragment$2 implements View.OnClickListener {
	/**
	 * The owning fragment; each accepted click reads its mDialogReadCardFail.
	 */
	public final OpenUnicomCardStepTwoFragment fragment;

	public OpenUnicomCardStepTwoFragment$2(OpenUnicomCardStepTwoFragment fragment) {
        this.fragment = fragment;
    }

	@Override public void onClick(View view) {
		// joinPointStaticPart is set once when the class loads, so it is ready before any click
		// arrives.
		JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
		OpenUnicomCardStepTwoFragment$2.filterClickAndRun(this, view, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}

	/**
	* 取消读卡失败弹窗
    */
	public static final void dismissReadCardFailDialog(OpenUnicomCardStepTwoFragment$2 listener, View view, JoinPoint joinPoint) {
		// The fragment passes this listener in while it builds the dialog, so the field is set
		// before a click can reach this line.
		listener.fragment.mDialogReadCardFail.dismiss();
	}

	public static final void filterClickAndRun(OpenUnicomCardStepTwoFragment$2 _host, View view, JoinPoint joinPoint, FilterOnClickEvent _event, ProceedingJoinPoint _joinPoint) {
        // Example: if the interval were 500 ms and the last accepted click came at 10000 ms, a
        // click at 10300 ms gives 300, which is below 500, and is dropped; a click at 10600 ms
        // passes.
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // The time is recorded before the action runs, so a click whose action throws still
            // resets the throttle window.
            FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());

            try {
                dismissReadCardFailDialog(_host, view, _joinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }

	static {
		initJoinPoints();
	}

	public static void initJoinPoints() {
		Factory factory = new Factory("OpenUnicomCardStepTwoFragment.java", OpenUnicomCardStepTwoFragment$2.class);
		// 绑定目标方法
		joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.fragment.OpenUnicomCardStepTwoFragment$2", "android.view.View", "view", "", "void"), 286);
	}

	public static JoinPoint.StaticPart joinPointStaticPart;

}
