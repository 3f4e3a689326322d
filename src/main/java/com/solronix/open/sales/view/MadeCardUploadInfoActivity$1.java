/*
 * Handles the title bar's reset button for MadeCardUploadInfoActivity. onClick builds an AspectJ
 * join point from a static part that is prepared once when the class loads. It passes that join
 * point to filterClick, which runs resetForm only if enough time has passed since the last
 * accepted click. resetForm writes directly into the activity's public view fields and finishes
 * with the activity's setButtonState, so the views must already be bound when a click arrives.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.R;
import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MadeCardUploadInfoActivity$1 implements View.OnClickListener {

    /**
     * Filled by the static initializer before any instance exists, so every onClick reuses this
     * one static part instead of rebuilding the method signature.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final MadeCardUploadInfoActivity activity;

    static {
        initStaticPart();
    }

    public MadeCardUploadInfoActivity$1(MadeCardUploadInfoActivity activity){
        this.activity = activity;
    }

    public static void initStaticPart() {
        // Describes the execution of onClick: the declaring class, one View parameter named v, and
        // a void return.
        Factory factory = new Factory("MadeCardUploadInfoActivity.java", MadeCardUploadInfoActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.MadeCardUploadInfoActivity$1",
                        "android.view.View", "v", "", "void"), 169);
    }

    // Clears all entered data and photos
    public static final void resetForm(MadeCardUploadInfoActivity$1 listener, View v, JoinPoint joinPoint) {
        // Hiding the audit panel here also removes any earlier rejection reason along with the
        // cleared data.
        listener.activity.layoutInfoAudit.setVisibility(View.GONE);

        listener.activity.editTextIdentityName.setText("");
        listener.activity.editTextIdentityNumber.setText("");
        listener.activity.editTextIdentityAddress.setText("");
        listener.activity.editTextIdentityPeriod.setText("");
        listener.activity.checkboxAgreement.setChecked(false);
        listener.activity.textViewPositiveWatermark.setText("");
        listener.activity.textViewBackWatermark.setText("");
        listener.activity.textViewHoldingWatermark.setText("");

        listener.activity.imageViewPositivePhoto.setImageResource(R.drawable.id_photo01);
        listener.activity.imageViewBackPhoto.setImageResource(R.drawable.id_photo02);
        listener.activity.imageViewHoldingPhoto.setImageResource(R.drawable.id_photo03);

        listener.activity.imageViewHoldingPhoto.reset();
        listener.activity.imageViewPositivePhoto.reset();
        listener.activity.imageViewBackPhoto.reset();

        // Runs last, after the text, checkbox and photo views are reset, so the next-step button
        // is judged on the cleared form. With the name field now empty (length 0, not above 1),
        // the button ends up disabled.
        listener.activity.setButtonState();
    }

    // Ignores clicks that come too soon after the previous one
    public static final void filterClick(MadeCardUploadInfoActivity$1 listener, View v, JoinPoint joinPoint,
            FilterOnClickEvent aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The last-click time is read through static accessors on FilterOnClickEvent, so every
        // listener that uses this check shares one timestamp. Example: with an interval of 500 ms
        // and a last click at 10,000, a click at 10,300 is dropped (300 < 500) and a click at
        // 10,600 runs. elapsedRealtime counts from boot, so changing the wall clock does not
        // affect the gap.
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // The time is stored before the action runs, so a click whose action throws still
            // starts a new waiting interval.
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                resetForm(listener, v, proceedingJoinPoint);
            } catch (Throwable e) {
                // Anything thrown by the reset is printed and swallowed, so it never propagates
                // out of onClick.
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }

    @Override
    public void onClick(View v) {
        // Passes this as both the executing object and the target, and v as the only argument.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        filterClick(this, v, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
