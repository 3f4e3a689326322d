/*
 * Handles clicks on the merchant additional-materials dialog built in
 * showMerchantNeedAdditionalDialog. Each click is wrapped in a join point and goes to
 * onClickAround. onClickAround drops the click if it comes within FilterOnClickEvent's interval of
 * the last accepted click. Otherwise it calls onClickBody, which closes that dialog and opens
 * MerchantAdditionalMaterialsActivity. The static initializer sets the static join point part when
 * the class loads.
 */
package com.solronix.open.sales.base;

import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;
import com.solronix.open.sales.view.MerchantAdditionalMaterialsActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AbsBaseActivity$11 implements View.OnClickListener {

	public final AbsBaseActivity activity;

	public AbsBaseActivity$11(AbsBaseActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		final ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint)Factory.makeJP(onClickStaticPart, this, this, v);
		onClickAround( this,  v, proceedingJoinPoint, FilterOnClickEvent.aspectOf(), proceedingJoinPoint);
	}


	public static JoinPoint.StaticPart onClickStaticPart;

	public static void initStaticPart() {
		Factory factory = new Factory("AbsBaseActivity.java", AbsBaseActivity$11.class);
		onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
			"com.solronix.open.sales.base.AbsBaseActivity$11",
				"android.view.View",
				"v",
				"",   "void"), 602);

	}

	
	static {
		initStaticPart();
	}

	public static final void onClickAround(AbsBaseActivity$11 mthis, View v, JoinPoint joinPoint, FilterOnClickEvent aspect, ProceedingJoinPoint pjp) {

		// Example: if the last accepted click was at 1000 ms and the interval is I, a click at
		// time t passes only when t - 1000 >= I.
		if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
			FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());
			try {
				onClickBody(mthis, v, pjp);
			} catch (Throwable t) {
				// An exception from starting the activity is printed and swallowed.
				t.printStackTrace();
			}
		} else {
			Log.w(FilterOnClickEvent.class.getSimpleName(), "Duplicate clicks have been filtered");
		}
	}

	public static final void onClickBody(AbsBaseActivity$11 mthis, View v, JoinPoint joinPoint) {

		//下面为原方法体,以'{ }'包住的方法体内容
		{
			mthis.activity.mDialogMerchantNeedAdditional.dismiss();
			// The dialog is closed before the new screen starts, so it is no longer showing when
			// the user comes back.
			mthis.activity.startActivity(new Intent(v.getContext(), MerchantAdditionalMaterialsActivity.class));
		}
	}
}
