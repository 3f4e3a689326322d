/*
 * Click listener for the read-card-failure dialog. It dismisses the fragment's mDialogReadCardFail
 * only after a duplicate-click check. onClick builds a join point from the static part prepared
 * when the class loads. It hands that join point and the aspect instance to proceedIfNotDuplicate,
 * which compares the elapsed-realtime clock with the last click time that FilterOnClickEvent holds
 * statically. Because that timestamp is static, an accepted click on any listener that uses the
 * same check delays the others.
 */
package com.solronix.open.sales.view.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handling woven by the FilterOnClickEvent aspect: repeated clicks within the interval are ignored.
 */
public class OpenCardStepTwoFragment$1 implements View.OnClickListener {
   /**
    * Set once by initJoinPoint from the static initializer; every onClick passes it to
    * Factory.makeJP.
    */
   public static JoinPoint.StaticPart clickStaticPart = null;
   /**
    * Owning fragment, whose failure dialog the action closes.
    */
   public final OpenCardStepTwoFragment fragment;

   static {
      initJoinPoint();
   }

   public OpenCardStepTwoFragment$1(OpenCardStepTwoFragment fragment) {
      this.fragment = fragment;
   }

   public static void initJoinPoint() {
      Factory factory = new Factory("OpenCardStepTwoFragment.java", OpenCardStepTwoFragment$1.class);
      clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.fragment.OpenCardStepTwoFragment$1", "android.view.View", "view", "", "void"), 256);
   }

   /**
    * The click action itself; it expects mDialogReadCardFail to be set, and it is, because the
    * dialog is stored in that field before it is shown.
    */
   public static final void dismissReadCardFailDialog(OpenCardStepTwoFragment$1 listener, View view, JoinPoint joinPoint) {
      listener.fragment.mDialogReadCardFail.dismiss();
   }

   public static final void proceedIfNotDuplicate(OpenCardStepTwoFragment$1 listener, View view, JoinPoint joinPoint, FilterOnClickEvent aspect, ProceedingJoinPoint proceedingJoinPoint) {
      // Example with an interval of 500 ms and a last accepted click at 10000: a click at 10300
      // gives 300 < 500 and is only logged, while one at 10600 gives 600 and runs.
      if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
         // The time is recorded before the action runs, so a failing action still starts a new
         // interval.
         FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());

         // Any Throwable from the action is printed and swallowed, so the click never throws back
         // into the view system.
         try {
            dismissReadCardFailDialog(listener, view, proceedingJoinPoint);
         } catch (Throwable e) {
            e.printStackTrace();
         }
      } else {
         Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
      }

   }

   @Override
   public void onClick(View view) {
      JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
      proceedIfNotDuplicate(this, view, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }
}
