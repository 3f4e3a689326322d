package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Second button listener of the logout dialog: it closes the dialog and logs out (the
 * presenter clears the saved login, then Login opens), behind the shared click throttle.
 */
public class SettingActivity$3 implements View.OnClickListener {
	public static JoinPoint.StaticPart ajc$tjp_0 = null;
	public final SettingActivity this$0;

	public SettingActivity$3(SettingActivity this$0) {
		this.this$0 = this$0;
	}

	@Override
	public void onClick(View v) {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
		filterClick(this, v, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}

	// The listener's own work: closes the logout dialog and logs out.
	public static final void onClickBody(SettingActivity$3 listener, View v, JoinPoint joinPoint) {
		listener.this$0.mDialogLogout.dismiss();
		listener.this$0.onLogout();
	}

	// Runs the click only if enough time has passed since the last accepted click.
	public static final void filterClick(SettingActivity$3 listener, View v, JoinPoint joinPoint, FilterOnClickEvent aspect,
			ProceedingJoinPoint proceedingJoinPoint) {
		// The last-click time is shared by every listener that uses FilterOnClickEvent. A click on
		// any of them within the interval blocks this one. elapsedRealtime is unaffected by
		// wall-clock changes.
		if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
			// The time is recorded before the body runs, so even a click that throws counts toward
			// the interval.
			FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
			try {
				// Anything the body throws is printed and swallowed, so it never reaches the
				// view's click dispatch.
				onClickBody(listener, v, proceedingJoinPoint);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		} else {
			Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
		}
	}

	/**
	 * Builds the static part once, when the class loads, before any onClick can use it.
	 */
	public static void ajc$preClinit() {
		Factory factory = new Factory("SettingActivity.java", SettingActivity$3.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.SettingActivity$3", "android.view.View", "view", "", "void"), 227);
	}

	static {
		ajc$preClinit();
	}
}
