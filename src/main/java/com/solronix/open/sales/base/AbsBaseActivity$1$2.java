/*
 * Filters and handles clicks on the alert dialog after AbsBaseActivity$1 has reused an existing
 * dialog and given it this listener through DialogUtil.updateAlertDialog. Each click becomes a
 * join point and goes through onClickAround. onClickAround drops the click if it comes within
 * FilterOnClickEvent's interval of the last accepted click. Otherwise it runs onClickBody, which
 * closes the dialog and switches on the parent's type code. The actions match AbsBaseActivity$1$1,
 * so a reused dialog behaves like a new one.
 */
package com.solronix.open.sales.base;

import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.solronix.open.sales.entity.bus.BusEventRefreshWebEntity;
import com.solronix.open.sales.utils.FilterOnClickEvent;
import com.solronix.open.sales.view.HomeActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AbsBaseActivity$1$2 implements View.OnClickListener {

	public final AbsBaseActivity$1 parent;

	public AbsBaseActivity$1$2(AbsBaseActivity$1 parent) {
		this.parent = parent;
	}

	@Override public void onClick(View v) {
		final ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint)Factory.makeJP(onClickStaticPart, this, this, v);
		onClickAround( this,  v, proceedingJoinPoint, FilterOnClickEvent.aspectOf(), proceedingJoinPoint);
	}

	public static final void onClickAround(AbsBaseActivity$1$2 listener, View v, JoinPoint joinPoint, FilterOnClickEvent aspect, ProceedingJoinPoint pjp) {

		// The elapsed time comes from elapsedRealtime, which counts from boot, so wall-clock
		// changes do not affect the check.
		if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
			FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());
			try {
				onClickBody(listener, v, pjp);
			} catch (Throwable t) {
				// A throwing body is only printed, so one failing action leaves the click flow
				// running.
				t.printStackTrace();
			}
		} else {
			Log.w(FilterOnClickEvent.class.getSimpleName(), "Duplicate clicks have been filtered");
		}
	}

	public static final void onClickBody(AbsBaseActivity$1$2 listener, View v, JoinPoint joinPoint) {

		//下面为原方法体,以'{ }'包住的方法体内容
		{
			listener.parent.owner.mAlertDialog.dismiss();
			// Example: showDialog(msg, 2) posts AbsBaseActivity$1 with type 2. A click here then
			// closes the dialog and finishes the owner activity.
			switch (listener.parent.type) {
				case 1: {
					//退出
					listener.parent.owner.onLogout();
					break;
				}
				case 2: {
					listener.parent.owner.finish();
					break;
				}
				case 3:
					RxBus.get().post(new BusEventRefreshWebEntity());
					listener.parent.owner.startActivity(new Intent(listener.parent.owner, HomeActivity.class));
					listener.parent.owner.finish();
					break;
				default: {
					break;
				}
			}
		}
	}

	public static JoinPoint.StaticPart onClickStaticPart;

	public static void initStaticPart() {
		Factory factory = new Factory("AbsBaseActivity.java", AbsBaseActivity$1$2.class);
		onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
			"com.solronix.open.sales.base.AbsBaseActivity$1$2",
				"android.view.View",
				"v",
				"",   "void"), 257);

	}

	
	static {
		initStaticPart();
	}
}
