/*
 * Handles the title bar's give-up button for MadeCardUploadInfoActivity. onClick wraps each click
 * in an AspectJ join point, and filterClick forwards it to the activity's showGiveUpDialog only
 * when the shared click interval has elapsed. Clicks that arrive too soon are only logged.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MadeCardUploadInfoActivity$2 implements View.OnClickListener {

    /**
     * Filled once by the static initializer, so onClick never sees it null.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final MadeCardUploadInfoActivity activity;

    static {
        initStaticPart();
    }

    public MadeCardUploadInfoActivity$2(MadeCardUploadInfoActivity activity){
        this.activity = activity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("MadeCardUploadInfoActivity.java", MadeCardUploadInfoActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.MadeCardUploadInfoActivity$2",
                        "android.view.View", "v", "", "void"), 164);
    }

    /**
     * Delegates to the activity, which builds the dialog on first use and shows it only if it is
     * not already on screen.
     */
    public static final void showGiveUpDialog(MadeCardUploadInfoActivity$2 listener, View v, JoinPoint joinPoint) {
        listener.activity.showGiveUpDialog();
    }

    // Ignores clicks that come too soon after the previous one
    public static final void filterClick(MadeCardUploadInfoActivity$2 listener, View v, JoinPoint joinPoint,
            FilterOnClickEvent aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Uses the same static last-click time as the other filtered listeners, so a recent click
        // on the reset button can also drop this one.
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // Stored before the dialog is shown, so a failure still counts as an accepted click.
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                showGiveUpDialog(listener, v, proceedingJoinPoint);
            } catch (Throwable e) {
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
