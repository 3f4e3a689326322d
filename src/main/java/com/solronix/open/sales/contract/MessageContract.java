/*
 * Defines a paged message list. The Presenter loads pages by message type and timestamp, reloads
 * or loads more, marks, reads and deletes messages, and handles an incoming Intent. The View
 * replaces or appends list data, ends the refresh and opens a detail by URL and title. The Model
 * exposes matching requests plus synchronous getters for the unread count and the type.
 */
package com.solronix.open.sales.contract;

import android.content.Intent;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.MessageEntity;

import java.util.List;

import rx.Observable;

/**
 * <p>描述：消息管理</p>
 */
public interface MessageContract {
    /**
     * Keys for Intent extras; handleIntent and handleIntentRequest each take an Intent that may
     * carry them.
     */
    String EXTRA_MSG_TYPE = "extra_msg_type";
    String EXTRA_MSG_ID = "extra_msg_id";

    interface View extends IView<Presenter> {
        void updateData(List<MessageEntity> list);
        void appendData(List<MessageEntity> list);
        void refreshComplete();
        void showLongClickDialog(MessageEntity entity);
        void viewDetail(String url, String title);
    }

    interface Presenter extends IPresenter<View, Model> {
        /**
         * timestamp is a long, so pages are keyed by time; loadMoreMessages takes no arguments, so
         * the point to continue from must be held between calls.
         */
        void loadMessagePage(String msgType, long timestamp);
        void reloadMessages();
        void loadMoreMessages();
        int getUnreadCount();
        void setMessageRead(String messageId, boolean read);
        void handleIntent(Intent intent);
        void clearMessages();
        void deleteMessage(String messageId);
        String getMessageType();
    }

    interface Model extends IModel {
        /**
         * Emits every message type at once as one String array.
         */
        Observable<String[]> requestMessageTypes();
        Observable<String> requestMessageSummary();

        Observable<List<MessageEntity>> requestNewMessages();
        Observable<List<MessageEntity>> requestMoreMessages();
        Observable<Boolean> requestSetMessageRead(String msgId, boolean read);
        void handleIntentRequest(Intent intent);
        /**
         * Takes a timestamp besides the message id, unlike requestSetMessageRead, which takes a
         * read flag.
         */
        Observable<Boolean> requestMarkMessage(String msgId, long timestamp);
        int getUnreadCountValue();
        String getMessageTypeValue();
        Observable<Boolean> requestDeleteMessage(String messageId);
    }
}
