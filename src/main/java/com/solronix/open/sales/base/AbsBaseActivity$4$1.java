/*
 * Handles the download button of the optional upgrade dialog built in AbsBaseActivity$4. A click
 * that passes FilterOnClickEvent's interval check in onClickAround reaches onClickBody.
 * onClickBody closes the dialog and, when the clicked view's tag is a PackageEntity, calls
 * downloadApkSupportO with force false and the storage permission result as the silent flag.
 */
package com.solronix.open.sales.base;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.entity.http.PackageEntity;
import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AbsBaseActivity$4$1 implements View.OnClickListener {

	public final AbsBaseActivity$4 parent;

	/**
	 * Storage permission result captured when the dialog was first built. A reused dialog keeps
	 * this listener, so it keeps this first value.
	 */
	public final Boolean granted;

	public AbsBaseActivity$4$1(AbsBaseActivity$4 parent, Boolean granted) {
		this.parent = parent;
		this.granted = granted;
	}

	@Override public void onClick(View v) {
		final ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint)Factory.makeJP(onClickStaticPart, this, this, v);
		onClickAround( this,  v, proceedingJoinPoint, FilterOnClickEvent.aspectOf(), proceedingJoinPoint);
	}

	public static final void onClickAround(AbsBaseActivity$4$1 listener, View v, JoinPoint joinPoint, FilterOnClickEvent aspect, ProceedingJoinPoint pjp) {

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

	public static final void onClickBody(AbsBaseActivity$4$1 listener, View v, JoinPoint joinPoint) {

		//下面为原方法体,以'{ }'包住的方法体内容
		{
			listener.parent.owner.mDialogUpgrade.dismiss();
			Object object = v.getTag();
			// The package comes from the view's tag, not from parent.entity. A null tag, or a tag
			// of another type, skips the download and leaves only the dismissal.
			if (object != null && object instanceof PackageEntity) {
				// On Android O and later without install permission, downloadApkSupportO only
				// opens the settings screen. The dialog closed above then stays closed and no
				// download starts.
				listener.parent.owner.downloadApkSupportO(listener.parent.owner.mDialogUpgrade, (PackageEntity) object, false, listener.granted);
			}
		}
	}

	public static JoinPoint.StaticPart onClickStaticPart;

	public static void initStaticPart() {
		Factory factory = new Factory("AbsBaseActivity.java", AbsBaseActivity$4$1.class);
		onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
			"com.solronix.open.sales.base.AbsBaseActivity$4$1",
				"android.view.View",
				"v",
				"",   "void"), 345);

	}



	static {
		initStaticPart();
	}
}
