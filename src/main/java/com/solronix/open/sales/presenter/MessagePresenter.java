/*
 * Shows one conversation's messages from the repository: the newest page replaces the list, older
 * pages are appended, and each shown page is marked read. New messages come from a pull through
 * PushIntentService, whose completion arrives on RxBus and is matched by this presenter's tag; a
 * received-message event also reloads. Marking read and deleting post an unread-count event on the
 * bus. attachView registers with RxBus and destroy unregisters, so bus events reach this presenter
 * only in between.
 */
package com.solronix.open.sales.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.MessageContract;
import com.solronix.open.sales.entity.bus.BusEventMessageReceiveEntity;
import com.solronix.open.sales.entity.bus.BusEventPullMessageCompleteEntity;
import com.solronix.open.sales.entity.bus.BusEventUpdateUnreadCountEntity;
import com.solronix.open.sales.entity.http.MessageEntity;
import com.solronix.open.sales.model.MessageRepository;
import com.solronix.open.sales.service.PushIntentService;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 某一会话的消息 控制器: 显示出的消息即标为已读, 未读数变化时在总线上通知
 */
public class MessagePresenter extends AbsPresenter<MessageContract.View, MessageContract.Model> implements MessageContract.Presenter {

    /**
     * 已显示的最新一条消息的创建时间, 拉取只取其后的
     */
    public long mNewestTime;

    @Override
    public void attachView(MessageContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mModel = new MessageRepository();
        mModel.init(view.getAppContext());
        RxBus.get().register(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        RxBus.get().unregister(this);
    }

    @Override
    public void handleIntent(Intent intent) {
        mModel.handleIntentRequest(intent);
    }

    @Override
    public String getMessageType() {
        return mModel.getMessageTypeValue();
    }

    @Override
    public int getUnreadCount() {
        return mModel.getUnreadCountValue();
    }

    /**
     * 先显示本地的, 再从服务器拉取本会话的新消息
     */
    @Override
    public void reloadMessages() {
        showPage(mModel.requestNewMessages(), true);
        // mNewestTime is read when this line runs. Before any page has been shown it is 0, so the
        // first pull asks for everything after timestamp 0.
        loadMessagePage(getMessageType(), mNewestTime);
    }

    /**
     * 从服务器拉取会话 msgType 中 timestamp 之后的消息; 拉取结束时(onPullComplete)重新显示
     */
    @Override
    public void loadMessagePage(String msgType, long timestamp) {
        // getTag() goes along so that onPullComplete can tell this presenter's pull from others.
        PushIntentService.startPullMessages(mView.getAppContext(), msgType, String.valueOf(timestamp), getTag(), false);
    }

    @Override
    public void loadMoreMessages() {
        showPage(mModel.requestMoreMessages(), false);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onPullComplete(BusEventPullMessageCompleteEntity event) {
        // Completion events carrying another tag are ignored.
        if (getTag().equals(event.getMessage())) {
            showPage(mModel.requestNewMessages(), true);
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onMessageReceive(BusEventMessageReceiveEntity event) {
        // Reloads on any received message, whatever its conversation.
        showPage(mModel.requestNewMessages(), true);
    }

    /**
     * 显示一页(first 为第一页, 替换已显示的), 并把这一页标为已读
     */
    private void showPage(Observable<List<MessageEntity>> page, final boolean first) {
        mSubscriptions.add(page.subscribe(new Subscriber<List<MessageEntity>>() {
            @Override
            public void onCompleted() {
                // refreshComplete runs on completion and on error alike, so the refresh indicator
                // stops either way.
                mView.refreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                mView.refreshComplete();
                // Errors go only to handleThrowable; no toast follows here.
                handleThrowable(e);
            }

            @Override
            public void onNext(List<MessageEntity> messages) {
                if (first) {
                    mView.updateData(messages);
                } else {
                    mView.appendData(messages);
                }
                // Marking follows display, so only the messages this page was given are marked.
                markRead(messages);
            }
        }));
    }

    /**
     * Walks the page once. mNewestTime only grows, and the oldest message becomes the mark point.
     * For create times 100, 300 and 200 with mNewestTime at 250, mNewestTime becomes 300 and the
     * message at 100 is the oldest. An empty page changes nothing and requests no mark.
     */
    private void markRead(List<MessageEntity> messages) {
        MessageEntity oldest = null;
        boolean unread = false;
        for (MessageEntity message : messages) {
            mNewestTime = Math.max(mNewestTime, message.getCreateTime());
            unread |= message.isUnread();
            if (oldest == null || message.getCreateTime() < oldest.getCreateTime()) {
                oldest = message;
            }
        }
        if (unread) {
            // oldest is never null here, because unread can be true only after at least one
            // message. The repository gets the oldest message's id and time, and the count event
            // is posted once it answers.
            mSubscriptions.add(mModel.requestMarkMessage(oldest.getMsgId(), oldest.getCreateTime())
                    .subscribe(marked -> RxBus.get().post(new BusEventUpdateUnreadCountEntity()), this::handleThrowable));
        }
    }

    @Override
    public void setMessageRead(String messageId, boolean read) {
        mSubscriptions.add(mModel.requestSetMessageRead(messageId, read).subscribe(changed -> {
            // The unread-count event is posted only when the repository reports a change.
            if (changed) {
                RxBus.get().post(new BusEventUpdateUnreadCountEntity());
            }
        }, this::handleThrowable));
    }

    @Override
    public void deleteMessage(String messageId) {
        delete(messageId);
    }

    @Override
    public void clearMessages() {
        // A null id asks the repository to delete the whole conversation.
        delete(null);
    }

    /**
     * 删除一条(messageId 为 null 时本会话全部), 之后重新显示
     */
    private void delete(String messageId) {
        mSubscriptions.add(mModel.requestDeleteMessage(messageId).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.delete_fail);
                }
            }

            @Override
            public void onNext(Boolean deleted) {
                // Any emitted value leads to the success toast, the unread-count event and a
                // reload of the newest page.
                mView.showToast(R.string.delete_success);
                RxBus.get().post(new BusEventUpdateUnreadCountEntity());
                showPage(mModel.requestNewMessages(), true);
            }
        }));
    }
}
