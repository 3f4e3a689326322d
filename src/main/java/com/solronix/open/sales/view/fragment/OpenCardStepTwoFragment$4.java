/*
 * Click listener that confirms the signature drawn in the signature dialog. If the pad was
 * touched, it shows the drawing in the fragment's signature preview, starts its upload as photo
 * type 3 and closes the dialog; otherwise it asks the user to sign. The upload result arrives
 * later through the fragment's handler, where onPhotoUploaded or onPhotoNotUploaded sets the
 * preview progress that checkCanBeUploaded reads. Before acting, the click passes the same static
 * duplicate-click gate as the other dialog listeners.
 */
package com.solronix.open.sales.view.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.OpenCardContract;
import com.solronix.open.sales.utils.FilterOnClickEvent;
import com.solronix.open.sales.widget.SignatureView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handling woven by the FilterOnClickEvent aspect: repeated clicks within the interval are ignored.
 */
public class OpenCardStepTwoFragment$4 implements View.OnClickListener {
   public static JoinPoint.StaticPart clickStaticPart = null;
   public final OpenCardStepTwoFragment fragment;

   static {
      initJoinPoint();
   }

   public OpenCardStepTwoFragment$4(OpenCardStepTwoFragment fragment) {
      this.fragment = fragment;
   }

   public static void initJoinPoint() {
      Factory factory = new Factory("OpenCardStepTwoFragment.java", OpenCardStepTwoFragment$4.class);
      clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.fragment.OpenCardStepTwoFragment$4", "android.view.View", "v", "", "void"), 441);
   }

   public static final void confirmSignature(OpenCardStepTwoFragment$4 listener, View view, JoinPoint joinPoint) {
      // Without a created dialog there is no pad to read, so the click does nothing.
      if (listener.fragment.mDialogSignature != null) {
         // The pad is kept in mSignatureView so clearUi can wipe it when the card is read again.
         listener.fragment.mSignatureView = (SignatureView)ButterKnife.findById(listener.fragment.mDialogSignature, R.id.signatureView_dialog_signature);
         // An untouched pad would give a blank image, so nothing is shown or uploaded and the user
         // gets a prompt instead.
         if (listener.fragment.mSignatureView.getTouched()) {
            // Progress 0 and a disabled button mark the signature as pending; only progress 4, set
            // when the type 3 upload succeeds, satisfies the signature part of checkCanBeUploaded.
            listener.fragment.mPiv.setProgress(0.0F);
            listener.fragment.mButtonNextStep.setEnabled(false);
            // 0 is View.VISIBLE; a visible preview also keeps the cancel listener from unticking
            // the agreement box later.
            listener.fragment.mPiv.setVisibility(0);
            listener.fragment.mPiv.setImageBitmap(listener.fragment.mSignatureView.getBitmap());
            ((OpenCardContract.Presenter)listener.fragment.mPresenter).uploadPhoto(3, listener.fragment.mSignatureView.getBitmap());
            listener.fragment.mTextViewSignNotice.setVisibility(0);
            listener.fragment.mDialogSignature.dismiss();
         } else {
            listener.fragment.showToast(R.string.you_have_not_written_your_signature_yet);
         }
      }

   }

   public static final void proceedIfNotDuplicate(OpenCardStepTwoFragment$4 listener, View view, JoinPoint joinPoint, FilterOnClickEvent aspect, ProceedingJoinPoint proceedingJoinPoint) {
      // Accepted only if the elapsed time since the last accepted click on any of these listeners
      // is at least the interval.
      if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
         FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());

         try {
            // Errors during confirmation, including in the upload call, are printed and swallowed.
            confirmSignature(listener, view, proceedingJoinPoint);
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
