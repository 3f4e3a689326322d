/*
 * Clears the drawing on the signature pad inside the fragment's signature dialog, behind the same
 * duplicate-click throttle as the other dialog listeners. onClick builds an AspectJ join point
 * from the static part created once at class load and passes it to onClickBodyAdvice. That method
 * forwards to onClickBody only when enough elapsed time has passed since the last accepted click
 * recorded in FilterOnClickEvent.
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

public class OpenYMCardStepTwoFragment$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final OpenYMCardStepTwoFragment fragment;

    static {
        initStaticParts();
    }

    public OpenYMCardStepTwoFragment$2(OpenYMCardStepTwoFragment fragment) {
        this.fragment = fragment;
    }

    public static void initStaticParts() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("OpenYMCardStepTwoFragment.java", OpenYMCardStepTwoFragment$2.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.solronix.open.sales.view.fragment.OpenYMCardStepTwoFragment$2", "android.view.View", "v", "",
                "void"), 390);
    }

    public static final void onClickBody(OpenYMCardStepTwoFragment$2 listener, View view, JoinPoint joinPoint) {
        // The pad is looked up inside the dialog on each click; if no dialog exists yet, nothing
        // is cleared.
        if (listener.fragment.mDialogSignature != null) {
            ((SignatureView) ButterKnife.findById(listener.fragment.mDialogSignature, R.id.signatureView_dialog_signature)).clear();
        }
    }

    // Runs the click only when the filter interval has passed since the last accepted click
    public static final void onClickBodyAdvice(OpenYMCardStepTwoFragment$2 listener, View view, JoinPoint joinPoint,
            FilterOnClickEvent aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // The time is recorded before the body runs, so a body that throws still counts as an
            // accepted click.
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                onClickBody(listener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                // Any failure in the body is printed and swallowed, so it does not propagate out
                // of the click handler.
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        onClickBodyAdvice(this, view, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
