package com.solronix.open.sales.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.solronix.open.sales.R;

/**
 * 按比例显示的照片控件 with an upload state drawn over the picture. progress: -1 failed, 0 up to
 * 1 uploading, 1 uploaded, 4 signed (signature pads); after reset it is none of these.
 */
public class ProportionImageView extends AppCompatImageView {

    public static final float PROGRESS_NONE = -2f;
    public static final float PROGRESS_FAIL = -1f;
    public static final float PROGRESS_DONE = 1f;

    /**
     * Height over width when the layout leaves the height open; an ID card is 54 x 85.6 mm.
     */
    public float mProportion = 54f / 85.6f;
    public float mProgress = PROGRESS_NONE;
    public final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProportionImageView(Context context) {
        this(context, null);
    }

    public ProportionImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProportionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaskPaint.setColor(0x99000000);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     * Back to no upload state; the picture stays.
     */
    public void reset() {
        setProgress(PROGRESS_NONE);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A fixed or match_parent height wins; otherwise the height follows the width
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && getMeasuredWidth() > 0) {
            int height = Math.round(getMeasuredWidth() * mProportion);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text;
        if (mProgress == PROGRESS_FAIL) {
            text = getContext().getString(R.string.photo_upload_fail);
        } else if (mProgress >= 0 && mProgress < PROGRESS_DONE) {
            text = getContext().getString(R.string.photo_uploading);
        } else {
            return;
        }
        // The mask shrinks from the top as the upload goes on
        float maskBottom = mProgress == PROGRESS_FAIL ? getHeight() : getHeight() * (1 - mProgress);
        canvas.drawRect(0, 0, getWidth(), maskBottom, mMaskPaint);
        float baseline = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, baseline, mTextPaint);
    }
}
