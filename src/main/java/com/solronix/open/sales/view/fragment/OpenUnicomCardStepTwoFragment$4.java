/*
 * Closes the signature dialog when its cancel button is clicked and, if no signature has been
 * confirmed, unticks the agreement checkbox. A click goes through onClick, which builds a
 * JoinPoint from the static part prepared when the class loads. It then goes through
 * filterClickAndRun, which applies the shared FilterOnClickEvent throttle before calling
 * dismissSignatureDialog.
 */
package com.solronix.open.sales.view.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OpenUnicomCardStepTwoFragment$4 implements View.OnClickListener {
	public final OpenUnicomCardStepTwoFragment fragment;

	public OpenUnicomCardStepTwoFragment$4(OpenUnicomCardStepTwoFragment fragment) {
        this.fragment = fragment;
    }

	@Override public void onClick(View v) {
		JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
		OpenUnicomCardStepTwoFragment$4.filterClickAndRun(this, v, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}

	/**
	* 取消签名
    */
	public static final void dismissSignatureDialog(OpenUnicomCardStepTwoFragment$4 listener, View v, JoinPoint joinPoint) {
		listener.fragment.mDialogSignature.dismiss();
		// mPiv becomes visible only when the confirm listener accepts a drawn signature, and
		// clearUi hides it again. A hidden preview therefore means nothing was signed, so the
		// agreement is withdrawn. Unticking fires the fragment's onChecked, which dismisses the
		// dialog and disables the next-step button.
		if (listener.fragment.mPiv.getVisibility() != View.VISIBLE) {
			listener.fragment.mCheckBox.setChecked(false);
		}
	}

	public static final void filterClickAndRun(OpenUnicomCardStepTwoFragment$4 _host, View v, JoinPoint joinPoint, FilterOnClickEvent _event, ProceedingJoinPoint _joinPoint) {
        // The same interval test as the other dialog listeners, using the static last-click time
        // in FilterOnClickEvent.
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());

            try {
                // A failure inside the action is printed and swallowed, so the dialog stays
                // usable.
                dismissSignatureDialog(_host, v, _joinPoint);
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
		Factory factory = new Factory("OpenUnicomCardStepTwoFragment.java", OpenUnicomCardStepTwoFragment$4.class);
		// 绑定目标方法
		joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.fragment.OpenUnicomCardStepTwoFragment$4", "android.view.View", "v", "", "void"), 478);
	}

	public static JoinPoint.StaticPart joinPointStaticPart;

}
