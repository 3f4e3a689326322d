package com.solronix.open.sales.utils;

import android.app.NotificationManager;
import android.content.Context;

/**
 * 通知提醒
 */
public final class ReminderHelper {

    private ReminderHelper() {
    }

    /**
     * 清除本应用的全部通知, e.g. on logout so the next user sees none of them.
     */
    public static void clear(Context context) {
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
