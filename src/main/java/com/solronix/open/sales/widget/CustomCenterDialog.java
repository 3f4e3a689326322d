package com.solronix.open.sales.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.solronix.open.sales.R;

/**
 * 居中对话框, borderless by default and WIDTH_RATIO of the screen wide, for content the caller
 * sets itself.
 */
public class CustomCenterDialog extends Dialog {

    public static final float WIDTH_RATIO = 0.8f;

    public CustomCenterDialog(Context context) {
        this(context, R.style.DisableDialogBorder);
    }

    public CustomCenterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on every show, after the caller's setContentView
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * WIDTH_RATIO),
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
