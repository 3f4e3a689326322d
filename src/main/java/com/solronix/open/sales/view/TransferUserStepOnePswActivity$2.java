/*
 * Handles the right title-bar button that onStart installs while no device is connected. onClick
 * packs the click into a join point and calls filterClick. filterClick rejects clicks that come
 * within FilterOnClickEvent's interval of the previous accepted click and otherwise calls
 * handleClick, which opens DeviceManagerActivity. The pointcut is built once, at class load.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TransferUserStepOnePswActivity$2 implements View.OnClickListener {
  public final TransferUserStepOnePswActivity activity;

  public TransferUserStepOnePswActivity$2(TransferUserStepOnePswActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View view) {
    JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);
    filterClick(this, view, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  /**
   * Must be non-null before onClick runs, because makeJP reads it; the static block assigns it
   * when the class is loaded.
   */
  public static JoinPoint.StaticPart clickPointcut = null;

  static {
    initPointcut();
  }

  /**
   * Point cut.
   */
  public static void initPointcut() {
    Factory factory = new Factory("TransferUserStepOnePswActivity.java", TransferUserStepOnePswActivity$2.class);

    clickPointcut = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.TransferUserStepOnePswActivity$2", "android.view.View", "v", "", "void"), 110);
  }

  public static final void handleClick(TransferUserStepOnePswActivity$2 host, View view, JoinPoint joinPoint) {
    TransferUserStepOnePswActivity activity = host.activity;
    // The intent is built from the activity's getActivity(), and the new screen is started from
    // that same activity.
    activity.startActivity(DeviceManagerActivity.createIntent(activity.getActivity(), true));
  }

  public static final void filterClick(TransferUserStepOnePswActivity$2 host, View view, JoinPoint joinPoint, FilterOnClickEvent filterOnClick, ProceedingJoinPoint proceedingJoinPoint) {
    // The timestamp lives in static state in FilterOnClickEvent and is shared with every other
    // listener that uses it. A click here is dropped if any such click was accepted less than one
    // interval ago.
    if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
      // The time is stored before handleClick runs, so a handler that throws still starts a new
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
