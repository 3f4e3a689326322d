/*
 * Closes mDialogTwoButton and then opens the device manager, after a debounce check. onClick wraps
 * the click in a join point, and filterRapidClick lets it through only when the gap since the last
 * accepted click reaches FilterOnClickEvent's interval. onDismissAndOpenDeviceManagerClicked then
 * does both steps in that order. A filtered tap changes nothing and only logs a warning.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AdditionalMaterialsActivity$6 implements View.OnClickListener {
  public static JoinPoint.StaticPart clickPoint = null;
  public final AdditionalMaterialsActivity activity;

  static {
    initPointcut();
  }

  public AdditionalMaterialsActivity$6(AdditionalMaterialsActivity activity) {
    this.activity = activity;
  }

  public static void initPointcut() {
    Factory factory = new Factory("AdditionalMaterialsActivity.java", AdditionalMaterialsActivity$6.class);
    clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.AdditionalMaterialsActivity$6", "android.view.View", "v", "", "void"), 196);
  }

  public static final void onDismissAndOpenDeviceManagerClicked(AdditionalMaterialsActivity$6 listener, View v, JoinPoint joinPoint){
    // Dismissed before the new screen starts, so the dialog is not still open over this activity
    // when the user comes back.
    listener.activity.mDialogTwoButton.dismiss();
    // Uses DeviceManagerActivity.createIntent with the activity from getActivity and a true
    // argument, rather than a plain Intent built from mAppContext.
    listener.activity.startActivity(DeviceManagerActivity.createIntent(listener.activity.getActivity(), true));
  }

  public static final void filterRapidClick(AdditionalMaterialsActivity$6 listener, View v, JoinPoint joinPoint, FilterOnClickEvent filterRapidClickAsp, ProceedingJoinPoint proceedingJoinPoint){
    long currentClickMillis = SystemClock.elapsedRealtime();
    long lastClickMillis = FilterOnClickEvent.getLastClickTime();
    long timeInterval = currentClickMillis - lastClickMillis;
    // If the interval were 500 ms, a double tap 150 ms apart gives 150 < 500. The second tap is
    // only logged, and the screen is not started twice.
    if(timeInterval >= FilterOnClickEvent.getClickInterval()) {
      // record last click time
      FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
      // 不是重复点击，执行真正的方法体
      try {
        onDismissAndOpenDeviceManagerClicked(listener, v, proceedingJoinPoint);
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
