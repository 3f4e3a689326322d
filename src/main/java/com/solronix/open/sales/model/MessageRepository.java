/*
 * Pages through the local messages of one session type, whose value comes from the intent in
 * handleIntentRequest, and also reads, marks and deletes those messages. Database work runs on io
 * threads with results on the main thread through onIo. getUnreadCountValue is the exception and
 * queries on the caller's thread. requestNewMessages resets the paging offset and
 * requestMoreMessages continues from it; page is synchronized so that two page loads don't
 * interleave their updates of loaded. Deletion first asks the server, then removes the local copy.
 * init and handleIntentRequest must both run before the requests.
 */
package com.solronix.open.sales.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solronix.open.sales.contract.MessageContract;
import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.entity.http.MessageEntity;
import com.solronix.open.sales.entity.http.MessageSessionEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 某一会话(消息类型)的消息 数据层: 本地保存的消息分页读出, 最新的在前(置顶的最前)
 */
public class MessageRepository implements MessageContract.Model {

    /**
     * Most messages handed out by one page call.
     */
    public static final int PAGE_SIZE = 20;

    private CommDbSource dbSource;
    private String msgType;
    /**
     * 已读出的条数, 下一页从此开始
     */
    private int loaded;

    @Override
    public void init(Context context) {
        dbSource = CommDbSource.getInstance(context);
    }

    @Override
    public void handleIntentRequest(Intent intent) {
        // Null when the intent lacks the extra, and every later query then uses a null type.
        msgType = intent.getStringExtra(MessageContract.EXTRA_MSG_TYPE);
    }

    @Override
    public String getMessageTypeValue() {
        return msgType;
    }

    /**
     * 本地有消息的各会话
     */
    @Override
    public Observable<String[]> requestMessageTypes() {
        return onIo(Observable.fromCallable(() -> {
            List<MessageSessionEntity> sessions = dbSource.getSessions();
            // The array keeps the order in which getSessions returns the sessions.
            String[] types = new String[sessions.size()];
            for (int i = 0; i < types.length; i++) {
                types[i] = sessions.get(i).getMsgType();
            }
            return types;
        }));
    }

    /**
     * 本会话最新一条消息的内容(无内容时为标题), 无消息时为空
     */
    @Override
    public Observable<String> requestMessageSummary() {
        return onIo(Observable.fromCallable(() -> {
            // Returns the body of the first session whose type equals msgType; TextUtils.equals
            // also matches two nulls.
            for (MessageSessionEntity session : dbSource.getSessions()) {
                if (TextUtils.equals(session.getMsgType(), msgType)) {
                    return session.getBody();
                }
            }
            return "";
        }));
    }

    @Override
    public Observable<List<MessageEntity>> requestNewMessages() {
        return onIo(Observable.fromCallable(() -> page(true)));
    }

    @Override
    public Observable<List<MessageEntity>> requestMoreMessages() {
        return onIo(Observable.fromCallable(() -> page(false)));
    }

    /**
     * 第一页, 或已读出的之后的一页
     */
    private synchronized List<MessageEntity> page(boolean first) {
        if (first) {
            loaded = 0;
        }
        // Every page reloads the whole session and slices it, so messages added between calls
        // shift which ones the offset skips.
        List<MessageEntity> all = dbSource.getSessionMessages(msgType);
        // Both bounds are clamped to the list size: with 45 messages and loaded 40 this takes
        // subList(40, 45), which is 5 items, and with loaded 45 it takes an empty subList(45, 45).
        // The copy detaches the page from the view of all.
        List<MessageEntity> page = new ArrayList<>(all.subList(Math.min(loaded, all.size()), Math.min(loaded + PAGE_SIZE, all.size())));
        // Adding the real page size keeps loaded from growing past the list size once the last
        // short page is served.
        loaded += page.size();
        return page;
    }

    @Override
    public Observable<Boolean> requestSetMessageRead(String msgId, boolean read) {
        return onIo(Observable.fromCallable(() -> dbSource.setMessageRead(msgId, read)));
    }

    /**
     * 与 msgId 同一会话、创建时间不早于 timestamp 的消息标为已读
     */
    @Override
    public Observable<Boolean> requestMarkMessage(String msgId, long timestamp) {
        return onIo(Observable.fromCallable(() -> {
            String session = dbSource.getSessionId(msgId);
            // An id with no session gives false without marking anything; otherwise a mark of zero
            // or more rows counts as success.
            return session != null && dbSource.markSessionRead(session, timestamp) >= 0;
        }));
    }

    @Override
    public int getUnreadCountValue() {
        return dbSource.getUnreadCount(msgType);
    }

    /**
     * 在服务器上粉碎后删除本地的; messageId 为 null 时为本会话的全部消息
     */
    @Override
    public Observable<Boolean> requestDeleteMessage(String messageId) {
        // With a messageId the server is given that id and no session; with null it is given
        // msgType, and the local step then deletes the whole session instead of one item.
        return HttpRepository.getInstance().destroyMessages(messageId, messageId == null ? msgType : null)
                .observeOn(Schedulers.io())
                .map(count -> messageId == null ? dbSource.deleteSession(msgType) >= 0 : dbSource.deleteItem(messageId))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static <T> Observable<T> onIo(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void destroy() {
    }
}
