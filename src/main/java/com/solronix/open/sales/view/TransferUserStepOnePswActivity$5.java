/*
 * Handles the connect button of the device-disconnected dialog when the screen creates that
 * dialog. onClick makes a join point and passes it to filterClick. filterClick runs handleClick
 * only if FilterOnClickEvent's interval has elapsed since the last accepted click. handleClick
 * dismisses the dialog, then opens DeviceManagerActivity. The static pointcut is set up once, at
 * class load.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TransferUserStepOnePswActivity$5 implements View.OnClickListener {
  public final TransferUserStepOnePswActivity activity;

  public TransferUserStepOnePswActivity$5(TransferUserStepOnePswActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View view) {
    JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);
    filterClick(this, view, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  /**
   * makeJP reads this on every click, so it has to be non-null before the first onClick; the
   * static block assigns it.
   */
  public static JoinPoint.StaticPart clickPointcut = null;

  static {
    initPointcut();
  }

  /**
   * Point cut.
   */
  public static void initPointcut() {
    Factory factory = new Factory("TransferUserStepOnePswActivity.java", TransferUserStepOnePswActivity$5.class);

    clickPointcut = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.TransferUserStepOnePswActivity$5", "android.view.View", "v", "", "void"), 148);
  }

  /**
   * The dialog is dismissed before the new screen starts, so it is no longer open when the user
   * returns. The field is set before this listener can fire, because the listener belongs to that
   * dialog.
   */
  public static final void handleClick(TransferUserStepOnePswActivity$5 host, View view, JoinPoint joinPoint) {
    //连接
    host.activity.mDialogDeviceDisconnect.dismiss();
    TransferUserStepOnePswActivity activity = host.activity;
    activity.startActivity(DeviceManagerActivity.createIntent(activity.getActivity(), true));
  }

  public static final void filterClick(TransferUserStepOnePswActivity$5 host, View view, JoinPoint joinPoint, FilterOnClickEvent filterOnClick, ProceedingJoinPoint proceedingJoinPoint) {
    // The timestamp is static and shared with every other listener using it. A tap here within one
    // interval of any accepted tap is only logged.
    if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
      // The timestamp is stored before handleClick runs, so it stands even if handleClick throws
      // partway, for example after dismissing but before starting the screen.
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
