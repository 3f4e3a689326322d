package com.solronix.open.sales.utils;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solronix.open.sales.R;

/**
 * 通用标题栏 (R.layout.layout_title). Each setter returns this for chaining; the first argument
 * of the button and title setters is the view's visibility. On a screen without the title bar
 * the setters do nothing.
 */
public class TitleUtil {

    public static final float ICON_SIZE_DP = 20f;

    public final FrameLayout mContainer;
    public final TextView mTextViewLeft;
    public final TextView mTextViewCenter;
    /**
     * The right text button; layout_title has none, so it is added on first use.
     */
    public TextView mTextViewRight;

    public TitleUtil(Activity activity) {
        mContainer = activity.findViewById(R.id.frameLayout_common_title_container);
        mTextViewLeft = activity.findViewById(R.id.textView_common_title_left);
        mTextViewCenter = activity.findViewById(R.id.textView_common_title_center);
    }

    /**
     * 左侧按钮. iconRes 0 or -1 shows the text alone; the icon goes left of the text.
     */
    public TitleUtil setLeftButton(int visibility, @StringRes int textRes, @DrawableRes int iconRes,
                                   View.OnClickListener listener) {
        if (mTextViewLeft != null) {
            fillButton(mTextViewLeft, visibility, textRes == 0 ? "" : mTextViewLeft.getContext().getString(textRes),
                    iconRes, listener);
        }
        return this;
    }

    /**
     * 标题文字
     */
    public TitleUtil setTitle(int visibility, @StringRes int textRes) {
        return setTitle(visibility, mTextViewCenter == null ? null : mTextViewCenter.getContext().getString(textRes));
    }

    public TitleUtil setTitle(int visibility, String text) {
        if (mTextViewCenter != null) {
            mTextViewCenter.setText(text);
            mTextViewCenter.setVisibility(visibility);
        }
        return this;
    }

    /**
     * 右侧文字按钮
     */
    public TitleUtil setRightButton(int visibility, @StringRes int textRes, View.OnClickListener listener) {
        return setRightButton(visibility, mContainer == null ? null : mContainer.getContext().getString(textRes),
                0, listener);
    }

    /**
     * 右侧按钮 with an icon left of the text, e.g. the device state badge.
     */
    public TitleUtil setRightButton(int visibility, String text, @DrawableRes int iconRes,
                                    View.OnClickListener listener) {
        TextView right = getRightTextView();
        if (right != null) {
            fillButton(right, visibility, text, iconRes, listener);
        }
        return this;
    }

    /**
     * Colour of the right button's text, as a colour resource such as R.color.green.
     */
    public TitleUtil setRightButtonTextColor(@ColorRes int colorRes) {
        TextView right = getRightTextView();
        if (right != null) {
            right.setTextColor(ContextCompat.getColor(right.getContext(), colorRes));
        }
        return this;
    }

    /**
     * 读卡器状态按钮 on the right: the connected reader's name in green, else "未连接设备" in white.
     */
    public TitleUtil setDeviceButton(boolean connected, String deviceName, View.OnClickListener listener) {
        String text = connected || mContainer == null ? deviceName : mContainer.getContext().getString(R.string.device_not_connected);
        return setRightButton(0, text, connected ? R.drawable.icon_xh_equipment_02 : R.drawable.icon_xh_equipment_01, listener)
                .setRightButtonTextColor(connected ? R.color.green : android.R.color.white);
    }

    /**
     * Shows or hides the right button.
     */
    public TitleUtil setRightVisibility(int visibility) {
        if (mTextViewRight != null) {
            mTextViewRight.setVisibility(visibility);
        }
        return this;
    }

    private static void fillButton(TextView button, int visibility, String text, @DrawableRes int iconRes,
                                  View.OnClickListener listener) {
        button.setText(text);
        Drawable icon = iconRes > 0 ? ContextCompat.getDrawable(button.getContext(), iconRes) : null;
        if (icon != null) {
            // Icons are drawn ICON_SIZE_DP high whatever their own size, keeping their aspect
            int height = DensityUtil.dp2px(button.getContext(), ICON_SIZE_DP);
            int width = icon.getIntrinsicWidth() > 0 && icon.getIntrinsicHeight() > 0
                    ? height * icon.getIntrinsicWidth() / icon.getIntrinsicHeight() : height;
            icon.setBounds(0, 0, width, height);
        }
        button.setCompoundDrawables(icon, null, null, null);
        button.setCompoundDrawablePadding(DensityUtil.dp2px(button.getContext(), 4f));
        button.setOnClickListener(listener);
        button.setVisibility(visibility);
    }

    private TextView getRightTextView() {
        if (mTextViewRight == null && mContainer != null) {
            // Same place and look as the left button, on the other side
            mTextViewRight = new TextView(mContainer.getContext());
            int height = mContainer.getResources().getDimensionPixelOffset(R.dimen.title_height);
            int padding = DensityUtil.dp2px(mContainer.getContext(), 12f);
            mTextViewRight.setGravity(Gravity.CENTER);
            mTextViewRight.setPadding(padding, 0, padding, 0);
            mTextViewRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mTextViewRight.setTextColor(mTextViewLeft != null ? mTextViewLeft.getTextColors()
                    : ColorStateList.valueOf(0xFFFFFFFF));
            mContainer.addView(mTextViewRight, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    height, Gravity.BOTTOM | Gravity.END));
        }
        return mTextViewRight;
    }
}
