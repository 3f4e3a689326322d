/*
 * Dismisses the activity's mDialogReadIdentityFail after a debounce check. onClick wraps the click
 * in a join point built from the static part set at class load, and filterRapidClick checks the
 * time since the last accepted click against FilterOnClickEvent's interval.
 * onDismissReadFailDialogClicked runs only when that time is long enough. A filtered tap leaves
 * the dialog open and writes a warning to the log.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AdditionalMaterialsActivity$9 implements View.OnClickListener {
  public static JoinPoint.StaticPart clickPoint = null;
  public final AdditionalMaterialsActivity activity;

  static {
    initPointcut();
  }

  public AdditionalMaterialsActivity$9(AdditionalMaterialsActivity activity) {
    this.activity = activity;
  }

  public static void initPointcut() {
    Factory factory = new Factory("AdditionalMaterialsActivity.java", AdditionalMaterialsActivity$9.class);
    clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.AdditionalMaterialsActivity$9", "android.view.View", "view", "", "void"), 234);
  }

  public static final void onDismissReadFailDialogClicked(AdditionalMaterialsActivity$9 listener, View view, JoinPoint joinPoint){
    // Only hides the dialog. The activity keeps the Dialog object in its field, so a later
    // showReadIdentityFailDialog shows the same instance again.
    listener.activity.mDialogReadIdentityFail.dismiss();
  }

  public static final void filterRapidClick(AdditionalMaterialsActivity$9 listener, View view, JoinPoint joinPoint, FilterOnClickEvent filterRapidClickAsp, ProceedingJoinPoint proceedingJoinPoint){
    long currentClickMillis = SystemClock.elapsedRealtime();
    long lastClickMillis = FilterOnClickEvent.getLastClickTime();
    long timeInterval = currentClickMillis - lastClickMillis;
    // With a 500 ms interval, a tap 800 ms after the last accepted one passes (800 >= 500), while
    // one 100 ms after it is dropped.
    if(timeInterval >= FilterOnClickEvent.getClickInterval()) {
      // record last click time
      FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
      // 不是重复点击，执行真正的方法体
      try {
        onDismissReadFailDialogClicked(listener, view, proceedingJoinPoint);
      } catch (Throwable ignore) {
        ignore.printStackTrace();
      }
    }else{
      // 是重复点击，不执行任何方法直接返回
      Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
    }
  }

  @Override
  public void onClick(View view) {
    JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this,view);
    FilterOnClickEvent filterRapidClickAsp = FilterOnClickEvent.aspectOf();;
    filterRapidClick(this, view, joinPoint, filterRapidClickAsp, (ProceedingJoinPoint)joinPoint);}
}
