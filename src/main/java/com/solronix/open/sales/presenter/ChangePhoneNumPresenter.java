/*
 * Drives a phone-number change screen. requestAuthCode asks the repository to send a verification
 * code and, on a non-null response, starts a 59-second countdown that updates the code button's
 * text and enabled state. changePhoneNum then submits the number and code, and shows a dialog when
 * the repository reports success. attachView creates and initialises mModel, so it has to run
 * before either request. Every subscription here, the countdown included, is added to
 * mSubscriptions.
 */
package com.solronix.open.sales.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.ChangePhoneNumContract;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.model.ChangePhoneNumRepository;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class ChangePhoneNumPresenter extends AbsPresenter<ChangePhoneNumContract.View, ChangePhoneNumContract.Model> implements ChangePhoneNumContract.Presenter {

    @Override
    public void attachView(ChangePhoneNumContract.View view, @Nullable Bundle savedState) {
        super.attachView(view, savedState);
        mModel = new ChangePhoneNumRepository();
        mModel.init(view.getAppContext());
    }

    @Override
    public void changePhoneNum(String phoneNum, String authCode) {
        mView.showProgressDialog(R.string.being_canceled);
        mSubscriptions.add(mModel.changePhoneNumRequest(phoneNum, authCode).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onNext(Boolean success) {
                // A false result shows nothing beyond the progress dialog closing in onCompleted;
                // errors go through handleThrowable first.
                if (success) {
                    mView.showDialog();
                }
            }

            @Override
            public void onCompleted() {
                mView.dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.request_fail);
                }
            }
        }));
    }

    @Override
    public void requestAuthCode(String phoneNum) {
        mView.showProgressDialog(R.string.request_random_code);
        mSubscriptions.add(mModel.sendAuthCode(phoneNum).subscribe(new Subscriber<HttpRespEntity>() {
            @Override
            public void onNext(HttpRespEntity response) {
                // Any non-null response counts as sent, and the countdown starts before the toast.
                if (response != null) {
                    //发送验证码成功，开始倒计时。
                    startCountdown();
                    mView.showToast(R.string.sms_has_been_sent);
                } else {
                    mView.showToast(R.string.request_auth_code_fail);
                }
            }

            @Override
            public void onCompleted() {
                mView.dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.request_auth_code_fail);
                }
            }
        }));
    }

    private void startCountdown() {
        // Ticks once per second, and take(59) stops after the 59th tick. doOnSubscribe shows 59 at
        // once, and each tick shows 58 minus its index, so the first tick after one second shows
        // 58 and the last, index 58, shows 0 at 59 seconds. When the chain is unsubscribed,
        // whether by finishing or by being cancelled, doOnUnsubscribe re-enables the button with
        // the request-again text.
        mSubscriptions.add(Observable.interval(1, TimeUnit.SECONDS)
                .take(59)
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.setAuthCodeText(true, mView.getAppContext().getString(R.string.request_random_login_code_again));
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.setAuthCodeText(false, "59" + mView.getAppContext().getString(R.string.seconds));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mView.setAuthCodeText(false, (58 - aLong) + mView.getAppContext().getString(R.string.seconds));
                    }
                }));
    }
}
