/*
 * Handles the right title-bar button that onStart installs while a device is connected, which
 * shows the device name. onClick creates a join point and routes it to filterClick. filterClick
 * lets the click through to handleClick only if FilterOnClickEvent's interval has passed since the
 * last accepted click, and handleClick opens DeviceManagerActivity. The static pointcut is created
 * once when the class loads.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TransferUserStepOnePswActivity$3 implements View.OnClickListener {
  public final TransferUserStepOnePswActivity activity;

  public TransferUserStepOnePswActivity$3(TransferUserStepOnePswActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View view) {
    JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);
    filterClick(this, view, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  /**
   * makeJP reads this on every click, so the static block below has to assign it before the first
   * onClick.
   */
  public static JoinPoint.StaticPart clickPointcut = null;

  static {
    initPointcut();
  }

  /**
   * Point cut.
   */
  public static void initPointcut() {
    Factory factory = new Factory("TransferUserStepOnePswActivity.java", TransferUserStepOnePswActivity$3.class);

    clickPointcut = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.TransferUserStepOnePswActivity$3", "android.view.View", "v", "", "void"), 119);
  }

  public static final void handleClick(TransferUserStepOnePswActivity$3 host, View view, JoinPoint joinPoint) {
    TransferUserStepOnePswActivity activity = host.activity;
    // The intent is built from the activity's getActivity() and started from that activity.
    activity.startActivity(DeviceManagerActivity.createIntent(activity.getActivity(), true));
  }

  public static final void filterClick(TransferUserStepOnePswActivity$3 host, View view, JoinPoint joinPoint, FilterOnClickEvent filterOnClick, ProceedingJoinPoint proceedingJoinPoint) {
    // The shared static last-click time means an accepted click on another listener also blocks
    // this one. With a 500 ms interval, a click 200 ms later is only logged.
    if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
      // The time is stamped before the handler runs, so a throwing handler still opens a new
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
