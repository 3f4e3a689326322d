/*
 * Checks a make-card record with the server and, on success, moves on to the upload-info screen
 * for that record. verifyRecord shows a progress dialog and runs the model's verify request as an
 * RxJava subscription kept in mSubscriptions. It closes the dialog when the stream completes or
 * fails.
 */
package com.solronix.open.sales.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.MakeCardRecordVerifyContract;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.MakeCardRecordVerifyRespEntity;
import com.solronix.open.sales.model.MakeCardRecordVerifyRepository;
import com.solronix.open.sales.view.MadeCardRecordUploadInfoActivity;

import rx.Subscriber;

public class MakeCardRecordVerifyPresenter extends AbsPresenter<MakeCardRecordVerifyContract.View, MakeCardRecordVerifyContract.Model> implements MakeCardRecordVerifyContract.Presenter {

    @Override
    public void attachView(MakeCardRecordVerifyContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mModel = new MakeCardRecordVerifyRepository();
    }

    @Override
    public void verifyRecord(final String recordId) {
        mView.showProgressDialog(R.string.being_canceled);
        mSubscriptions.add(mModel.requestVerifyRecord(recordId)
                .subscribe(new Subscriber<HttpRespEntity<MakeCardRecordVerifyRespEntity>>() {
                    @Override
                    public void onCompleted() {
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissProgressDialog();
                        // A false return from handleThrowable means the error was left unhandled,
                        // so a generic request-failure toast is shown.
                        if (!handleThrowable(e)) {
                            mView.showToast(R.string.request_fail);
                        }
                    }

                    @Override
                    public void onNext(HttpRespEntity<MakeCardRecordVerifyRespEntity> httpRespEntity) {
                        // Success needs both a non-null body and a code equal to the 200 constant;
                        // the phone and ICCID from the response data, plus the recordId passed in,
                        // are handed to the next screen.
                        if (httpRespEntity != null && Constant.RespCode.respSuccess200.equals(httpRespEntity.getCode())) {
                            MadeCardRecordUploadInfoActivity.start(
                                    mView.getActivity(),
                                    httpRespEntity.getData().getPhone(),
                                    httpRespEntity.getData().getIccid(),
                                    recordId);
                        } else {
                            // Any other code shows the server's message in the view instead of
                            // navigating.
                            mView.setResult(httpRespEntity.getMsg());
                        }
                    }
                }));
    }
}
