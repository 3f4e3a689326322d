/*
 * Records finger strokes as a signature: each gesture builds a smoothed Path, which is painted
 * into an off-screen bitmap when the finger lifts, and onDraw shows that bitmap with the stroke
 * still in progress on top. The bitmap and its canvas are made in onSizeChanged, filled with
 * backColor, and replaced on each resize or clear, dropping earlier strokes; touch-up handling and
 * saveToFile need them to exist. touched becomes true once a finger moves and returns to false
 * when the bitmap is replaced.
 */
package com.solronix.open.sales.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressLint("ClickableViewAccessibility")
public class SignatureView extends View {

    public static final String TAG = "SignatureView";
    /**
     * One paint is shared by the live stroke, the committed strokes and the bitmap drawn in
     * onDraw.
     */
    public final Paint paint = new Paint();
    /**
     * Holds only the stroke in progress; it is reset on touch down and after being committed on
     * touch up.
     */
    public final Path path = new Path();
    public Bitmap bitmap;
    public Canvas bufferCanvas;
    public boolean touched = false;
    public float lastX;
    public float lastY;
    public int paintWidth = 8; //画笔宽度
    public int penColor = 0xff000000; //画笔颜色
    public int backColor = 0xffffffff; //背景颜色

    public SignatureView(Context context) {
        super(context);
        initPaint(context);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }

    /**
     * Does nothing before the first size change; otherwise it frees the old bitmap and starts a
     * new one at the current size in backColor.
     */
    public void clear() {
        if (bufferCanvas == null) {
            return;
        }
        paint.setColor(penColor);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = Bitmap.createBitmap(getWidth(),
                getHeight(), Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(bitmap);
        bufferCanvas.drawColor(backColor);
        touched = false;
        invalidate();
    }

    public void initPaint(Context context) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(paintWidth);
        paint.setColor(penColor);
    }

    /**
     * Writes the bitmap as a JPEG at quality 100, replacing any existing file; the stream is
     * closed even if compressing throws.
     */
    public void saveToFile(String fileName) throws IOException {
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG,
                    100, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean getTouched() {
        return touched;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.drawPath(path, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bitmap = Bitmap.createBitmap(getWidth(),
                getHeight(), Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(bitmap);
        bufferCanvas.drawColor(backColor);
        touched = false;
    }

    private void touchDown(MotionEvent event) {
        path.reset();
        float x = event.getX();
        float y = event.getY();
        lastX = x;
        lastY = y;
        path.moveTo(x, y);
    }

    /**
     * Moves under 3 pixels on both axes are dropped; otherwise a quadratic segment uses the last
     * point as control and ends at the midpoint, e.g. from (10,10) to (20,14) it curves to
     * (15,12).
     */
    private void touchMove(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float previousX = lastX;
        float previousY = lastY;
        float dx = Math.abs(x - previousX);
        float dy = Math.abs(y - previousY);
        if (dx >= 3 || dy >= 3) {
            float cX = (x + previousX) / 2;
            float cY = (y + previousY) / 2;
            path.quadTo(previousX, previousY, cX, cY);
            lastX = x;
            lastY = y;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Set on move rather than down, so a tap alone does not count as signing.
                touched = true;
                touchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                // Commits the finished stroke to the bitmap so it survives the path reset.
                bufferCanvas.drawPath(path, paint);
                path.reset();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /**
     * @param width 画笔宽度
     */
    public void setPaintWidth(int width) {
        // A width of zero or less falls back to 10.
        if (width <= 0) {
            width = 10;
        }
        paintWidth = width;
        paint.setStrokeWidth(width);
    }

    /**
     * @param color 画笔颜色
     */
    public void setPenColor(int color) {
        penColor = color;
        paint.setColor(color);
    }

    /**
     * @param color 背景颜色
     */
    public void setBackColor(@ColorInt int color) {
        // Takes effect only when the bitmap is next created by clear or a size change.
        backColor = color;
    }
}
