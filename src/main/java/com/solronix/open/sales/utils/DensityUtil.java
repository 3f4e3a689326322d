package com.solronix.open.sales.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 尺寸换算工具
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    /**
     * dp to px, rounded. For example 12 dp at density 2.0 gives 24 px.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 状态栏高度. Read from the framework's status_bar_height; 24 dp when the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            return resources.getDimensionPixelSize(resId);
        }
        return dp2px(context, 24f);
    }
}
