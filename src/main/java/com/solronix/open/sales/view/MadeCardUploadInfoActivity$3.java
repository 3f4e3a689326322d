/*
 * Click listener for the give-up dialog's confirm button, bound to one MadeCardUploadInfoActivity.
 * onClick builds a join point from a static part made once in the class initializer and passes it
 * to filterClick. filterClick checks the last-click time shared in FilterOnClickEvent and either
 * runs giveUp or logs and drops the click. giveUp reads the activity's dialog and presenter fields
 * directly.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Confirm button of the give-up dialog: closes the dialog and gives the order up (the presenter
 * closes it on the server and returns Home), through the repeated-click filter.
 */
public class MadeCardUploadInfoActivity$3 implements View.OnClickListener {

	/**
	 * Filled by initStaticPart in the static block, before any instance exists.
	 */
	public static JoinPoint.StaticPart onClickStaticPart = null;
	public final MadeCardUploadInfoActivity activity;

	static {
		initStaticPart();
	}

	public MadeCardUploadInfoActivity$3(MadeCardUploadInfoActivity activity){
		this.activity = activity;
	}

	public static void initStaticPart() {
		Factory factory = new Factory("MadeCardUploadInfoActivity.java", MadeCardUploadInfoActivity$3.class);
		onClickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.MadeCardUploadInfoActivity$3",
						"android.view.View", "v", "", "void"), 387);
	}

	public static final void giveUp(MadeCardUploadInfoActivity$3 listener, View v, JoinPoint joinPoint) {
		listener.activity.mDialogGiveUp.dismiss();
		listener.activity.mPresenter.submitUpload();
	}

	// Ignores clicks that come too soon after the previous one
	public static final void filterClick(MadeCardUploadInfoActivity$3 listener, View v, JoinPoint joinPoint,
			FilterOnClickEvent aspect, ProceedingJoinPoint proceedingJoinPoint) {
		// A click goes through only when at least the configured interval has passed since the
		// last accepted click. The timestamp is updated before the action runs, so a click made
		// while giveUp is running is filtered.
		if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
			FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
			try {
				giveUp(listener, v, proceedingJoinPoint);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		} else {
			Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
		}
	}

	@Override
	public void onClick(View v) {
		JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
		filterClick(this, v, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}
}
