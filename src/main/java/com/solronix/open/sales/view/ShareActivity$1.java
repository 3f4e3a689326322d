/*
 * Backs the share screen's title back button. onClick turns the click into an AspectJ join point
 * and passes it to filterClick. filterClick finishes the ShareActivity only when at least
 * FilterOnClickEvent's interval has passed since the last accepted click.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareActivity$1 implements View.OnClickListener {
	public static JoinPoint.StaticPart ajc$tjp_0 = null;
	public final ShareActivity this$0;

	public ShareActivity$1(ShareActivity this$0) {
		this.this$0 = this$0;
	}

	@Override
	public void onClick(View v) {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
		filterClick(this, v, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}

	// The listener's own work: closes the screen.
	public static final void onClickBody(ShareActivity$1 listener, View v, JoinPoint joinPoint) {
		// this$0 is the ShareActivity that built this listener in initTitle.
		listener.this$0.finish();
	}

	// Runs the click only if enough time has passed since the last accepted click.
	public static final void filterClick(ShareActivity$1 listener, View v, JoinPoint joinPoint, FilterOnClickEvent aspect,
			ProceedingJoinPoint proceedingJoinPoint) {
		// The last-click time is the same static value the settings listeners read, so a recent
		// click there can filter this one.
		if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
			// Stamped before the body runs, so an exception from it still blocks clicks within the
			// interval.
			FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
			try {
				onClickBody(listener, v, proceedingJoinPoint);
			} catch (Throwable e) {
				// Printed and swallowed, so onClick never throws to the view.
				e.printStackTrace();
			}
		} else {
			Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
		}
	}

	public static void ajc$preClinit() {
		Factory factory = new Factory("ShareActivity.java", ShareActivity$1.class);
		// Records the public onClick(View) of this class as the join point's static part.
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.ShareActivity$1", "android.view.View", "view", "", "void"), 80);
	}

	static {
		ajc$preClinit();
	}
}
