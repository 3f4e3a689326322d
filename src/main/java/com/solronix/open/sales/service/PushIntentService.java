/*
 * Pulls messages on IntentService's worker thread, one intent at a time, when started through
 * startPullMessages. onHandleIntent counts the pulled unread messages not yet stored locally,
 * saves the pulled list, then posts bus events and, if asked, a notification. Counting has to come
 * before saving, since after saving every pulled message would already be known locally and the
 * count would be 0. Runtime failures are logged and swallowed, and the completion event carrying
 * the caller's tag is posted either way.
 */
package com.solronix.open.sales.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.hwangjr.rxbus.RxBus;
import com.solronix.open.sales.R;
import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.entity.bus.BusEventMessageReceiveEntity;
import com.solronix.open.sales.entity.bus.BusEventPullMessageCompleteEntity;
import com.solronix.open.sales.entity.bus.BusEventUpdateUnreadCountEntity;
import com.solronix.open.sales.entity.http.MessageEntity;
import com.solronix.open.sales.entity.http.resp.PullMessageRespEntity;
import com.solronix.open.sales.model.HttpRepository;
import com.solronix.open.sales.view.MessageCenterActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 拉取消息 (/mnc/c/user/pull) 存入本地 (CommDbSource), 再在总线上通知: 有新消息时
 * BusEventMessageReceiveEntity, 然后 BusEventUpdateUnreadCountEntity, 最后(失败也发)带发起方 tag 的
 * BusEventPullMessageCompleteEntity. 本地已有的消息保留其已读状态.
 */
public class PushIntentService extends IntentService {

    public static final String TAG = "PushIntentService";
    /**
     * 会话即消息类型; 此值为全部会话
     */
    public static final String SESSION_ALL = "0";
    public static final String EXTRA_SESSION = "extra_session";
    public static final String EXTRA_SINCE = "extra_since";
    public static final String EXTRA_TAG = "extra_tag";
    public static final String EXTRA_NOTIFY = "extra_notify";
    /**
     * 新消息通知; App 启动时清除
     */
    public static final int NOTIFICATION_ID = 8215;
    public static final String CHANNEL_ID = "messages";

    public PushIntentService() {
        super(TAG);
    }

    /**
     * @param session 会话(消息类型), "0" 为全部
     * @param since   只拉取此时间(毫秒)之后创建的, "0" 为全部
     * @param tag     发起方, 随完成事件带回
     * @param notify  有新的未读消息时发通知
     */
    public static void startPullMessages(Context context, String session, String since, String tag, boolean notify) {
        Intent intent = new Intent(context, PushIntentService.class);
        intent.putExtra(EXTRA_SESSION, session);
        intent.putExtra(EXTRA_SINCE, since);
        intent.putExtra(EXTRA_TAG, tag);
        intent.putExtra(EXTRA_NOTIFY, notify);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService may deliver a null intent; then nothing is pulled and not even the
        // completion event is posted.
        if (intent == null) {
            return;
        }
        try {
            CommDbSource dbSource = CommDbSource.getInstance(this);
            // The call blocks, which onHandleIntent allows because it runs on the service's worker
            // thread rather than the main thread.
            PullMessageRespEntity resp = HttpRepository.getInstance().pullMessages(
                    intent.getStringExtra(EXTRA_SESSION), intent.getStringExtra(EXTRA_SINCE));
            List<MessageEntity> pulled = new ArrayList<>();
            // A null response or list is treated as an empty pull, so countNewUnread returns 0 and
            // only the unread-count and completion events go out.
            if (resp != null && resp.getList() != null) {
                pulled.addAll(resp.getList());
            }
            int fresh = countNewUnread(dbSource, pulled);
            dbSource.saveMessages(pulled, false);
            if (fresh > 0) {
                RxBus.get().post(new BusEventMessageReceiveEntity(String.valueOf(fresh)));
                // The notification covers fresh unread messages only and only when the caller
                // asked for it; the receive event is posted regardless of that flag.
                if (intent.getBooleanExtra(EXTRA_NOTIFY, false)) {
                    notifyNewMessages(fresh);
                }
            }
            RxBus.get().post(new BusEventUpdateUnreadCountEntity());
        } catch (RuntimeException e) {
            // 未登录、网络异常或返回码异常: 本地消息不变
            Log.w(TAG, "pull messages failed", e);
        }
        // Outside the try, so the tag's owner gets its completion event after a failed pull as
        // well.
        RxBus.get().post(new BusEventPullMessageCompleteEntity(intent.getStringExtra(EXTRA_TAG)));
    }

    /**
     * 拉取的未读消息中本地还没有的条数
     */
    private static int countNewUnread(CommDbSource dbSource, List<MessageEntity> pulled) {
        // Example: pulled a (unread), b (unread), c (read) with only b stored locally gives known
        // = {b} and a count of 1, since b is known and c is read; an empty pull queries with an
        // empty id array and returns 0.
        String[] ids = new String[pulled.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = pulled.get(i).getMsgId();
        }
        Set<String> known = new HashSet<>();
        for (MessageEntity local : dbSource.getLocalMessages(ids)) {
            known.add(local.getMsgId());
        }
        int fresh = 0;
        for (MessageEntity msg : pulled) {
            if (msg.isUnread() && !known.contains(msg.getMsgId())) {
                fresh++;
            }
        }
        return fresh;
    }

    private void notifyNewMessages(int count) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Notification channels exist only from Android O; on older versions NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.message_center), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // FLAG_IMMUTABLE exists from API 23, so older versions pass 0.
        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, MessageCenterActivity.class),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        // The fixed NOTIFICATION_ID makes each new notification replace the previous one rather
        // than stack; auto-cancel removes it when tapped, which opens MessageCenterActivity.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.more_icon_message_s)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.new_messages, count))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }
}
