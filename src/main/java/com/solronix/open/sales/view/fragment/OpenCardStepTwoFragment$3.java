/*
 * Click listener that closes the signature dialog and, when the signature preview is not visible,
 * unticks the agreement checkbox. This stops the agreement from staying accepted without a
 * signature. It passes through the same static duplicate-click gate as the fragment's other dialog
 * listeners before acting.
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
public class OpenCardStepTwoFragment$3 implements View.OnClickListener {
   public static JoinPoint.StaticPart clickStaticPart = null;
   public final OpenCardStepTwoFragment fragment;

   static {
      initJoinPoint();
   }

   public OpenCardStepTwoFragment$3(OpenCardStepTwoFragment fragment) {
      this.fragment = fragment;
   }

   public static void initJoinPoint() {
      Factory factory = new Factory("OpenCardStepTwoFragment.java", OpenCardStepTwoFragment$3.class);
      clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.fragment.OpenCardStepTwoFragment$3", "android.view.View", "v", "", "void"), 433);
   }

   public static final void dismissSignatureDialog(OpenCardStepTwoFragment$3 listener, View view, JoinPoint joinPoint) {
      listener.fragment.mDialogSignature.dismiss();
      // 0 is View.VISIBLE, so the box is unticked only while the signature preview is hidden, for
      // example after clearUi has hidden it.
      if (listener.fragment.mPiv.getVisibility() != 0) {
         // Unticking fires the fragment's onChecked handler, which closes the dialog if needed and
         // re-evaluates the next-step button.
         listener.fragment.mCheckBox.setChecked(false);
      }

   }

   public static final void proceedIfNotDuplicate(OpenCardStepTwoFragment$3 listener, View view, JoinPoint joinPoint, FilterOnClickEvent aspect, ProceedingJoinPoint proceedingJoinPoint) {
      // Same gate as the other listeners: the click runs only if at least the interval has passed
      // since the last accepted click on any of them.
      if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
         FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());

         try {
            dismissSignatureDialog(listener, view, proceedingJoinPoint);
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
