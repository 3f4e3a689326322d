package com.solronix.open.sales.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.entity.http.PackageEntity;

/**
 * 对话框工具. Dialogs are built from a layout whose views carry fixed ids: the message goes into
 * textView_dialog_message, the caller's listener goes on button_dialog_confirm, and
 * button_dialog_cancel, where the layout has one, closes the dialog unless the caller gives it a
 * listener. Listeners are not wrapped: each one dismisses the dialog itself.
 */
public final class DialogUtil {

    /**
     * Dialog width as a share of the screen width.
     */
    private static final float WIDTH_RATIO = 0.8f;

    private DialogUtil() {
    }

    /**
     * A dialog from the given layout. message null keeps the layout's own text. Not cancelable:
     * it closes through its buttons.
     */
    public static Dialog createAlertDialog(Context context, @LayoutRes int layoutRes, String message,
                                           View.OnClickListener listener) {
        Dialog dialog = buildDialog(context, layoutRes, false);
        updateAlertDialog(dialog, message, listener);
        return dialog;
    }

    /**
     * Puts a new message (unless null) and confirm listener on a dialog from createAlertDialog.
     */
    public static void updateAlertDialog(Dialog dialog, String message, View.OnClickListener listener) {
        if (message != null) {
            setText(dialog, R.id.textView_dialog_message, message);
        }
        setClick(dialog, R.id.button_dialog_confirm, listener);
    }

    /**
     * 升级对话框. The confirm button carries the entity as its tag; "later" closes the dialog.
     */
    public static Dialog createUpgradeDialog(Context context, PackageEntity entity, View.OnClickListener listener) {
        Dialog dialog = buildDialog(context, R.layout.layout_dialog_upgrade, true);
        setClick(dialog, R.id.button_dialog_confirm, listener);
        updateUpgradeDialog(dialog, entity);
        return dialog;
    }

    /**
     * 强制升级对话框: no "later" button and not cancelable.
     */
    public static Dialog createMandatoryUpgradeDialog(Context context, PackageEntity entity, View.OnClickListener listener) {
        Dialog dialog = buildDialog(context, R.layout.layout_dialog_upgrade, false);
        dialog.findViewById(R.id.button_dialog_cancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.view_dialog_button_divider).setVisibility(View.GONE);
        setClick(dialog, R.id.button_dialog_confirm, listener);
        updateUpgradeDialog(dialog, entity);
        return dialog;
    }

    /**
     * Shows the package's version, size, date and notes on either upgrade dialog and makes it
     * the confirm button's tag. The listener stays.
     */
    public static void updateUpgradeDialog(Dialog dialog, PackageEntity entity) {
        Context context = dialog.getContext();
        setText(dialog, R.id.textView_dialog_title, context.getString(R.string.dialog_upgrade_title,
                nonNull(entity.getShowVersion())));
        setText(dialog, R.id.textView_dialog_message, context.getString(R.string.dialog_upgrade_info,
                nonNull(entity.getFileSize()), nonNull(entity.getPubDate()), nonNull(entity.getDesc())));
        dialog.findViewById(R.id.button_dialog_confirm).setTag(entity);
    }

    /**
     * 下载进度, a horizontal bar from 0 to 100.
     */
    public static ProgressDialog createDownloadProgressDialog(Context context, String message, int progress,
                                                              boolean cancelable) {
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setProgress(progress);
        // ProgressDialog drops a value set before its first show, so it is set again then, once
        final int initial = progress;
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.setOnShowListener(null);
                dialog.setProgress(initial);
            }
        });
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 等待对话框, an indeterminate spinner. title may be null.
     */
    public static ProgressDialog createProgressDialog(Context context, String title, String message, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(true);
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 签名对话框 with the pad signatureView_dialog_signature and clear, cancel and confirm buttons.
     */
    public static Dialog createSignatureDialog(Context context, View.OnClickListener clearListener,
                                               View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        Dialog dialog = buildDialog(context, R.layout.layout_dialog_signature, false);
        setClick(dialog, R.id.button_dialog_signature_clear, clearListener);
        setClick(dialog, R.id.button_dialog_cancel, cancelListener);
        setClick(dialog, R.id.button_dialog_confirm, confirmListener);
        return dialog;
    }

    /**
     * 设备断开对话框: cancel closes, confirm goes to the device manager.
     */
    public static Dialog createDeviceDisconnectedDialog(Context context, View.OnClickListener cancelListener,
                                                        View.OnClickListener connectListener) {
        Dialog dialog = buildDialog(context, R.layout.layout_dialog_device_disconnected, false);
        updateDeviceDisconnectedDialog(dialog, cancelListener, connectListener);
        return dialog;
    }

    public static void updateDeviceDisconnectedDialog(Dialog dialog, View.OnClickListener cancelListener,
                                                      View.OnClickListener connectListener) {
        setClick(dialog, R.id.button_dialog_cancel, cancelListener);
        setClick(dialog, R.id.button_dialog_confirm, connectListener);
    }

    /**
     * 提示对话框: an icon over the message and two buttons with the given texts and text colour
     * resources.
     */
    public static Dialog createPromptDialog(Context context, String message, @DrawableRes int iconRes,
                                            String cancelText, String confirmText, @ColorRes int cancelColor,
                                            @ColorRes int confirmColor, View.OnClickListener cancelListener,
                                            View.OnClickListener confirmListener, boolean cancelable) {
        Dialog dialog = buildDialog(context, R.layout.layout_dialog_prompt, cancelable);
        ((ImageView) dialog.findViewById(R.id.imageView_dialog_icon)).setImageResource(iconRes);
        setText(dialog, R.id.textView_dialog_message, message);
        TextView cancel = dialog.findViewById(R.id.button_dialog_cancel);
        cancel.setText(cancelText);
        cancel.setTextColor(ContextCompat.getColor(context, cancelColor));
        TextView confirm = dialog.findViewById(R.id.button_dialog_confirm);
        confirm.setText(confirmText);
        confirm.setTextColor(ContextCompat.getColor(context, confirmColor));
        setClick(dialog, R.id.button_dialog_cancel, cancelListener);
        setClick(dialog, R.id.button_dialog_confirm, confirmListener);
        return dialog;
    }

    /**
     * A borderless dialog holding the layout, WIDTH_RATIO of the screen wide. A cancel button
     * in the layout closes it until a caller sets another listener.
     */
    private static Dialog buildDialog(Context context, @LayoutRes int layoutRes, boolean cancelable) {
        final Dialog dialog = new Dialog(context, R.style.DisableDialogBorder);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutInflater.from(context).inflate(layoutRes, null));
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        View cancel = dialog.findViewById(R.id.button_dialog_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        Window window = dialog.getWindow();
        if (window != null) {
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * WIDTH_RATIO);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * A null listener leaves the view's current one.
     */
    private static void setClick(Dialog dialog, int id, View.OnClickListener listener) {
        View view = dialog.findViewById(id);
        if (view != null && listener != null) {
            view.setOnClickListener(listener);
        }
    }

    private static void setText(Dialog dialog, int id, CharSequence text) {
        TextView view = dialog.findViewById(id);
        if (view != null) {
            view.setText(text);
        }
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
