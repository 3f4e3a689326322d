/*
 * Drives the package purchase screen: each request goes through the repository that attachView
 * creates, each RxJava subscription is added to mSubscriptions, and each result comes back to the
 * view. queryPrice fetches the phone first, hands it to the view, and then chains into the price
 * query. buyPackage sends the order details together with the current signature bitmap. It then
 * runs the Alipay PayTask on a worker thread with the returned sign and, depending on the result
 * status, posts createOrder or closeOrder back to the UI thread. createOrder reports the outcome
 * by opening the result screen, and closeOrder cancels the order. attachView must run before any
 * other call, because mModel is only assigned there.
 */
package com.solronix.open.sales.presenter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.BuyPackageContract;
import com.solronix.open.sales.entity.AlipayResultEntity;
import com.solronix.open.sales.entity.http.resp.BuyPackageResultRespEntity;
import com.solronix.open.sales.entity.http.resp.PayForModelRespEntity;
import com.solronix.open.sales.entity.http.resp.QueryPackagePriceRespEntity;
import com.solronix.open.sales.model.BuyPackageRepository;
import com.solronix.open.sales.throwable.HttpErrorResultException;
import com.solronix.open.sales.view.BuyPackageResultActivity;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 套餐购买Presenter
 */

public class BuyPackagePresenter extends AbsPresenter<BuyPackageContract.View, BuyPackageContract.Model>
        implements BuyPackageContract.Presenter {

    /**
     * Written only by setSignature and read when buyPackage builds its request; it stays null
     * until setSignature is called.
     */
    public Bitmap signatureBitmap;

    @Override
    public void queryPrice() {
        mView.showProgressDialog(R.string.check_power_forModel);
        // flatMap starts the price query only after the phone query emits. A null phone is not
        // passed to the view, but the price query still runs.
        mSubscriptions.add(mModel.queryPhone()
                .flatMap(new Func1<String, Observable<QueryPackagePriceRespEntity>>() {
                    @Override
                    public Observable<QueryPackagePriceRespEntity> call(String phone) {
                        if(null!=phone) {
                            mView.onQueriedPhone(phone);
                        }
                        return mModel.queryPrice();
                    }
                })
                .subscribe(new Subscriber<QueryPackagePriceRespEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                // An error that handleThrowable already dealt with, or any
                // HttpErrorResultException, gets no generic toast; every other failure shows
                // request_fail.
                if (!handleThrowable(e) && !(e instanceof HttpErrorResultException)) {
                    mView.showToast(R.string.request_fail);
                }
            }

            @Override
            public void onNext(QueryPackagePriceRespEntity respEntity) {
                mView.dismissProgressDialog();
                // A null entity only dismisses the dialog, so the view receives no price.
                if (null != respEntity) {
                    mView.onQueriedPrice(respEntity);
                }
            }
        }));
    }

    @Override
    public void buyPackage(String name, String address, String phone,String postCode,String payType,String merchType, String merchName, String buzCode,String callName) {
        mView.showProgressDialog(R.string.being_canceled);
        // Sends whatever signatureBitmap holds at this moment, so setSignature must run first for the
        // signature to be included.
        mSubscriptions.add(mModel.buyPackage(name,address,phone,postCode,payType,merchType,merchName,buzCode,callName,signatureBitmap)
            .subscribe(new Subscriber<PayForModelRespEntity>() {
                @Override
                public void onCompleted() {}

                @Override
                public void onError(Throwable e) {
                    mView.dismissProgressDialog();
                    // Unlike queryPrice, this handler does not exclude HttpErrorResultException,
                    // so that exception also gets the pay_fail toast unless handleThrowable
                    // consumed it.
                    if (!handleThrowable(e)) {
                        mView.showToast(R.string.pay_fail);
                    }
                }

                @Override
                public void onNext(PayForModelRespEntity payForModelRespEntity) {
                    if (null != payForModelRespEntity) {
                        final String sign = payForModelRespEntity.getSign();
                        // PayTask.pay blocks until the Alipay flow returns, so it runs on a new
                        // thread; every view update from that thread goes back through
                        // runOnUiThread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String result = new PayTask(mView.getActivity()).pay(sign, true);
                                // AlipayResultEntity parses the raw result string, and only its
                                // resultStatus decides which branch runs below.
                                String resultStatus = new AlipayResultEntity(result).getResultStatus();
                                // The first two statuses both go on to createOrder, the second
                                // after a checking_pay_state toast. The cancel status and any
                                // other value close the order with finishView false, so the screen
                                // stays open.
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    // 支付成功
                                    mView.getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            createOrder();
                                        }
                                    });
                                } else if (TextUtils.equals(resultStatus, "8000")) {
                                     // 支付中
                                    mView.getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mView.showToast(R.string.checking_pay_state);
                                            createOrder();
                                        }
                                    });
                                } else if (TextUtils.equals(resultStatus, "6001")){
                                    // 用户取消支付
                                    mView.getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mView.showToast(R.string.pay_cancel);
                                            closeOrder(false);
                                        }
                                    });
                                } else {
                                    // 支付失败
                                    mView.getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mView.showToast(R.string.pay_failed);
                                            closeOrder(false);
                                        }
                                    });
                                }
                            }
                        }).start();
                        // This runs as soon as the thread starts, before the payment result
                        // arrives, so the dialog is gone while the Alipay flow is shown.
                        mView.dismissProgressDialog();
                    } else {
                        mView.dismissProgressDialog();
                    }
                }
            }));
    }

    @Override
    public void queryPayState() {
        // The state string goes straight to the view. On error the view receives "1" instead, and
        // no toast is shown.
        mSubscriptions.add(mModel.queryPayState()
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //不提示
                        mView.onQueriedStatus("1");
                    }

                    @Override
                    public void onNext(String state) {
                        mView.onQueriedStatus(state);
                    }
                }));
    }

    @Override
    public void createOrder() {
        // Uses the pay-state progress instead of the progress dialog, and hides it on both success
        // and error.
        mView.showQueryPayStateProgress();
        mSubscriptions.add(mModel.createOrder()
            .subscribe(new Subscriber<BuyPackageResultRespEntity>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    mView.hideQueryPayStateProgress();
                    mView.showToast(R.string.request_fail);
                }

                @Override
                public void onNext(BuyPackageResultRespEntity buyPackageResultRespEntity) {
                    mView.hideQueryPayStateProgress();
                    if(null!=buyPackageResultRespEntity) {
                        // Only a status of "2" counts as success, and only then is the invite code
                        // passed on. For example, status "3" gives isSuccess false and inviteCode
                        // null, yet desc and the package id still reach the result screen.
                        boolean isSuccess = TextUtils.equals("2", buyPackageResultRespEntity.getStatus());
                        String inviteCode = isSuccess?buyPackageResultRespEntity.getInviteCode():null;
                        String desc = buyPackageResultRespEntity.getDescStr();
                        mView.startView(BuyPackageResultActivity.createIntent(mView.getAppContext(),isSuccess,inviteCode,desc,mModel.getPackageId()));
                    }
                }
            }));
    }

    /**
     * Cancels the current order through the model; finishView decides whether the view finishes
     * after a successful cancel. Both callers in this class pass false.
     */
    private void closeOrder(final boolean finishView) {
        mView.showProgressDialog(R.string.being_canceled);
        mSubscriptions.add(mModel.closeOrder()
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissProgressDialog();
                        if (!handleThrowable(e)) {
                            if(!(e instanceof HttpErrorResultException)) {
                                mView.showToast(R.string.close_order_failed);
                            }
                        }
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        mView.dismissProgressDialog();
                        // A false result only dismisses the dialog, with no toast and no finish.
                        if(aBoolean) {
                            mView.showToast(R.string.order_closed);
                            if(finishView) {
                                mView.finish();
                            }
                        }
                    }
                }));
    }

    @Override
    public void attachView(BuyPackageContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        // A new repository is created on every attach and initialised with the application context
        // before any request can use it.
        mModel = new BuyPackageRepository();
        mModel.init(view.getAppContext());
    }

    @Override
    public void setSignature(Bitmap bitmap) {
        // Overwrites any earlier signature; passing null means buyPackage sends null as the
        // signature.
        this.signatureBitmap = bitmap;
    }
}
