/*
 * Handles the connect button of the device-disconnected dialog on showings after the first, once
 * the existing dialog has been given fresh listeners. onClick wraps the click as a join point for
 * filterClick. filterClick calls handleClick only if FilterOnClickEvent's interval has passed
 * since the last accepted click. handleClick closes the dialog and then opens
 * DeviceManagerActivity. The static pointcut is created once when the class loads.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TransferUserStepOnePswActivity$7 implements View.OnClickListener {
  public final TransferUserStepOnePswActivity activity;

  public TransferUserStepOnePswActivity$7(TransferUserStepOnePswActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View view) {
    JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);
    filterClick(this, view, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  /**
   * makeJP reads this on each click, so it must be set before the first onClick, which the static
   * block ensures.
   */
  public static JoinPoint.StaticPart clickPointcut = null;

  static {
    initPointcut();
  }

  /**
   * Point cut.
   */
  public static void initPointcut() {
    Factory factory = new Factory("TransferUserStepOnePswActivity.java", TransferUserStepOnePswActivity$7.class);

    clickPointcut = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.TransferUserStepOnePswActivity$7", "android.view.View", "v", "", "void"), 163);
  }

  /**
   * The dialog is dismissed first, so it is already closed when the user comes back from the
   * device manager. The field is non-null because this listener is attached to that very dialog.
   */
  public static final void handleClick(TransferUserStepOnePswActivity$7 host, View view, JoinPoint joinPoint) {
    //连接
    host.activity.mDialogDeviceDisconnect.dismiss();
    TransferUserStepOnePswActivity activity = host.activity;
    activity.startActivity(DeviceManagerActivity.createIntent(activity.getActivity(), true));
  }

  public static final void filterClick(TransferUserStepOnePswActivity$7 host, View view, JoinPoint joinPoint, FilterOnClickEvent filterOnClick, ProceedingJoinPoint proceedingJoinPoint) {
    // The timestamp is shared static state, so any throttled click accepted less than one interval
    // earlier causes this one to be logged and skipped.
    if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
      // The time is stored before handleClick, so a throw between the dismiss and the start of the
      // screen still counts as an accepted click.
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
