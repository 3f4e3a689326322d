/*
 * Draws a progress indicator in one of two styles: a ring of tick marks that rotates as progress
 * grows, or an arc drawn counterclockwise from the top around a filled circle, either optionally
 * with centred text. The constructor reads XML attributes, or the DEFAULT_ constants, into public
 * fields and builds three paints. onSizeChanged fixes the arc rectangle and, in arc mode, a sweep
 * gradient. onMeasure sizes the view from the text bounds unless a size is given. Progress is an
 * int from 0 to 100 kept beside progressFraction (progress / 100), which drives rotation, arc
 * sweep and colour; setProgress and state restore both go through animateProgress, and most
 * setters cancel a running animation, which snaps it to its target.
 */
package com.solronix.open.sales.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.solronix.open.sales.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 刻度环或圆弧样式的进度控件
 */
public class ScaleProgressView extends View {

    /**
     * Accepts a number with an optional decimal part, then '%', then an optional 's' and an
     * optional 'w' or 'h', such as "50%" or "12.5%sw"; group 1 is the numeric part, and the suffix
     * after '%' is matched but not used.
     */
    public static final String PERCENT_PATTERN = "^(([0-9]+)([.]([0-9]+))?|([.]([0-9]+))?)%([s]?[wh]?)$";
    /**
     * With the default 360-degree totalAngle, 40 ticks sit 360 / 40 = 9 degrees apart.
     */
    public static final int DEFAULT_SCALE_COUNT = 40;
    /**
     * Milliseconds, so an animated change takes 10 seconds by default.
     */
    public static final int DEFAULT_ANIMATION_DURATION = 10000;
    public static final int DEFAULT_ROTATION_TIMES = 1;
    public static final int DEFAULT_START_ANGLE = 0;
    public static final int FULL_ANGLE = 360;
    public static final int DEFAULT_COLOR_RED = Color.RED;
    public static final int DEFAULT_SCALE_WIDTH_DP = 3;
    public static final int DEFAULT_STROKE_WIDTH_DP = 2;
    public static final int DEFAULT_TEXT_PADDING_DP = 12;
    public static final int DEFAULT_TEXT_SIZE_SP = 16;
    public static final int DEFAULT_SCALE_HEIGHT_DP = 6;

    /**
     * Compared against the integers read from the textMode and mode attributes.
     */
    public static final int TEXT_MODE_NONE = 0;
    public static final int TEXT_MODE_PROGRESS = 1;
    public static final int TEXT_MODE_CUSTOM = 2;
    public static final int MODE_SCALE = 0;
    public static final int MODE_ARC = 1;

    /**
     * Number of characters of "100" measured in updateTextBounds, the longest label progress mode
     * can show.
     */
    private static final int TEXT_SAMPLE_LENGTH = 3;

    // 自绘控件尺寸
    public int viewWidth;
    /**
     * Both this and viewWidth hold -1 when no size is fixed; they are set from a percent attribute
     * or from an EXACTLY measure spec, and later measure passes reuse them.
     */
    public int viewHeight;

    public int startAngle;
    /**
     * Degrees spread over the ticks; 360 closes the ring and smaller values leave a gap.
     */
    public int totalAngle;
    /**
     * Number of full turns the tick ring makes as progress goes from 0 to 100.
     */
    public int rotationTimes;
    public int progress = 0;
    public int beginColor;
    public int endColor;
    /**
     * Colour used for the ticks and for the arc paint; it lies between beginColor and endColor.
     */
    public int currentColor;
    public int scaleCount;
    /**
     * Larger of the width and height of the sample text in pixels; the default size and the circle
     * radius are built on it.
     */
    public int textBoundSize;
    public int animationDuration;

    public float scaleWidth;
    public float scaleHeight;
    public float textPadding;
    public float strokeWidth;
    /**
     * Float form of progress in 0..1, so an animation can move rotation and sweep smoothly between
     * integer steps.
     */
    public float progressFraction;

    // 是否渐变色
    public boolean gradientProgress;

    public Paint arcPaint;
    public Paint dotPaint;
    public TextPaint textPaint;
    public String text;
    public float textSize;
    public ValueAnimator animator;
    public onAnimatorEndListener listener;

    /**
     * Fill colour of the circle drawn behind the text in arc mode.
     */
    public int dotColor = 0x33000000;
    /**
     * Color.WHITE is 0xFFFFFFFF, opaque white.
     */
    public int textColor = Color.WHITE;
    public int textMode = TEXT_MODE_NONE;
    public int mode = MODE_SCALE;
    /**
     * Inset by half the stroke width in onSizeChanged so the stroke stays inside the padding.
     */
    public RectF arcRect = new RectF();

    /**
     * Passes null attributes, so initAttributes takes its default branch.
     */
    public ScaleProgressView(Context context) {
        this(context, null);
    }

    public ScaleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Fills the fields from XML attributes, or from the DEFAULT_ constants when attrs is null,
     * then builds the paints; mode must be set before the paints are made because it picks their
     * stroke width and style.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {

        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        if (attrs != null) {
            // The TypedArray must be recycled once all reads are done, which happens just before
            // the branch ends.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleProgressView, defStyleAttr, 0);
            scaleCount = typedArray.getInt(R.styleable.ScaleProgressView_scaleCount, DEFAULT_SCALE_COUNT);
            scaleWidth = typedArray.getDimension(R.styleable.ScaleProgressView_scaleWidth,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            DEFAULT_SCALE_WIDTH_DP, displayMetrics));
            scaleHeight = typedArray.getDimension(R.styleable.ScaleProgressView_scaleHeight,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            DEFAULT_SCALE_HEIGHT_DP, displayMetrics));
            textPadding = typedArray.getDimension(R.styleable.ScaleProgressView_textPadding,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            DEFAULT_TEXT_PADDING_DP, displayMetrics));
            textSize = typedArray.getDimension(R.styleable.ScaleProgressView_textSize,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP, displayMetrics));
            text = typedArray.getString(R.styleable.ScaleProgressView_text);
            String widthPercentOfDisplay = typedArray.getString(R.styleable.ScaleProgressView_widthPercentOfDisplay);
            strokeWidth = typedArray.getDimension(R.styleable.ScaleProgressView_ringWidth,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_STROKE_WIDTH_DP, displayMetrics));
            // -1 makes measureWidth fall back to the size worked out from the content.
            viewWidth = -1;
            if (widthPercentOfDisplay != null) {
                Pattern pattern = Pattern.compile(PERCENT_PATTERN);
                Matcher matcher = pattern.matcher(widthPercentOfDisplay);
                if (matcher.matches()) {
                    float percent = Float.parseFloat(matcher.group(1));
                    // For example "50%" on a display 1080 pixels wide gives 50 / 100 * 1080 = 540
                    // pixels.
                    viewWidth = Math.round(percent / 100 * displayMetrics.widthPixels);
                } else {
                    // A string that does not match the pattern makes construction fail.
                    throw new RuntimeException("the value of widthPercentOfDisplay invalid!");
                }
            }
            String heightPercentOfDisplay = typedArray.getString(R.styleable.ScaleProgressView_heightPercentOfDisplay);
            viewHeight = -1;
            if (heightPercentOfDisplay != null) {
                Pattern pattern = Pattern.compile(PERCENT_PATTERN);
                Matcher matcher = pattern.matcher(heightPercentOfDisplay);
                if (matcher.matches()) {
                    float percent = Float.parseFloat(matcher.group(1));
                    viewHeight = Math.round(percent / 100 * displayMetrics.heightPixels);
                } else {
                    throw new RuntimeException("the value of heightPercentOfDisplay invalid!");
                }
            }
            startAngle = typedArray.getInt(R.styleable.ScaleProgressView_startAngle, DEFAULT_START_ANGLE);
            totalAngle = typedArray.getInt(R.styleable.ScaleProgressView_totalAngle, FULL_ANGLE);
            dotColor = typedArray.getColor(R.styleable.ScaleProgressView_dotColor, 0x33000000);
            textColor = typedArray.getColor(R.styleable.ScaleProgressView_textColor, textColor);

            // White is the default here and is treated as "not set", so an explicit white behaves
            // like an absent colour.
            beginColor = typedArray.getColor(R.styleable.ScaleProgressView_beginColor, Color.WHITE);
            endColor = typedArray.getColor(R.styleable.ScaleProgressView_endColor, Color.WHITE);

            // If only endColor is given, say blue, beginColor copies it and the view uses blue
            // alone; if neither is given, both become red.
            if (beginColor == Color.WHITE && endColor == Color.WHITE) {
                beginColor = DEFAULT_COLOR_RED;
                endColor = beginColor;
                currentColor = beginColor;
            } else if (beginColor == Color.WHITE) {
                beginColor = endColor;
                currentColor = endColor;
            } else if (endColor == Color.WHITE) {
                endColor = beginColor;
                currentColor = beginColor;
            }
            rotationTimes = typedArray.getInt(R.styleable.ScaleProgressView_rotationTimes, DEFAULT_ROTATION_TIMES);
            progress = typedArray.getInt(R.styleable.ScaleProgressView_progress, 0);
            progressFraction = progress / 100f;
            gradientProgress = typedArray.getBoolean(R.styleable.ScaleProgressView_gradient, false);
            textMode = typedArray.getInt(R.styleable.ScaleProgressView_textMode, TEXT_MODE_NONE);
            mode = typedArray.getInt(R.styleable.ScaleProgressView_mode, MODE_SCALE);
            animationDuration = typedArray.getInt(R.styleable.ScaleProgressView_duration, DEFAULT_ANIMATION_DURATION);
            // Runs after progressFraction is known; its result replaces the currentColor chosen in
            // the branch above.
            updateCurrentColor();
            typedArray.recycle();
        } else {
            // Without attributes, text, textMode, mode, dotColor and textColor keep their field
            // initialisers.
            scaleCount = DEFAULT_SCALE_COUNT;
            scaleWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SCALE_WIDTH_DP, displayMetrics);
            strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_STROKE_WIDTH_DP, displayMetrics);
            scaleHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SCALE_HEIGHT_DP, displayMetrics);
            viewWidth = -1;
            viewHeight = -1;
            startAngle = DEFAULT_START_ANGLE;
            totalAngle = FULL_ANGLE;
            beginColor = DEFAULT_COLOR_RED;
            endColor = DEFAULT_COLOR_RED;
            currentColor = DEFAULT_COLOR_RED;
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP, displayMetrics);
            textPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TEXT_PADDING_DP, displayMetrics);
            progress = 0;
            gradientProgress = false;
            animationDuration = DEFAULT_ANIMATION_DURATION;
            rotationTimes = DEFAULT_ROTATION_TIMES;
            progressFraction = progress / 100f;
        }

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        // In scale mode the stroke width is the width of each tick line; in arc mode it is the
        // ring thickness.
        arcPaint.setStrokeWidth(mode == MODE_SCALE ? scaleWidth : strokeWidth);
        arcPaint.setStyle(mode == MODE_SCALE ? Paint.Style.FILL : Paint.Style.STROKE);
        arcPaint.setColor(currentColor);
        arcPaint.setDither(true);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(dotColor);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        // drawText sets textColor on this paint before every draw, so this starting colour is not
        // what the text shows.
        textPaint.setColor(currentColor);
        textPaint.setTextSize(textSize);
        // Must come after setTextSize, since the bounds are measured with this paint.
        updateTextBounds();
    }

    /**
     * Applies the same white-as-unset rule as the constructor; otherwise it blends ARGB channels
     * by progressFraction, so at 0.5 each channel lies halfway between beginColor and endColor.
     */
    private void updateCurrentColor() {
        if (beginColor == Color.WHITE && endColor == Color.WHITE) {
            currentColor = DEFAULT_COLOR_RED;
        } else if (beginColor == Color.WHITE) {
            currentColor = endColor;
        } else if (endColor == Color.WHITE) {
            currentColor = beginColor;
        } else {
            currentColor = (int) ArgbEvaluator.getInstance().evaluate(progressFraction, beginColor, endColor);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        // Half the stroke is taken off each side so a stroke centred on the rectangle edge does
        // not spill into the padding.
        arcRect.set(getPaddingLeft() + strokeWidth / 2,
                getPaddingTop() + strokeWidth / 2,
                w - getPaddingRight() - strokeWidth / 2,
                h - getPaddingBottom() - strokeWidth / 2);

        // The gradient is built only in arc mode, once per size change, from the colours current
        // at that time.
        if (mode == MODE_ARC) {
            SweepGradient sweepGradient = new SweepGradient(arcRect.centerX(), arcRect.centerY(), beginColor, endColor);
            Matrix gradientMatrix = new Matrix();
            // A SweepGradient starts at 3 o'clock; rotating it by -90 degrees moves the start to
            // 12 o'clock, where the arc begins.
            gradientMatrix.setRotate(-90, arcRect.centerX(), arcRect.centerY());
            sweepGradient.setLocalMatrix(gradientMatrix);
            arcPaint.setShader(sweepGradient);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At progress 0 no ring or arc is drawn, but text still is.
        if (progress > 0) {
            if (mode == MODE_SCALE)
                drawScaleRing(canvas);
            else
                drawArcProgress(canvas);
        }
        if (textMode != TEXT_MODE_NONE) {
            drawText(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = measureWidth(widthMeasureSpec);
        int minWidth = getSuggestedMinimumWidth();
        // Raises each measured size to the suggested minimum, which comes from the background and
        // minimum-size settings.
        if (measureWidth < minWidth) measureWidth = minWidth;
        int measureHeight = measureHeight(heightMeasureSpec);
        int minHeight = getSuggestedMinimumHeight();
        if (measureHeight < minHeight) measureHeight = minHeight;
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        // Stores progress and its fraction after the superclass state so they survive recreation.
        ScaleProgressView.SavedState state = new ScaleProgressView.SavedState(parcelable);
        state.progress = progress;
        state.progressFraction = progressFraction;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        final ScaleProgressView.SavedState savedState = (ScaleProgressView.SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Goes through animateProgress without animation, which recomputes progressFraction and
        // currentColor from the restored progress.
        animateProgress(savedState.progress, false);
    }

    private void drawText(Canvas canvas) {
        textPaint.setColor(textColor);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Ascent is negative and descent positive, so subtracting their average from the vertical
        // centre centres the glyphs: ascent -30 and descent 8 put the baseline 11 pixels below the
        // centre.
        int baseLine = (int) (height / 2 - (textPaint.descent() + textPaint.ascent()) / 2 + getPaddingTop());
        // Progress mode shows the bare number, such as "42"; custom mode with null text draws an
        // empty string.
        String text = textMode == TEXT_MODE_PROGRESS ? String.valueOf(progress) : this.text == null ? "" : this.text;
        float textLength = textPaint.measureText(text);
        // Centres the measured text width inside the padded area.
        float startX = (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft() - textLength / 2;
        canvas.drawText(text, startX, baseLine, textPaint);
        canvas.save();
        canvas.restore();
    }

    /**
     * Moves the origin to the centre of the padded area so every tick can be drawn at the same
     * spot and placed purely by rotation.
     */
    private void drawScaleRing(Canvas canvas) {
        arcPaint.setColor(currentColor);
        canvas.save();
        canvas.translate((getWidth() - getPaddingRight() - getPaddingLeft()) / 2 + getPaddingLeft(),
                (getHeight() - getPaddingBottom() - getPaddingTop()) / 2 + getPaddingTop());
        // Top edge of the content area relative to the centre; each tick hangs down from it by
        // scaleHeight.
        int initY = -(getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        // The whole ring turns with progress: startAngle 0, rotationTimes 2 and a fraction of 0.25
        // give 0 + 360 * 0.25 * 2 = 180 degrees.
        canvas.rotate(startAngle + 360 * progressFraction * rotationTimes, 0, 0);
        // For example 270 degrees over 40 ticks gives 6.75 degrees between neighbours.
        float angleGap = totalAngle / (scaleCount * 1f);
        for (int i = 0; i < scaleCount; i++) {
            canvas.save();
            canvas.rotate(i * angleGap, 0, 0);
            // Alpha climbs with the tick index: tick 0 is fully transparent and tick 39 of 40 gets
            // round(255 * 39 / 40) = 249; the setColor at the top of this method restores
            // currentColor's alpha for the next frame.
            if (gradientProgress) {
                float alphaFraction = i / ((float) scaleCount);
                arcPaint.setAlpha(Math.round(255 * alphaFraction));
            }
            canvas.drawLine(0, initY, 0, initY + scaleHeight, arcPaint);
            canvas.restore();
        }
        canvas.restore();
    }

    /**
     * A negative sweep from -90 degrees runs counterclockwise from the top; a fraction of 0.25
     * draws a 90-degree arc.
     */
    private void drawArcProgress(Canvas canvas) {

        arcPaint.setColor(currentColor);
        canvas.save();
        // 从顶部开始逆时针绘制进度圆弧
        canvas.drawArc(arcRect, -90, -(360 * progressFraction), false, arcPaint);
        // With textBoundSize 30, textPadding 12, strokeWidth 2 and no padding, the centre is 15 +
        // 12 + 2 = 29 and the radius 27, matching the default measured width of round(30 + 4 + 24)
        // = 58.
        float cX = textBoundSize / 2f + getPaddingLeft() + textPadding + strokeWidth;
        float cY = textBoundSize / 2f + getPaddingTop() + textPadding + strokeWidth;
        canvas.drawCircle(cX, cY, textBoundSize / 2f + textPadding, dotPaint);
        canvas.save();
    }

    /**
     * Converts the size from the given unit to pixels; new text bounds change the default measured
     * size, so a layout pass is requested as well as a redraw.
     */
    public void applyTextSize(int unit, float textSize) {
        Context context = getContext();
        Resources r = context == null ? Resources.getSystem() : context.getResources();
        textSize = TypedValue.applyDimension(unit, textSize, r.getDisplayMetrics());
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        updateTextBounds();
        requestLayout();
        refresh();
    }


    /**
     * Custom mode measures the real text, or "A" when it is empty; the other modes measure "100"
     * so the size does not change as progress grows.
     */
    private void updateTextBounds() {
        Rect bounds = new Rect();
        if (textMode == TEXT_MODE_CUSTOM) {
            if (TextUtils.isEmpty(text)) {
                textPaint.getTextBounds("A", 0, 1, bounds);
            } else {
                textPaint.getTextBounds(text, 0, text.length(), bounds);
            }
        } else {
            textPaint.getTextBounds(String.valueOf(100), 0, TEXT_SAMPLE_LENGTH, bounds);
        }
        // Taking the larger side gives a square box that the circle in arc mode and the default
        // size are built around.
        textBoundSize = Math.max(bounds.width(), bounds.height());
    }

    /**
     * An EXACTLY spec wins and is remembered in viewHeight; otherwise a fixed viewHeight is used,
     * or textBoundSize + 2 * (scaleHeight or strokeWidth) + 2 * textPadding plus vertical padding,
     * e.g. 30 + 12 + 24 = 66 in scale mode, then capped by an AT_MOST spec.
     */
    private int measureHeight(int measureSpec) {
        int result;
        int specModel = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specModel == MeasureSpec.EXACTLY) {
            result = specSize;
            viewHeight = result;
        } else {
            if (viewHeight != -1) {
                result = viewHeight;
            } else {
                result = Math.round(textBoundSize + (mode == MODE_SCALE ? scaleHeight : strokeWidth) * 2 + 2 * textPadding)
                        + getPaddingTop() + getPaddingBottom();
            }
            if (specModel == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * Mirrors measureHeight with horizontal padding and viewWidth.
     */
    private int measureWidth(int measureSpec) {
        int result;
        int specModel = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specModel == MeasureSpec.EXACTLY) {
            result = specSize;
            viewWidth = result;
        } else {
            if (viewWidth != -1) {
                result = viewWidth;
            } else {
                result = Math.round(textBoundSize + (mode == MODE_SCALE ? scaleHeight : strokeWidth) * 2 + 2 * textPadding)
                        + getPaddingLeft() + getPaddingRight();
            }
            if (specModel == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * Cancelling first makes a running animation jump to its target, so the redraw shows the final
     * state with the new setting.
     */
    private void refresh() {
        cancelAnimation();
        invalidate();
    }

    /**
     * Sets progress either at once or through a linear animation of the int progress, its fraction
     * and, in scale mode, the colour; both callbacks leave progress at the target with
     * currentColor set to endColor.
     */
    public void animateProgress(final int value, boolean animated) {
        // Cancelling runs the previous animation's cancel callback, which jumps to its target, so
        // the new animation starts from there.
        cancelAnimation();
        // Both 0 and 100 are accepted.
        if (value > 100 || value < 0) {
            throw new IllegalArgumentException("Progress must greater than 0 less than 100");
        }
        if (animated) {
            PropertyValuesHolder pValue = PropertyValuesHolder.ofInt("progress",
                    progress, value);
            PropertyValuesHolder pFraction = PropertyValuesHolder.ofFloat("aniProgress",
                    progress / 100f, value / 100f);
            // The colour runs from beginColor to endColor over the whole animation whatever the
            // start and target progress; arc mode gets its colour from the shader instead.
            if (mode == MODE_SCALE) {
                PropertyValuesHolder pColor = PropertyValuesHolder.ofInt("color",
                        beginColor, endColor);
                animator = ValueAnimator.ofPropertyValuesHolder(pColor, pValue, pFraction);
                // ValueAnimator.setEvaluator applies only to the first holder, which is why pColor
                // comes first while the progress holder keeps its int evaluator.
                animator.setEvaluator(ArgbEvaluator.getInstance());
            } else {
                animator = ValueAnimator.ofPropertyValuesHolder(pValue, pFraction);
            }
            animator.setDuration(animationDuration);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (mode == MODE_SCALE) {
                        // Values are read by the holder names given above; a mismatched name would
                        // give null and fail the cast.
                        currentColor = (int) animation.getAnimatedValue("color");
                    }
                    ScaleProgressView.this.progress = (int) animation.getAnimatedValue("progress");
                    ScaleProgressView.this.progressFraction = (float) animation.getAnimatedValue("aniProgress");
                    postInvalidate();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationCancel(Animator animation) {
                    ScaleProgressView.this.progress = value;
                    ScaleProgressView.this.progressFraction = value / 100f;
                    ScaleProgressView.this.currentColor = endColor;
                    postInvalidate();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ScaleProgressView.this.progress = value;
                    ScaleProgressView.this.progressFraction = value / 100f;
                    ScaleProgressView.this.currentColor = endColor;
                    postInvalidate();
                    if (listener != null) listener.onAnimatorEnd();
                }
            });
            animator.start();
        } else {
            // Without animation the colour is blended from the fraction rather than jumping to
            // endColor.
            this.progress = value;
            this.progressFraction = value / 100f;
            updateCurrentColor();
            invalidate();
        }
    }

    /**
     * Only a running animator is cancelled, so a finished one never triggers its callbacks again.
     */
    public void cancelAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * 获取当前进度值
     *
     * @return 进度值
     */
    public int getProgress() {
        return progress;
    }

    /**
     * 设置当前进度
     *
     * @param progress 进度值
     */
    public void setProgress(int progress) {
        // Never animates and throws for values outside 0..100.
        animateProgress(progress, false);
    }

    /**
     * 设置刻度宽度
     *
     * @param scaleWidth 刻度宽度
     */
    public void setScaleWidth(float scaleWidth) {
        this.scaleWidth = scaleWidth;
        refresh();
    }

    /**
     * 获取刻度宽度
     *
     * @return 刻度宽度
     */
    public float getScaleWidth() {
        return scaleWidth;
    }

    /**
     * 设置刻度高度
     *
     * @param scaleHeight 刻度高度
     */
    public void setScaleHeight(float scaleHeight) {
        this.scaleHeight = scaleHeight;
        refresh();
    }

    /**
     * 获取刻度高度
     *
     * @return 刻度高度
     */
    public float getScaleHeight() {
        return scaleHeight;
    }

    /**
     * 设置刻度个数
     *
     * @param scaleCount 刻度个数
     */
    public void setScaleCount(int scaleCount) {
        this.scaleCount = scaleCount;
        refresh();
    }

    /**
     * 获取刻度个数
     *
     * @return 刻度个数
     */
    public int getScaleCount() {
        return scaleCount;
    }

    /**
     * 设置文字和空心圆位置间距
     *
     * @param textPadding 文字和空心圆位置间距
     */
    public void setTextPadding(float textPadding) {
        this.textPadding = textPadding;
        refresh();
    }

    /**
     * 获取文字和空心圆位置间距
     *
     * @return 文字和空心圆位置间距
     */
    public float getTextPadding() {
        return textPadding;
    }

    /**
     * 设置进度文字大小
     *
     * @param textSize 进度文字大小
     */
    public void setTextSize(float textSize) {
        applyTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /**
     * 获取进度文字大小
     *
     * @return 进度文字大小
     */
    public float getTextSize() {
        return textSize;
    }

    /**
     * The new bounds only matter in custom text mode, where they come from this text.
     */
    public void setText(String text) {
        this.text = text;
        updateTextBounds();
        requestLayout();
        refresh();
    }

    /**
     * 设置起始刻度位置，单位 度（°）
     *
     * @param startAngle 起始刻度位置
     */
    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        refresh();
    }

    /**
     * 获取起始刻度位置
     *
     * @return 起始刻度位置
     */
    public int getStartAngle() {
        return startAngle;
    }

    /**
     * 设置总刻度弧度，单位 度（°）
     *
     * @param totalAngle 总刻度弧度
     */
    public void setTotalAngle(int totalAngle) {
        this.totalAngle = totalAngle;
        refresh();
    }

    /**
     * 获取总刻度弧度
     *
     * @return 总刻度弧度
     */
    public int getTotalAngle() {
        return totalAngle;
    }

    /**
     * 设置进度起始颜色
     *
     * @param beginColor 起始颜色
     */
    public void setBeginColor(int beginColor) {
        this.beginColor = beginColor;
        updateCurrentColor();
        refresh();
    }

    /**
     * 获取进度起始颜色
     *
     * @return 起始颜色
     */
    public int getBeginColor() {
        return beginColor;
    }

    /**
     * 设置进度结束颜色
     *
     * @param endColor 结束颜色
     */
    public void setEndColor(int endColor) {
        this.endColor = endColor;
        updateCurrentColor();
        refresh();
    }

    /**
     * 获取进度结束颜色
     *
     * @return 结束颜色
     */
    public int getEndColor() {
        return endColor;
    }

    public int getAnimationDuration() {
        return animationDuration;
    }

    /**
     * The new duration applies to the next animated change; a running animation is cut short at
     * its target.
     */
    public void setAnimationDuration(int duration) {
        animationDuration = duration;
        cancelAnimation();
    }

    public int getRotationTimes() {
        return rotationTimes;
    }

    public void setRotationTimes(int rotationTimes) {
        this.rotationTimes = rotationTimes;
        refresh();
    }

    public void setGradientProgress(boolean isGradient) {
        gradientProgress = isGradient;
        refresh();
    }

    public boolean isGradientProgress() {
        return gradientProgress;
    }

    /**
     * Expects one of the TEXT_MODE_ constants.
     */
    public void setTextMode(int mode) {
        textMode = mode;
        refresh();
    }

    /**
     * Called after each animated change ends or is cancelled.
     */
    public void setListener(onAnimatorEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDetachedFromWindow() {
        // Cleared before cancelling so the end callback that cancel triggers does not notify it.
        listener = null;
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Carries progress and its fraction after the superclass state; the parcel read order must
     * match writeToParcel's order of an int, then a float.
     */
    private static class SavedState extends BaseSavedState {

        public int progress;
        public float progressFraction;

        private SavedState(Parcel source) {
            super(source);
            progress = source.readInt();
            progressFraction = source.readFloat();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(progress);
            out.writeFloat(progressFraction);
        }

        /**
         * Parcelable needs this static CREATOR to rebuild the state from a parcel.
         */
        public static final Parcelable.Creator<ScaleProgressView.SavedState> CREATOR
                = new Parcelable.Creator<ScaleProgressView.SavedState>() {
            public ScaleProgressView.SavedState createFromParcel(Parcel in) {
                return new ScaleProgressView.SavedState(in);
            }

            public ScaleProgressView.SavedState[] newArray(int size) {
                return new ScaleProgressView.SavedState[size];
            }
        };
    }

    public interface onAnimatorEndListener {

        void onAnimatorEnd();
    }
}
