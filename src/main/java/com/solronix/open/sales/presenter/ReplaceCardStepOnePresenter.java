/*
 * Checks that the number entered may have its card replaced and, if so, opens the call-log step.
 * verifyPhone filters the format locally, then asks the server. A flag of "1" launches step two
 * carrying the phone plus the server's acceptance-form, live-check and similarity settings. Any
 * other answer, or an error, reports the failure back to the view with the same phone.
 */
package com.solronix.open.sales.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.ReplaceCardStepOneContract;
import com.solronix.open.sales.entity.http.resp.ReplaceCardVerifyPhoneRespEntity;
import com.solronix.open.sales.model.ReplaceCardStepOneRepository;
import com.solronix.open.sales.view.ReplaceCardStepTwoActivity;

import rx.Subscriber;

/**
 * 补卡 - 步骤一: 号码能办理的进入通话记录校验, 带上服务器说的受理单与人脸识别要求
 */
public class ReplaceCardStepOnePresenter extends AbsReplaceCardPresenter<ReplaceCardStepOneContract.View, ReplaceCardStepOneContract.Model>
        implements ReplaceCardStepOneContract.Presenter {

    @Override
    public void attachView(ReplaceCardStepOneContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mModel = new ReplaceCardStepOneRepository();
    }

    @Override
    public void handleEvent(int eventCode, Object data) {
        if (isDeviceStateEvent(eventCode)) {
            mView.checkBleState();
        }
    }

    @Override
    public void verifyPhone(final String phone) {
        // The pattern needs exactly 11 digits starting with 1: 12345678901 passes, while
        // 1234567890 (10 digits) and 22345678901 are rejected with a toast and no request. phone
        // must not be null.
        if (!phone.matches("1\\d{10}")) {
            mView.showToast(R.string.replace_card_phone_format);
            return;
        }
        mView.showProgressDialog(R.string.replace_card_checking);
        mSubscriptions.add(mModel.verifyPhone(phone).subscribe(new Subscriber<ReplaceCardVerifyPhoneRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                handleThrowable(e);
                // verifyPhoneFail receives the phone on both failure paths, a request error here
                // and a flag other than "1" below.
                mView.verifyPhoneFail(phone);
            }

            @Override
            public void onNext(ReplaceCardVerifyPhoneRespEntity entity) {
                mView.dismissProgressDialog();
                if ("1".equals(entity.getFlag())) {
                    // Step two gets the server's isShowAccept, livingCheck and limitSimilarity
                    // values unchanged, along with the phone.
                    mView.startView(ReplaceCardStepTwoActivity.createIntent(mView.getActivity(), phone,
                            entity.getIsShowAccept(), entity.getLivingCheck(), entity.getLimitSimilarity()));
                } else {
                    mView.showToast(entity.getMsg());
                    mView.verifyPhoneFail(phone);
                }
            }
        }));
    }
}
