package com.solronix.open.sales.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * TextView whose links (ClickableSpans) react to taps while every other touch goes on to the
 * parent, so a list row stays clickable. LinkMovementMethod would take all touches instead.
 */
public class FixTouchTextView extends AppCompatTextView {

    /**
     * The span the current gesture started on, null when it started elsewhere.
     */
    public ClickableSpan mPressedSpan;

    public FixTouchTextView(Context context) {
        super(context);
    }

    public FixTouchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixTouchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPressedSpan = findSpan(event);
                break;
            case MotionEvent.ACTION_UP:
                ClickableSpan span = mPressedSpan;
                mPressedSpan = null;
                // A click needs the finger to lift on the span it went down on
                if (span != null && span == findSpan(event)) {
                    span.onClick(this);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mPressedSpan = null;
                break;
            default:
                break;
        }
        return mPressedSpan != null || super.onTouchEvent(event);
    }

    private ClickableSpan findSpan(MotionEvent event) {
        Layout layout = getLayout();
        if (layout == null || !(getText() instanceof Spanned)) {
            return null;
        }
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
