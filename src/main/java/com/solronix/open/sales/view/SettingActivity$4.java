/*
 * Handles the settings screen's title back button, finishing the activity only when
 * FilterOnClickEvent's interval has passed since the last accepted click. Each click becomes an
 * AspectJ join point, built from the static part that the static block prepares, and goes through
 * filterClick before onClickBody.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SettingActivity$4 implements View.OnClickListener {
	public static JoinPoint.StaticPart ajc$tjp_0 = null;
	public final SettingActivity this$0;

	public SettingActivity$4(SettingActivity this$0) {
		this.this$0 = this$0;
	}

	@Override
	public void onClick(View v) {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
		filterClick(this, v, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}

	// The listener's own work: closes the screen.
	public static final void onClickBody(SettingActivity$4 listener, View v, JoinPoint joinPoint) {
		// this$0 is the SettingActivity that created the listener in initTitle.
		listener.this$0.finish();
	}

	// Runs the click only if enough time has passed since the last accepted click.
	public static final void filterClick(SettingActivity$4 listener, View v, JoinPoint joinPoint, FilterOnClickEvent aspect,
			ProceedingJoinPoint proceedingJoinPoint) {
		// Reads and writes the same static last-click time in FilterOnClickEvent that the other
		// filtered listeners use, so a click accepted in one counts against the next click in
		// another.
		if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
			FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
			try {
				onClickBody(listener, v, proceedingJoinPoint);
			} catch (Throwable e) {
				// Any Throwable from the body is printed and not rethrown.
				e.printStackTrace();
			}
		} else {
			Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
		}
	}

	public static void ajc$preClinit() {
		Factory factory = new Factory("SettingActivity.java", SettingActivity$4.class);
		// Describes the public onClick(View) of this class; onClick pairs it with each call's
		// target and argument through makeJP.
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.SettingActivity$4", "android.view.View", "v", "", "void"), 253);
	}

	static {
		ajc$preClinit();
	}
}
