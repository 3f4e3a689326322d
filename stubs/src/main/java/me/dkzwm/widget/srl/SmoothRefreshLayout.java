// Stand-in for SmoothRefreshLayout (support flavour; not served by any registry): a layout that
// lays out its content child. It has no pull gestures, so there is no refresh, load-more or
// over-scroll to turn off.
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SmoothRefreshLayout extends FrameLayout {

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisableRefresh(boolean disable) {
    }

    public void setDisableLoadMore(boolean disable) {
    }

    public void setEnableOverScroll(boolean enable) {
    }
}
