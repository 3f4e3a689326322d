/*
 * Defines the message center's session list. Presenter and Model both expose getSessionList, and
 * the Presenter adds delete, set-top, clear, refresh and a notification toggle. The View shows an
 * action dialog for one session. The Model's changes are Observable<Boolean> results, and
 * getSessionList returns the list directly.
 */
package com.solronix.open.sales.contract;

import android.os.Handler;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.MessageSessionEntity;

import java.util.List;

import rx.Observable;

/**
 * <p>描述：消息中心</p>
 */
public interface MessageCenterContract {
    /**
     * These share the values of REQUEST_CODE_1 and REQUEST_CODE_2 in
     * MerchantAdditionalMaterialsContract, so the two sets must not be mixed in one dispatch.
     */
    int MESSAGE_TYPE_1 = 0x101;
    int MESSAGE_TYPE_2 = 0x102;

    interface View extends IView<Presenter> {
        void showMessageSessionActionDialog(MessageSessionEntity entity);
    }

    interface Presenter extends IPresenter<View, Model> {
        List<MessageSessionEntity> getSessionList();
        void deleteSession(String sessionId);
        /**
         * An android Handler runs its messages on the Looper it was created with, so this gives
         * the Presenter a second route back to the caller besides the View interface.
         */
        void registerHandler(Handler handler);
        void setSessionTop(String sessionId, boolean top);

        void toggleNotify(boolean open);
        void clearSessions();
        void refreshSessions();
    }

    interface Model extends IModel {
        List<MessageSessionEntity> getSessionList();

        Observable<Boolean> requestDeleteSession(String sessionId);

        /**
         * Emits a single String and takes no session id, unlike the other session requests.
         */
        Observable<String> requestSessionName();

        Observable<Boolean> requestSetSessionTop(String sessionId, boolean top);

        Observable<Boolean> requestClearSessions();

        Observable<Boolean> requestRefreshSessions();
    }
}
