/*
 * Starts DeviceManagerActivity after a debounce check. onClick turns the click into a join point
 * from the static part made at class load. filterRapidClick compares the time elapsed since the
 * last accepted click with FilterOnClickEvent's interval, and only a click outside that window
 * reaches onOpenDeviceManagerClicked. Because the last-click time is static and shared, a tap here
 * right after a tap on another debounced button is filtered too.
 */
package com.solronix.open.sales.view;

import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AdditionalMaterialsActivity$4 implements View.OnClickListener {
  public static JoinPoint.StaticPart clickPoint = null;
  public final AdditionalMaterialsActivity activity;

  static {
    initPointcut();
  }

  public AdditionalMaterialsActivity$4(AdditionalMaterialsActivity activity) {
    this.activity = activity;
  }

  public static void initPointcut() {
    Factory factory = new Factory("AdditionalMaterialsActivity.java", AdditionalMaterialsActivity$4.class);
    // Runs from the static initializer, so clickPoint is set before any instance can receive a
    // click.
    clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.AdditionalMaterialsActivity$4", "android.view.View", "v", "", "void"), 174);
  }

  public static final void onOpenDeviceManagerClicked(AdditionalMaterialsActivity$4 listener, View v, JoinPoint joinPoint){
    listener.activity.startActivity(new Intent(listener.activity.mAppContext, DeviceManagerActivity.class));
  }

  public static final void filterRapidClick(AdditionalMaterialsActivity$4 listener, View v, JoinPoint joinPoint, FilterOnClickEvent filterRapidClickAsp, ProceedingJoinPoint proceedingJoinPoint){
    long currentClickMillis = SystemClock.elapsedRealtime();
    long lastClickMillis = FilterOnClickEvent.getLastClickTime();
    long timeInterval = currentClickMillis - lastClickMillis;
    // Example: with a 500 ms interval and the last accepted click at 4000, a click at 4499 (gap
    // 499) is logged and ignored. A click at 4500 (gap 500) opens the screen.
    if(timeInterval >= FilterOnClickEvent.getClickInterval()) {
      // record last click time
      FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
      // 不是重复点击，执行真正的方法体
      try {
        onOpenDeviceManagerClicked(listener, v, proceedingJoinPoint);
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
