/*
 * Sizes an image view so its height is always RATIO times the width the parent offers, whatever
 * height the layout asks for, and crops the picture to fill that box.
 */
package com.solronix.open.sales.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 横幅图片: as wide as the layout gives it, and RATIO of that high (a 2:1 banner).
 */
public class BannerImageView extends AppCompatImageView {

    public static final float RATIO = 0.5f;

    public BannerImageView(Context context) {
        this(context, null);
    }

    public BannerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a 1080 px width gives exactly 540 px of height; the cast truncates, so 1081 px
        // also gives 540.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width * RATIO), MeasureSpec.EXACTLY));
    }
}
