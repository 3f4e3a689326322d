package com.solronix.open.sales.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.solronix.open.sales.R;

/**
 * 步骤指示: one dot a step on a line, spread over the width; the steps up to the current one in the
 * primary colour, the rest grey.
 */
public class StepsIndicatorView extends View {

    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int mStepCount = 1;
    public int mCurrentStep;

    public StepsIndicatorView(Context context) {
        this(context, null);
    }

    public StepsIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStepCount(int stepCount) {
        mStepCount = Math.max(1, stepCount);
        invalidate();
    }

    public void setCurrentStep(int currentStep) {
        mCurrentStep = currentStep;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int done = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        int todo = ContextCompat.getColor(getContext(), R.color.card_step_todo);
        float radius = getHeight() / 4f;
        float y = getHeight() / 2f;
        // each step has an equal slice of the width, its dot in the middle
        float slice = getWidth() / (float) mStepCount;
        mPaint.setStrokeWidth(radius / 2);
        for (int i = 0; i < mStepCount; i++) {
            float x = slice * i + slice / 2;
            if (i > 0) {
                mPaint.setColor(i <= mCurrentStep ? done : todo);
                canvas.drawLine(x - slice, y, x, y, mPaint);
            }
        }
        for (int i = 0; i < mStepCount; i++) {
            mPaint.setColor(i <= mCurrentStep ? done : todo);
            canvas.drawCircle(slice * i + slice / 2, y, radius, mPaint);
        }
    }
}
