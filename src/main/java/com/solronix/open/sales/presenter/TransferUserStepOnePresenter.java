/*
 * Proves ownership of a number in the first transfer step, either by service password through
 * verifyPhone or by an SMS code requested with requestAuthCode and checked through verifyAuthCode.
 * Both checks share verify, which validates the number, runs the given request and, on an answer,
 * opens step two with the number, the proof and the server's living-check, similarity-limit and
 * show-sign values. attachView must run first because it creates mModel.
 */
package com.solronix.open.sales.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.TransferUserStepOneContract;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.TransferUserVerifyPhoneRespEntity;
import com.solronix.open.sales.model.TransferUserStepOneRepository;
import com.solronix.open.sales.view.TransferUserStepTwoActivity;

import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;

/**
 * 过户第一步 Presenter: the owner's proof for the number, by its service password or an SMS code
 * sent to it; once proven, the old owner's photos (step two) come next.
 */
public class TransferUserStepOnePresenter extends AbsPresenter<TransferUserStepOneContract.View, TransferUserStepOneContract.Model> implements TransferUserStepOneContract.Presenter {

    /**
     * Accepts exactly 11 digits starting with 1: "1" followed by ten digits matches, while a
     * leading "+", spaces, or only ten digits in all fail.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    @Override
    public void attachView(TransferUserStepOneContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mModel = new TransferUserStepOneRepository();
        mModel.init(view.getAppContext());
    }

    @Override
    public String getMerchantPhone() {
        return mModel.getMerchantPhone();
    }

    @Override
    public void requestAuthCode(String phoneNumber) {
        // Checked before any request, so a malformed number makes no network call and only shows
        // the format-error toast.
        if (!PHONE.matcher(phoneNumber).matches()) {
            mView.showToast(R.string.phone_format_error);
            return;
        }
        mView.showProgressDialog(R.string.transfer_user_requesting_code);
        mSubscriptions.add(mModel.requestAuthCode(phoneNumber)
                .subscribe(new Subscriber<HttpRespEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissProgressDialog();
                        if (!handleThrowable(e)) {
                            mView.showToast(R.string.request_fail);
                        }
                        // Called whether or not handleThrowable dealt with the error, so the view
                        // hears of every failed request.
                        mView.onRequestCodeFail();
                    }

                    @Override
                    public void onNext(HttpRespEntity respEntity) {
                        mView.dismissProgressDialog();
                        // The response body is not inspected; any answer that arrives counts as a
                        // sent code.
                        mView.showToast(R.string.transfer_user_code_sent);
                        mView.onRequestCodeSuccess();
                    }
                }));
    }

    /**
     * 服务密码验证
     */
    @Override
    public void verifyPhone(String phoneNumber, String password) {
        // The observable from mModel.verifyPhone is subscribed only inside verify, after the
        // number passes the format check.
        verify(phoneNumber, password, mModel.verifyPhone(phoneNumber, password));
    }

    /**
     * 短信验证码验证
     */
    @Override
    public void verifyAuthCode(String phoneNumber, String authCode) {
        verify(phoneNumber, authCode, mModel.verifyAuthCode(phoneNumber, authCode));
    }

    /**
     * The proof goes on with the number to the later steps, which the server checks it against.
     */
    private void verify(final String phoneNumber, final String proof, Observable<TransferUserVerifyPhoneRespEntity> verification) {
        if (!PHONE.matcher(phoneNumber).matches()) {
            mView.showToast(R.string.phone_format_error);
            return;
        }
        mView.showProgressDialog(R.string.transfer_user_verifying);
        mSubscriptions.add(verification
                .subscribe(new Subscriber<TransferUserVerifyPhoneRespEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissProgressDialog();
                        if (!handleThrowable(e)) {
                            mView.showToast(R.string.request_fail);
                        }
                    }

                    @Override
                    public void onNext(TransferUserVerifyPhoneRespEntity entity) {
                        mView.dismissProgressDialog();
                        // The proof, password or SMS code alike, goes on as step two's password
                        // argument, and the three server values are handed over straight from the
                        // response.
                        TransferUserStepTwoActivity.start(mView.getActivity(), phoneNumber, proof,
                                entity.getLivingCheck(), entity.getLimitSimilarity(), entity.getIsShowSign());
                    }
                }));
    }
}
