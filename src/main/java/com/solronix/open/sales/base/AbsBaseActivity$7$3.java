/*
 * Handles the button of the no-permission dialog shown by AbsBaseActivity$7. onClickAround sends
 * the click to onClickBody only if FilterOnClickEvent's interval has passed since the last
 * accepted click. onClickBody closes the activation dialog and opens BuyPackageActivity with the
 * owner activity as context.
 */
package com.solronix.open.sales.base;

import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;
import com.solronix.open.sales.view.BuyPackageActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AbsBaseActivity$7$3 implements View.OnClickListener {

	public final AbsBaseActivity$7 parent;

	public AbsBaseActivity$7$3(AbsBaseActivity$7 parent) {
		this.parent = parent;
	}

	@Override public void onClick(View v) {
		final ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint)Factory.makeJP(onClickStaticPart, this, this, v);
		onClickAround( this,  v, proceedingJoinPoint, FilterOnClickEvent.aspectOf(), proceedingJoinPoint);
	}

	public static final void onClickAround(AbsBaseActivity$7$3 listener, View v, JoinPoint joinPoint, FilterOnClickEvent aspect, ProceedingJoinPoint pjp) {

		// Repeated taps within the interval are logged and dropped, so BuyPackageActivity is not
		// started twice by a double tap.
		if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
			FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());
			try {
				onClickBody(listener, v, pjp);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		} else {
			Log.w(FilterOnClickEvent.class.getSimpleName(), "Duplicate clicks have been filtered");
		}
	}

	public static final void onClickBody(AbsBaseActivity$7$3 listener, View v, JoinPoint joinPoint) {

		//下面为原方法体,以'{ }'包住的方法体内容
		{
			listener.parent.owner.mDialogActivation.dismiss();
			// The owner activity stays open under BuyPackageActivity, because nothing here
			// finishes it.
			listener.parent.owner.startActivity(new Intent(listener.parent.owner, BuyPackageActivity.class));
		}
	}

	public static JoinPoint.StaticPart onClickStaticPart;

	public static void initStaticPart() {
		Factory factory = new Factory("AbsBaseActivity.java", AbsBaseActivity$7$3.class);
		onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
			"com.solronix.open.sales.base.AbsBaseActivity$7$3",
				"android.view.View",
				"v",
				"",   "void"), 521);

	}



	static {
		initStaticPart();
	}
}
