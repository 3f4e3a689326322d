/*
 * Serves the message center with sessions, which are the local messages grouped by type and read
 * from the common database, and with delete, clear and stick-top actions. Deleting or clearing
 * first asks the server to destroy the messages. The local copy is then removed on an io thread,
 * and an unread-count event is posted on the bus from the main thread. requestRefreshSessions
 * replaces the list that getSessionList returns, so that list stays stale until a refresh has
 * emitted. init must set dbSource before any request runs.
 */
package com.solronix.open.sales.model;

import android.content.Context;

import com.hwangjr.rxbus.RxBus;
import com.solronix.open.sales.contract.MessageCenterContract;
import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.entity.bus.BusEventUpdateUnreadCountEntity;
import com.solronix.open.sales.entity.http.MessageSessionEntity;
import com.solronix.open.sales.service.PushIntentService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 消息中心 数据层: 会话是本地消息按类型的分组; 删除、清空同时在服务器上粉碎
 */
public class MessageCenterRepository implements MessageCenterContract.Model {

    private CommDbSource dbSource;
    /**
     * 最近一次 requestRefreshSessions 读出的会话
     */
    private List<MessageSessionEntity> sessions = new ArrayList<>();

    @Override
    public void init(Context context) {
        dbSource = CommDbSource.getInstance(context);
    }

    @Override
    public List<MessageSessionEntity> getSessionList() {
        return sessions;
    }

    @Override
    public Observable<Boolean> requestDeleteSession(String sessionId) {
        // The local delete runs only after the server call emits, so a failed server call deletes
        // nothing locally and posts no event. The count the server returns is ignored, and a local
        // result of zero or more counts as success.
        return HttpRepository.getInstance().destroyMessages(null, sessionId)
                .observeOn(Schedulers.io())
                .map(count -> dbSource.deleteSession(sessionId) >= 0)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::postUnreadCountChange);
    }

    /**
     * 消息中心拉取全部会话
     */
    @Override
    public Observable<String> requestSessionName() {
        return Observable.just(PushIntentService.SESSION_ALL);
    }

    @Override
    public Observable<Boolean> requestSetSessionTop(String sessionId, boolean top) {
        // Stick-top only changes the local database; nothing is sent to the server.
        return onIo(Observable.fromCallable(() -> dbSource.setSessionStickTop(sessionId, top)));
    }

    @Override
    public Observable<Boolean> requestClearSessions() {
        // Clearing uses SESSION_ALL on the server and passes null to deleteSession locally,
        // through the same chain as a single delete.
        return HttpRepository.getInstance().destroyMessages(null, PushIntentService.SESSION_ALL)
                .observeOn(Schedulers.io())
                .map(count -> dbSource.deleteSession(null) >= 0)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::postUnreadCountChange);
    }

    @Override
    public Observable<Boolean> requestRefreshSessions() {
        return onIo(Observable.fromCallable(() -> {
            // The list is swapped on the io thread before true is emitted, so a subscriber reading
            // getSessionList in onNext sees the new sessions.
            sessions = dbSource.getSessions();
            return true;
        }));
    }

    /**
     * 删除了消息, 未读数可能已变
     */
    private void postUnreadCountChange(Boolean deleted) {
        // Posted whatever the flag says, so listeners recount unread messages after every emitted
        // delete.
        RxBus.get().post(new BusEventUpdateUnreadCountEntity());
    }

    private static <T> Observable<T> onIo(Observable<T> observable) {
        // Work is subscribed on an io thread and its results are delivered on the Android main
        // thread.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void destroy() {
    }
}
