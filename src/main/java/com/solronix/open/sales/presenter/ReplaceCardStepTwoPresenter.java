/*
 * Checks the call-log answers for the number being replaced. Every contact number typed must look
 * like a mobile number before the list and the phone go to the server, and the server's verdict is
 * passed to the view unchanged. Device state events only refresh the connection display.
 */
package com.solronix.open.sales.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.ReplaceCardStepTwoContract;
import com.solronix.open.sales.entity.http.CallLogEntity;
import com.solronix.open.sales.entity.http.resp.ReplaceCardVerifyCallLogRespEntity;
import com.solronix.open.sales.model.ReplaceCardStepTwoRepository;

import java.util.List;

import rx.Subscriber;

/**
 * 补卡 - 步骤二: 机主常联系的号码交服务器与该号码的通话记录比对
 */
public class ReplaceCardStepTwoPresenter extends AbsReplaceCardPresenter<ReplaceCardStepTwoContract.View, ReplaceCardStepTwoContract.Model>
        implements ReplaceCardStepTwoContract.Presenter {

    @Override
    public void attachView(ReplaceCardStepTwoContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mModel = new ReplaceCardStepTwoRepository();
    }

    @Override
    public void handleEvent(int eventCode, Object data) {
        if (isDeviceStateEvent(eventCode)) {
            mView.checkBleState();
        }
    }

    /**
     * @param phone    the number being replaced
     * @param callLogs the numbers typed, each of 11 digits
     */
    @Override
    public void verifyCallLog(String phone, List<CallLogEntity> callLogs, String ciphertext) {
        // One malformed entry stops the whole request with a toast. Example: entries 12345678901
        // and 1234 fail because of the second. An empty list passes the loop and is sent as is.
        for (CallLogEntity entity : callLogs) {
            if (!entity.getPhone().matches("1\\d{10}")) {
                mView.showToast(R.string.replace_card_call_log_incomplete);
                return;
            }
        }
        mView.showProgressDialog(R.string.replace_card_checking);
        mSubscriptions.add(mModel.verifyCallLog(phone, callLogs).subscribe(new Subscriber<ReplaceCardVerifyCallLogRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                handleThrowable(e);
            }

            @Override
            public void onNext(ReplaceCardVerifyCallLogRespEntity entity) {
                mView.dismissProgressDialog();
                // The presenter does not inspect the result entity; the view receives it whatever
                // its content.
                mView.setVerifyCallLogResult(entity);
            }
        }));
    }
}
