/*
 * Handles the cancel button of the device-disconnected dialog on later showings, after
 * updateDeviceDisconnectedDialog has rebound the listeners of the existing dialog. onClick builds
 * a join point and calls filterClick. filterClick passes the click to handleClick only if
 * FilterOnClickEvent's interval has passed since the last accepted one, and handleClick dismisses
 * the dialog. The pointcut is built once, at class load.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TransferUserStepOnePswActivity$6 implements View.OnClickListener {
  public final TransferUserStepOnePswActivity activity;

  public TransferUserStepOnePswActivity$6(TransferUserStepOnePswActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View view) {
    JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);
    filterClick(this, view, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  /**
   * makeJP reads this for every click, so it must be assigned before any onClick; the static block
   * does so.
   */
  public static JoinPoint.StaticPart clickPointcut = null;

  static {
    initPointcut();
  }

  /**
   * Point cut.
   */
  public static void initPointcut() {
    Factory factory = new Factory("TransferUserStepOnePswActivity.java", TransferUserStepOnePswActivity$6.class);

    clickPointcut = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.TransferUserStepOnePswActivity$6", "android.view.View", "v", "", "void"), 157);
  }

  /**
   * The dialog already exists here, because this listener is only attached to an existing dialog.
   */
  public static final void handleClick(TransferUserStepOnePswActivity$6 host, View view, JoinPoint joinPoint) {
    //取消
    host.activity.mDialogDeviceDisconnect.dismiss();
  }

  public static final void filterClick(TransferUserStepOnePswActivity$6 host, View view, JoinPoint joinPoint, FilterOnClickEvent filterOnClick, ProceedingJoinPoint proceedingJoinPoint) {
    // The last-click time is static and shared, so an accepted click on any other throttled
    // listener within the interval blocks this one.
    if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
      // The time is stamped before the handler runs, so a throwing handler still starts a new
      // interval.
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
