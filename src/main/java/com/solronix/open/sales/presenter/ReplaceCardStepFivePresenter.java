/*
 * Drives the step of the card-replacement flow where the owner reviews the acceptance form the
 * server produced and confirms it. queryAcceptOrder fetches the form's images for the screen, and
 * submitAcceptOrder confirms the order and moves the screen on. Both show a progress dialog,
 * subscribe to the model's observable with the subscription kept in mSubscriptions, and send
 * failures to handleThrowable. attachView must run first, since it builds the repository that both
 * calls use.
 */
package com.solronix.open.sales.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.ReplaceCardStepFiveContract;
import com.solronix.open.sales.entity.http.resp.GetUnicomAcceptOrderRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.model.ReplaceCardStepFiveRepository;

import rx.Subscriber;

/**
 * 补卡 - 步骤五: 机主确认服务器生成的受理单后写卡
 */
public class ReplaceCardStepFivePresenter extends AbsReplaceCardPresenter<ReplaceCardStepFiveContract.View, ReplaceCardStepFiveContract.Model>
        implements ReplaceCardStepFiveContract.Presenter {

    @Override
    public void attachView(ReplaceCardStepFiveContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        // queryAcceptOrder and submitAcceptOrder both dereference mModel, so they depend on this
        // having run.
        mModel = new ReplaceCardStepFiveRepository();
    }

    @Override
    public void handleEvent(int eventCode, Object data) {
        if (isDeviceStateEvent(eventCode)) {
            mView.checkBleState();
        }
    }

    @Override
    public void queryAcceptOrder(String sysOrderId) {
        mView.showProgressDialog(R.string.replace_card_checking);
        mSubscriptions.add(mModel.queryAcceptOrder(sysOrderId).subscribe(new Subscriber<GetUnicomAcceptOrderRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Closing the dialog in both onError and onNext covers either outcome of the
                // request; onCompleted leaves it alone.
                mView.dismissProgressDialog();
                handleThrowable(e);
            }

            @Override
            public void onNext(GetUnicomAcceptOrderRespEntity entity) {
                mView.dismissProgressDialog();
                mView.setAcceptResult(entity.getImages());
            }
        }));
    }

    @Override
    public void submitAcceptOrder(String sysOrderId) {
        mView.showProgressDialog(R.string.replace_card_checking);
        mSubscriptions.add(mModel.submitAcceptOrder(sysOrderId).subscribe(new Subscriber<HttpRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                handleThrowable(e);
            }

            @Override
            public void onNext(HttpRespEntity entity) {
                mView.dismissProgressDialog();
                // The page advances only on a successful response; a failed submit leaves the user
                // here after handleThrowable.
                mView.goNextPage();
            }
        }));
    }
}
