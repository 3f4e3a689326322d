/*
 * Drives the login screen through RxJava subscriptions kept in the inherited mSubscriptions.
 * attachView creates and initialises LoginRepository and starts clearing cache files in the
 * background. submitLogin sends the phone and code, then checks the response code inside map. On
 * success it stores the phone and a UserEntity and lets the main-thread subscriber open home. Any
 * other outcome maps to null, so no navigation happens. requestAuthCode reports its result through
 * view callbacks. checkAdvertisingState and loadAdvertising end in the welcome, advert or
 * login-success view, showing the success toast on their non-error paths.
 */
package com.solronix.open.sales.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.LoginContract;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.entity.http.AdvertingEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.LoginRespEntity;
import com.solronix.open.sales.model.AdvertingRepository;
import com.solronix.open.sales.model.LoginRepository;
import com.solronix.open.sales.throwable.HttpErrorResultException;
import com.solronix.open.sales.utils.FilesUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 登录页 控制器
 */

public class LoginPresenter extends AbsPresenter<LoginContract.View, LoginContract.Model>
        implements LoginContract.Presenter {

    @Override
    public boolean isAgreementAccepted() {
        // The answer comes straight from the model, so mModel must already exist, meaning
        // attachView has run.
        return mModel.hasSavedCredentials();
    }

    @Override
    public void attachView(LoginContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mModel = new LoginRepository();
        mModel.init(view.getAppContext());

        // The cleanup is started on every attach and runs independently of the login flow.
        clearCachedFiles();
    }

    @Override
    public void resume() {
        super.resume();
        // refreshOnResume runs after the base resume has finished.
        refreshOnResume();
    }

    @Override
    public void submitLogin(final String phone, final String authCode) {
        mView.showProgressDialog(R.string.logging_in);
        mSubscriptions.add(
                mModel.requestLogin(phone, authCode)
                        .map(new Func1<HttpRespEntity<LoginRespEntity>, LoginRespEntity>() {
                            @Override
                            public LoginRespEntity call(HttpRespEntity<LoginRespEntity> httpRespEntity) {
                                // A null response skips every branch and reaches return null, so
                                // the subscriber only dismisses the dialog.
                                if (httpRespEntity != null) {
                                    // Only a code equal to respSuccess200 counts as success.
                                    // TextUtils.equals also treats a null code as simply not
                                    // equal.
                                    if (TextUtils.equals(httpRespEntity.getCode(), Constant.RespCode.respSuccess200)) {
                                        LoginRespEntity loginRespEntity = httpRespEntity.getData();
                                        if (loginRespEntity != null) {
                                            // The phone is saved on its own, before the full user
                                            // record is built and saved.
                                            mModel.saveUserPhone(loginRespEntity.getPhone());

                                            // The time at which this response is processed is
                                            // stored in the UserEntity as its last argument.
                                            long timestampMills = System.currentTimeMillis();
                                            // Arguments five, nine and ten are given empty strings
                                            // instead of response fields. The other arguments copy
                                            // the response in the order the constructor expects.
                                            UserEntity userEntity = new UserEntity(
                                                    loginRespEntity.getUserId(),
                                                    loginRespEntity.getTmsi(),
                                                    loginRespEntity.getPhone(),
                                                    loginRespEntity.getUserName(),
                                                    "",
                                                    loginRespEntity.getCityCode(),
                                                    loginRespEntity.getCityName(),
                                                    loginRespEntity.getInviteCode(),
                                                    "",
                                                    "",
                                                    loginRespEntity.getSign(),
                                                    loginRespEntity.getAttribute(),
                                                    loginRespEntity.getAttributeStatus(),
                                                    loginRespEntity.getAttributeStr(),
                                                    loginRespEntity.getStatus(),
                                                    loginRespEntity.getWithdrawLimit(),
                                                    loginRespEntity.getDefaultPayType(),
                                                    loginRespEntity.getPayInfoList(),
                                                    loginRespEntity.getShqp(),
                                                    timestampMills
                                            );
                                            mModel.saveUserInfo(userEntity);
                                        } else {
                                            // A success code without data shows the failure toast,
                                            // and the null returned below stops navigation.
                                            mView.showToast(R.string.login_fail);
                                        }
                                        // Whatever data the response had is returned as is, null
                                        // included; onNext then decides whether to navigate.
                                        return loginRespEntity;
                                    } else {
                                        // Every non-success code is passed to checkCondition
                                        // together with the server message.
                                        checkCondition(httpRespEntity.getCode(), httpRespEntity.getMsg(), true);
                                        // The code "638" additionally clears the auth-code field
                                        // on the view.
                                        if (TextUtils.equals(httpRespEntity.getCode(), "638")) {
                                            mView.clearAuthCode();
                                        }
                                    }
                                }
                                // Null marks a failed login, so onNext will only close the
                                // progress dialog.
                                return null;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<LoginRespEntity>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.dismissProgressDialog();
                                // When handleThrowable returns false, meaning it did not deal with
                                // the error, a generic login-failure toast is shown.
                                if (!handleThrowable(e)) {
                                    mView.showToast(R.string.login_fail);
                                }
                            }

                            @Override
                            public void onNext(LoginRespEntity loginRespEntity) {
                                mView.dismissProgressDialog();
                                // A null result means the failure was already reported in map, so
                                // only the dialog is closed.
                                if (loginRespEntity != null) {
                                    mView.goHomeView();
                                }
                            }
                        })
        );
    }

    /**
     * 清除缓存文件
     */
    private void clearCachedFiles() {
        mSubscriptions.add(
                Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        // Because of subscribeOn(Schedulers.io()), the cleanup runs off the main
                        // thread.
                        FilesUtil.clearCacheFiles(mView.getAppContext());

                        // Nothing is emitted once the subscriber has unsubscribed, for example
                        // after the subscription was removed.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Boolean>() {
                            // The result and any error of the cleanup are ignored; the
                            // subscription exists only to run the work.
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Boolean isClear) {

                            }
                        })
        );
    }

    @Override
    public String getPhoneNumber() {
        // Reads "user_phone" from the private "user" preferences directly, without going through
        // the model, and returns "" when no value is stored.
        return mView.getAppContext().getSharedPreferences("user", Context.MODE_PRIVATE).getString("user_phone", "");
    }

    @Override
    public void requestAuthCode(String phone) {
        mView.showProgressDialog(R.string.request_random_code);
        mSubscriptions.add(
                mModel.requestAuthCodeSend(phone)
                        .subscribe(new Subscriber<HttpRespEntity>() {
                            @Override
                            public void onCompleted() {
                                // On success the dialog is closed in onNext and again here, once
                                // the stream completes.
                                mView.dismissProgressDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The view is told about the failure before the dialog is closed,
                                // whatever kind of error occurred.
                                mView.onRequestCodeFail();
                                mView.dismissProgressDialog();
                                if (!handleThrowable(e)) {
                                    // An unhandled HttpErrorResultException gets no toast; any
                                    // other unhandled error shows the auth-code failure toast.
                                    if (e instanceof HttpErrorResultException) {
                                        // 不做处理
                                    } else {
                                        mView.showToast(R.string.request_auth_code_fail);
                                    }
                                }
                            }

                            @Override
                            public void onNext(HttpRespEntity httpRespEntity) {
                                // A null response produces no toast and no success callback;
                                // onCompleted still closes the dialog.
                                if (httpRespEntity != null) {
                                    mView.showToast(R.string.sms_has_been_sent);
                                    mView.dismissProgressDialog();
                                    mView.onRequestCodeSuccess();
                                }
                            }
                        })
        );
    }

    private void checkAdvertisingState() {
        mSubscriptions.add(
                AdvertingRepository.needShowWelcome().subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleThrowable(e);
                        // An error closes the dialog but starts no navigation.
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void onNext(Boolean shouldShow) {
                        // The welcome branch closes the dialog itself. The other branch leaves the
                        // dialog to loadAdvertising, which closes it on both of its paths.
                        if (shouldShow) {
                            mView.dismissProgressDialog();
                            mView.showToast(R.string.login_success);
                            mView.goWelcomeView();
                        } else {
                            loadAdvertising();
                        }
                    }
                })
        );
    }

    /**
     * 查询广页数据
     */
    private void loadAdvertising() {
        mSubscriptions.add(
                AdvertingRepository.isAdvertingEnabled()
                        .flatMap(new Func1<Boolean, Observable<AdvertingEntity>>() {
                            @Override
                            public Observable<AdvertingEntity> call(Boolean isForceUpdate) {
                                // Same branching as on the launch screen: false emits an empty
                                // entity rather than querying.
                                if (isForceUpdate) {
                                    return AdvertingRepository.queryAdverting();
                                }
                                return Observable.just(new AdvertingEntity());
                            }
                        }).subscribe(new Subscriber<AdvertingEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissProgressDialog();
                        handleThrowable(e);
                        // Even when the advert lookup fails, the login is still reported to the
                        // view as successful.
                        mView.onLoginSuccess();
                    }

                    @Override
                    public void onNext(AdvertingEntity advertingEntity) {
                        // The success toast is shown before the advert or login-success view is
                        // chosen.
                        mView.showToast(R.string.login_success);
                        mView.dismissProgressDialog();
                        if (advertingEntity != null && advertingEntity.getBannerList() != null) {
                            mView.goAdvertingView(advertingEntity);
                        } else {
                            mView.onLoginSuccess();
                        }
                    }
                })
        );
    }
}
