// Stand-in for PhotoView (not served by any registry): an image view that shows its picture
// without pinch zoom. setTakePhotoMode (the app's camera overlay) draws a centred ID-card-shaped
// guide frame for any mode but 0.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class PhotoView extends AppCompatImageView {

    /** An ID card is 85.6 x 54 mm. */
    private static final float CARD_RATIO = 54f / 85.6f;

    private final Paint mGuidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTakePhotoMode;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGuidePaint.setStyle(Paint.Style.STROKE);
        mGuidePaint.setColor(Color.WHITE);
        mGuidePaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setTakePhotoMode(int mode) {
        mTakePhotoMode = mode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTakePhotoMode == 0) {
            return;
        }
        // The frame takes 80% of the width, centred.
        float width = getWidth() * 0.8f;
        float height = width * CARD_RATIO;
        float left = (getWidth() - width) / 2;
        float top = (getHeight() - height) / 2;
        canvas.drawRect(left, top, left + width, top + height, mGuidePaint);
    }
}
