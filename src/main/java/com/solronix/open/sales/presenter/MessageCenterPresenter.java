/*
 * Drives the message-session list screen: it reads sessions from the repository, asks it to clear,
 * refresh, pin or unpin and delete sessions, and starts message pulling through PushIntentService.
 * attachView creates and initialises the repository and registers on RxBus, and destroy undoes the
 * registration; every request method depends on that repository. The handler field is the state
 * shared by all completion paths: until registerHandler is called, the null checks drop clear,
 * refresh and pull completions. Successful pin, unpin and delete requests, received messages and
 * unread-count updates all lead to refreshSessions, whose completion then reaches the handler.
 */
package com.solronix.open.sales.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.MessageCenterContract;
import com.solronix.open.sales.entity.bus.BusEventMessageReceiveEntity;
import com.solronix.open.sales.entity.bus.BusEventPullMessageCompleteEntity;
import com.solronix.open.sales.entity.bus.BusEventUpdateUnreadCountEntity;
import com.solronix.open.sales.entity.http.MessageSessionEntity;
import com.solronix.open.sales.model.MessageCenterRepository;
import com.solronix.open.sales.service.PushIntentService;

import java.util.List;

import rx.Subscriber;

/**
 * Presenter for message sessions. Clear, refresh and pull completion reach the view through a
 * registered Handler as MESSAGE_TYPE_1 and MESSAGE_TYPE_2 (257 and 258), not as view callbacks.
 */
public class MessageCenterPresenter extends AbsPresenter<MessageCenterContract.View, MessageCenterContract.Model> implements MessageCenterContract.Presenter {

    /**
     * Each callback reads this field at the moment it fires, so messages go to whichever handler
     * is current then, and nothing is posted while it is null.
     */
    public Handler handler;

    public MessageCenterPresenter() {
    }

    @Override
    public void attachView(MessageCenterContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        // A new repository is created on each attach and initialised with the application context
        // before use.
        mModel = new MessageCenterRepository();
        mModel.init(view.getAppContext());
        // Needed for the three @Subscribe methods below to receive events; it is paired with the
        // unregister in destroy.
        RxBus.get().register(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        RxBus.get().unregister(this);
    }

    @Override
    public List<MessageSessionEntity> getSessionList() {
        // A synchronous pass-through to the repository: no request is made and no subscription is
        // added, so the list is whatever the repository holds at the moment of the call.
        return mModel.getSessionList();
    }

    @Override
    public void clearSessions() {
        // Both outcomes post MESSAGE_TYPE_2, the same code onPullComplete sends, so the handler
        // cannot tell a finished clear from a finished pull; the Boolean in onNext is ignored.
        mSubscriptions.add(mModel.requestClearSessions().
                subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleThrowable(e);
                        if (null != handler) {
                            // obtainMessage takes a pooled Message that is already targeted at
                            // this handler.
                            Message msg = handler.obtainMessage();
                            msg.what = MessageCenterContract.MESSAGE_TYPE_2;
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onNext(Boolean result) {
                        if (null != handler) {
                            Message msg = handler.obtainMessage();
                            msg.what = MessageCenterContract.MESSAGE_TYPE_2;
                            handler.sendMessage(msg);
                        }
                    }
                })
        );
    }

    @Override
    public void setSessionTop(String sessionId, boolean stickTop) {
        // The toast is picked by stickTop and by outcome. For example, stickTop false with a false
        // result shows cancel_stick_top_fail and skips the refresh. Only a true result refreshes,
        // and errors here bypass handleThrowable.
        mSubscriptions.add(mModel.requestSetSessionTop(sessionId, stickTop).
                subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (stickTop) {
                            mView.showToast(R.string.stick_top_fail);
                        } else {
                            mView.showToast(R.string.cancel_stick_top_fail);
                        }
                    }

                    @Override
                    public void onNext(Boolean result) {
                        if (result) {
                            if (stickTop) {
                                mView.showToast(R.string.stick_top_success);
                            } else {
                                mView.showToast(R.string.cancel_stick_top_success);
                            }
                            refreshSessions();
                        } else {
                            if (stickTop) {
                                mView.showToast(R.string.stick_top_fail);
                            } else {
                                mView.showToast(R.string.cancel_stick_top_fail);
                            }
                        }
                    }
                })
        );
    }

    @Override
    public void deleteSession(String sessionId) {
        mSubscriptions.add(mModel.requestDeleteSession(sessionId).
                subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    // An error goes to handleThrowable; one it does not handle shows the same
                    // toast as a false result. No refresh either way.
                    @Override
                    public void onError(Throwable e) {
                        if (!handleThrowable(e)) {
                            mView.showToast(R.string.delete_session_fail);
                        }
                    }

                    @Override
                    public void onNext(Boolean result) {
                        // The refresh finishes later and is reported to the handler as
                        // MESSAGE_TYPE_1, after this toast.
                        if (result) {
                            mView.showToast(R.string.delete_success);
                            refreshSessions();
                        } else {
                            mView.showToast(R.string.delete_session_fail);
                        }
                    }
                })
        );
    }

    /**
     * The event payload is not read; any received message triggers a full refresh.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onMessageReceive(BusEventMessageReceiveEntity event) {
        refreshSessions();
    }

    /**
     * Unread-count updates likewise trigger a full refresh without reading the event.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onMessageSessionsUpdate(BusEventUpdateUnreadCountEntity event) {
        refreshSessions();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onPullComplete(BusEventPullMessageCompleteEntity event) {
        // only react to pulls started by this presenter
        if (event.getMessage().equals(getTag()) && null != handler) {
            Message msg = handler.obtainMessage();
            msg.what = MessageCenterContract.MESSAGE_TYPE_2;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void toggleNotify(boolean enable) {
        // The pull starts only once the session-name request ends, through onNext or onError, so a
        // pull is attempted whether or not the name could be fetched; enable is forwarded
        // unchanged.
        mSubscriptions.add(mModel.requestSessionName().
                subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the session name cannot be fetched, pulling still starts with "0" as
                        // the session name. The tag is passed so onPullComplete can recognise the
                        // completion event.
                        PushIntentService.startPullMessages(mView.getAppContext(), "0", "0", getTag(), enable);
                    }

                    @Override
                    public void onNext(String sessionName) {
                        PushIntentService.startPullMessages(mView.getAppContext(), sessionName, "0", getTag(), enable);
                    }
                })
        );
    }

    @Override
    public void registerHandler(Handler handler) {
        // Overwrites any earlier handler, and passing null stops all Handler messages from this
        // presenter.
        this.handler = handler;
    }

    @Override
    public void refreshSessions() {
        // 257 is sent whenever onNext arrives, whatever the Boolean value, and on error as well,
        // so the handler always hears about completion.
        mSubscriptions.add(mModel.requestRefreshSessions().
                subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error goes through handleThrowable first, and then the handler is
                        // still notified.
                        handleThrowable(e);
                        if (null != handler) {
                            Message msg = handler.obtainMessage();
                            msg.what = MessageCenterContract.MESSAGE_TYPE_1;
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onNext(Boolean result) {
                        if (null != handler) {
                            Message msg = handler.obtainMessage();
                            msg.what = MessageCenterContract.MESSAGE_TYPE_1;
                            handler.sendMessage(msg);
                        }
                    }
                })
        );
    }
}
