/*
 * Click listener that wipes the handwriting pad inside the signature dialog once the
 * duplicate-click check in proceedIfNotDuplicate lets the click through. The check is the same
 * elapsed-time comparison against FilterOnClickEvent's static last-click time that the fragment's
 * other dialog listeners use. So a recently accepted click on any of them also filters this one.
 */
package com.solronix.open.sales.view.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.solronix.open.sales.R;
import com.solronix.open.sales.utils.FilterOnClickEvent;
import com.solronix.open.sales.widget.SignatureView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handling woven by the FilterOnClickEvent aspect: repeated clicks within the interval are ignored.
 */
public class OpenCardStepTwoFragment$2 implements View.OnClickListener {
   /**
    * Set once when the class loads and reused by every onClick.
    */
   public static JoinPoint.StaticPart clickStaticPart = null;
   public final OpenCardStepTwoFragment fragment;

   static {
      initJoinPoint();
   }

   public OpenCardStepTwoFragment$2(OpenCardStepTwoFragment fragment) {
      this.fragment = fragment;
   }

   public static void initJoinPoint() {
      Factory factory = new Factory("OpenCardStepTwoFragment.java", OpenCardStepTwoFragment$2.class);
      clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.fragment.OpenCardStepTwoFragment$2", "android.view.View", "v", "", "void"), 424);
   }

   public static final void clearSignatureView(OpenCardStepTwoFragment$2 listener, View view, JoinPoint joinPoint) {
      // Does nothing if the signature dialog was never created; otherwise it looks the pad up by
      // id inside that dialog on each click instead of keeping a reference.
      if (listener.fragment.mDialogSignature != null) {
         ((SignatureView)ButterKnife.findById(listener.fragment.mDialogSignature, R.id.signatureView_dialog_signature)).clear();
      }

   }

   public static final void proceedIfNotDuplicate(OpenCardStepTwoFragment$2 listener, View view, JoinPoint joinPoint, FilterOnClickEvent aspect, ProceedingJoinPoint proceedingJoinPoint) {
      // A gap exactly equal to the interval counts as enough and the click runs.
      if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
         FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());

         // Failures while clearing are printed and swallowed instead of reaching the click
         // dispatcher.
         try {
            clearSignatureView(listener, view, proceedingJoinPoint);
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
