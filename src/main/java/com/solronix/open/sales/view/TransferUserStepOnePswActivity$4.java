/*
 * Handles the cancel button of the device-disconnected dialog when the screen creates that dialog
 * for the first time. onClick turns the click into a join point and hands it to filterClick.
 * filterClick runs handleClick only once FilterOnClickEvent's interval has passed since the last
 * accepted click, and handleClick dismisses the dialog. The pointcut is built once, when the class
 * loads.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TransferUserStepOnePswActivity$4 implements View.OnClickListener {
  public final TransferUserStepOnePswActivity activity;

  public TransferUserStepOnePswActivity$4(TransferUserStepOnePswActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View view) {
    JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);
    filterClick(this, view, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  /**
   * makeJP reads this on each click, so it must be assigned before any onClick; the static block
   * does that at class load.
   */
  public static JoinPoint.StaticPart clickPointcut = null;

  static {
    initPointcut();
  }

  /**
   * Point cut.
   */
  public static void initPointcut() {
    Factory factory = new Factory("TransferUserStepOnePswActivity.java", TransferUserStepOnePswActivity$4.class);

    clickPointcut = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.TransferUserStepOnePswActivity$4", "android.view.View", "v", "", "void"), 142);
  }

  /**
   * This listener is attached to the dialog it dismisses, so mDialogDeviceDisconnect is already
   * set when a click can arrive.
   */
  public static final void handleClick(TransferUserStepOnePswActivity$4 host, View view, JoinPoint joinPoint) {
    //取消
    host.activity.mDialogDeviceDisconnect.dismiss();
  }

  public static final void filterClick(TransferUserStepOnePswActivity$4 host, View view, JoinPoint joinPoint, FilterOnClickEvent filterOnClick, ProceedingJoinPoint proceedingJoinPoint) {
    // The last-click time is static and shared across all these listeners, so a dialog tap right
    // after an accepted title-bar tap is filtered out.
    if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
      // The time is recorded before dismissing, so a throwing handler still starts a new interval.
      FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());
      try {
        handleClick(host, view, proceedingJoinPoint);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    } else {
      Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
    }
  }
}
