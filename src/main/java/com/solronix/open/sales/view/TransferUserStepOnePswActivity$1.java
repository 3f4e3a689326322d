/*
 * Handles the back button in the title bar of the transfer-user password screen. onClick wraps
 * each click in an AspectJ join point and passes it to filterClick. filterClick drops clicks that
 * come sooner than FilterOnClickEvent's interval after the last accepted one, and otherwise runs
 * handleClick, which closes the screen.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TransferUserStepOnePswActivity$1 implements View.OnClickListener {
  public final TransferUserStepOnePswActivity activity;

  public TransferUserStepOnePswActivity$1(TransferUserStepOnePswActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View view) {
    JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);
    filterClick(this, view, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  /**
   * makeJP in onClick reads this, so it must be set before any click arrives; the static block
   * below sets it when the class loads.
   */
  public static JoinPoint.StaticPart clickPointcut = null;

  static {
    initPointcut();
  }

  /**
   * Point cut.
   */
  public static void initPointcut() {
    Factory factory = new Factory("TransferUserStepOnePswActivity.java", TransferUserStepOnePswActivity$1.class);

    clickPointcut = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.TransferUserStepOnePswActivity$1", "android.view.View", "view", "", "void"), 97);
  }

  public static final void handleClick(TransferUserStepOnePswActivity$1 host, View view, JoinPoint joinPoint) {
    host.activity.finish();
  }

  public static final void filterClick(TransferUserStepOnePswActivity$1 host, View view, JoinPoint joinPoint, FilterOnClickEvent filterOnClick, ProceedingJoinPoint proceedingJoinPoint) {
    // The last-click time is static in FilterOnClickEvent and shared by every listener that uses
    // it. With an interval of 500 ms, a click on any of them 300 ms after an accepted one is
    // dropped, and one at 500 ms runs.
    if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
      // The time is recorded before the handler runs, so a new interval starts even if the handler
      // throws.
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
