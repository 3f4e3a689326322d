package com.solronix.open.sales.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.solronix.open.sales.R;

/**
 * 拍照取景框, laid over the camera preview. The take-photo mode is CameraActivity's photo model:
 * 1 frames the ID card's portrait side, 2 its emblem side, 3 and 4 a person holding the card; 0
 * (and any other value) draws nothing. Outside the frame the preview is dimmed.
 */
public class PhotoView extends View {

    /**
     * An ID card is 85.6 x 54 mm.
     */
    public static final float CARD_RATIO = 54f / 85.6f;
    /**
     * The holding frame is a 3:4 portrait.
     */
    public static final float HOLDING_RATIO = 4f / 3f;

    public int mTakePhotoMode;
    public final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF mFrame = new RectF();
    public final Path mMask = new Path();

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mMaskPaint.setColor(0x80000000);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(2 * density);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setTakePhotoMode(int mode) {
        mTakePhotoMode = mode;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int hintRes;
        float ratio;
        switch (mTakePhotoMode) {
            case 1:
                hintRes = R.string.photo_hint_positive;
                ratio = CARD_RATIO;
                break;
            case 2:
                hintRes = R.string.photo_hint_back;
                ratio = CARD_RATIO;
                break;
            case 3:
            case 4:
                hintRes = R.string.photo_hint_holding;
                ratio = HOLDING_RATIO;
                break;
            default:
                return;
        }
        // The frame takes 80% of the width, or 70% of the height if that is smaller, centred
        float width = getWidth() * 0.8f;
        float height = width * ratio;
        if (height > getHeight() * 0.7f) {
            height = getHeight() * 0.7f;
            width = height / ratio;
        }
        float left = (getWidth() - width) / 2;
        float top = (getHeight() - height) / 2;
        mFrame.set(left, top, left + width, top + height);
        mMask.reset();
        mMask.setFillType(Path.FillType.EVEN_ODD);
        mMask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mMask.addRect(mFrame, Path.Direction.CW);
        canvas.drawPath(mMask, mMaskPaint);
        canvas.drawRect(mFrame, mFramePaint);
        canvas.drawText(getContext().getString(hintRes), getWidth() / 2f,
                top - mTextPaint.getTextSize(), mTextPaint);
    }
}
