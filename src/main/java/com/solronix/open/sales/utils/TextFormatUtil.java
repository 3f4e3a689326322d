package com.solronix.open.sales.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.app.App;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.view.CommonWebActivity;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;

/**
 * 消息文本格式化
 */
public final class TextFormatUtil {

    private TextFormatUtil() {
    }

    /**
     * Shows content with its web addresses as links. A tapped link is opened by the view of the
     * presenter with the given tag, or from the text's own context when the tag is null or that
     * presenter is gone. The links only react in a view that handles span touches, such as
     * FixTouchTextView; elsewhere they are just coloured.
     */
    public static void setFormattedText(Context context, TextView textView, final String tag, String content) {
        if (content == null) {
            textView.setText("");
            return;
        }
        final int linkColor = ContextCompat.getColor(context, R.color.colorPrimary);
        SpannableString text = new SpannableString(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            final String url = matcher.group();
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openUrl(widget.getContext(), tag, url);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(linkColor);
                    ds.setUnderlineText(true);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
    }

    private static void openUrl(Context context, String tag, String url) {
        // "www.x.com" has no scheme; the page needs one. No title: the bar shows the address
        Intent intent = CommonWebActivity.createIntent(context, tag, null, url.contains("://") ? url : "http://" + url, false);
        AbsPresenter presenter = null;
        if (tag != null && App.instance != null && App.instance.presenters != null) {
            WeakReference<AbsPresenter> ref = App.instance.presenters.get(tag);
            presenter = ref == null ? null : ref.get();
        }
        if (presenter != null && presenter.getView() != null) {
            presenter.getView().startView(intent);
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
