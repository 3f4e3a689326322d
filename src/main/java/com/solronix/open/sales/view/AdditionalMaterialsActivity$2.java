/*
 * Handles a close button click with a debounce. onClick builds a join point from the static part
 * set up when the class loads. filterRapidClick lets the click through only when the gap since the
 * last accepted click reaches FilterOnClickEvent's interval, and onCloseClicked then finishes the
 * activity. The gap is measured with SystemClock.elapsedRealtime, which counts from boot and does
 * not jump when the wall clock is changed.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AdditionalMaterialsActivity$2 implements View.OnClickListener {
  public static JoinPoint.StaticPart clickPoint = null;
  public final AdditionalMaterialsActivity activity;

  static {
    initPointcut();
  }

  public AdditionalMaterialsActivity$2(AdditionalMaterialsActivity activity) {
    this.activity = activity;
  }

  public static void initPointcut() {
    Factory factory = new Factory("AdditionalMaterialsActivity.java", AdditionalMaterialsActivity$2.class);
    clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.AdditionalMaterialsActivity$2", "android.view.View", "v", "", "void"), 122);
  }

  public static final void onCloseClicked(AdditionalMaterialsActivity$2 listener, View v, JoinPoint joinPoint){
    // Calls finish directly, so it skips the step checks in the activity's onBackPressed.
    listener.activity.finish();
  }

  public static final void filterRapidClick(AdditionalMaterialsActivity$2 listener, View v, JoinPoint joinPoint, FilterOnClickEvent filterRapidClickAsp, ProceedingJoinPoint proceedingJoinPoint){
    long currentClickMillis = SystemClock.elapsedRealtime();
    long lastClickMillis = FilterOnClickEvent.getLastClickTime();
    long timeInterval = currentClickMillis - lastClickMillis;
    if(timeInterval >= FilterOnClickEvent.getClickInterval()) {
      // record last click time
      FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
      // 不是重复点击，执行真正的方法体
      try {
        // The last-click time is stored before this call, so even a handler that throws starts a
        // new suppression window. The Throwable is printed and not passed on.
        onCloseClicked(listener, v, proceedingJoinPoint);
      } catch (Throwable ignore) {
        ignore.printStackTrace();
      }
    }else{
      // 是重复点击，不执行任何方法直接返回
      Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
    }
  }

  @Override
  public void onClick(View v) {
    JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this,v);
    FilterOnClickEvent filterRapidClickAsp = FilterOnClickEvent.aspectOf();;
    filterRapidClick(this, v, joinPoint, filterRapidClickAsp, (ProceedingJoinPoint)joinPoint);}
}
