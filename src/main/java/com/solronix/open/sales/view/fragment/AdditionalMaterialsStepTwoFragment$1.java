/*
 * Clears the signature drawn in the fragment's signature dialog when this listener is clicked,
 * unless a click was accepted too recently. onClick wraps the click in an AspectJ join point built
 * from clickJoinPoint, which the static initializer fills before any instance exists, and hands it
 * to filterDuplicateClick. That method compares the elapsed-realtime clock with the last accepted
 * click time held behind static FilterOnClickEvent accessors, so the suppression window is shared
 * with every other listener using them, and only then runs onClick_aroundBody0.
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
 * function: 清除签名板
 */

public class AdditionalMaterialsStepTwoFragment$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart clickJoinPoint = null;
    /**
     * Owning fragment; its mDialogSignature is read at click time, so the listener acts on
     * whatever dialog the fragment holds then.
     */
    public final AdditionalMaterialsStepTwoFragment fragment;

    public AdditionalMaterialsStepTwoFragment$1(AdditionalMaterialsStepTwoFragment fragment) {
        this.fragment = fragment;
    }

    public static final void onClick_aroundBody0(AdditionalMaterialsStepTwoFragment$1 listener, View view, JoinPoint joinPoint) {
        // The dialog is null until the fragment first shows it, and then there is no signature
        // view to look up, so the click does nothing.
        if (listener.fragment.mDialogSignature != null) {
            ((SignatureView) ButterKnife.findById(listener.fragment.mDialogSignature, R.id.signatureView_dialog_signature)).clear();
        }

    }

    /**
     * 防重复点击
     */
    public static final void filterDuplicateClick(AdditionalMaterialsStepTwoFragment$1 listener, View view, JoinPoint joinPoint,
            FilterOnClickEvent aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // A click passes only when at least getClickInterval() has elapsed since the stored time;
        // elapsedRealtime is monotonic, so wall-clock changes cannot open or close the window.
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // The time is stored before the body runs, so a click whose body throws still starts a
            // new suppression window.
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                onClick_aroundBody0(listener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                // Any Throwable from the body is printed and swallowed, so it never reaches the
                // view's click dispatch.
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        filterDuplicateClick(this, view, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("AdditionalMaterialsStepTwoFragment.java", AdditionalMaterialsStepTwoFragment$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.fragment.AdditionalMaterialsStepTwoFragment$1", "android.view.View", "v", "", "void"), 341);
    }

    static {
        initJoinPoint();
    }
}
