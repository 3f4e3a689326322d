/*
 * Submits the collected replacement-card data, then queries the order's audit state and routes to
 * the acceptance-form step or the card-writing step. attachView takes the order id and the
 * need-accept flag from the launching intent. A successful upload replaces the order id with the
 * one the server returns and at once calls checkAuditResult. checkAuditResult keeps the screen in
 * place while the state is replaceStep1001 or replaceStep1002. Otherwise it starts the next
 * activity and finishes this one.
 */
package com.solronix.open.sales.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solronix.open.sales.R;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.ReplaceCardStepFourContract;
import com.solronix.open.sales.entity.http.req.ReplaceCardUploadDataReqEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.ReplaceCardCheckAuditResultRespEntity;
import com.solronix.open.sales.entity.http.resp.ReplaceCardUploadDataRespEntity;
import com.solronix.open.sales.model.ReplaceCardStepFourRepository;
import com.solronix.open.sales.throwable.HttpErrorResultException;
import com.solronix.open.sales.view.ReplaceCardStepFiveActivity;
import com.solronix.open.sales.view.ReplaceCardStepFourActivity;
import com.solronix.open.sales.view.ReplaceCardStepSixActivity;

import rx.Subscriber;

/**
 * 补卡 - 步骤四: 资料提交后查审核结果; 通过后签受理单 (步骤五) 或直接写卡 (步骤六)
 */
public class ReplaceCardStepFourPresenter extends AbsReplaceCardPresenter<ReplaceCardStepFourContract.View, ReplaceCardStepFourContract.Model>
        implements ReplaceCardStepFourContract.Presenter {

    /**
     * The order, from the screen's intent when it resumes one, else from the upload's answer
     */
    public String mOrderId;
    /**
     * The need-accept flag from the intent. Only the value "1" sends a passed order to step five;
     * any other value, null included, goes to step six.
     */
    public String mIsNeedAccept;

    @Override
    public void attachView(ReplaceCardStepFourContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mModel = new ReplaceCardStepFourRepository();
        // getStringExtra yields null for an absent extra, so a fresh start leaves mOrderId null
        // until an upload fills it.
        mOrderId = view.getActivity().getIntent().getStringExtra(ReplaceCardStepFourActivity.INTENT_ORDER_ID);
        mIsNeedAccept = view.getActivity().getIntent().getStringExtra(ReplaceCardStepFourActivity.INTENT_IS_NEED_ACCEPT);
    }

    @Override
    public void handleEvent(int eventCode, Object data) {
        if (isDeviceStateEvent(eventCode)) {
            mView.checkBleState();
        }
    }

    @Override
    public void uploadReplaceCardData(ReplaceCardUploadDataReqEntity reqEntity, String ciphertext) {
        mView.showProgressDialog(R.string.replace_card_uploading);
        mSubscriptions.add(mModel.uploadReplaceCardData(reqEntity).subscribe(new Subscriber<ReplaceCardUploadDataRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                handleThrowable(e);
                // The view still gets a result on failure: the server's code when the error is an
                // HttpErrorResultException, else an empty string, together with the exception's
                // message.
                mView.setUploadDataResult(e instanceof HttpErrorResultException ? ((HttpErrorResultException) e).getCode() : "",
                        e.getMessage());
            }

            @Override
            public void onNext(ReplaceCardUploadDataRespEntity entity) {
                mView.dismissProgressDialog();
                // The server's sysOrderId replaces any order id that came from the intent, so the
                // audit query that follows targets the newly created order.
                mOrderId = entity.getSysOrderId();
                mView.setUploadDataResult(Constant.RespCode.respSuccess200, null);
                // The audit query starts as soon as the upload succeeds and does not open a
                // progress dialog of its own.
                checkAuditResult();
            }
        }));
    }

    /**
     * The state the order is in; once passed, on to the acceptance form where the number needs
     * one (the flag step one got), else to writing the new card.
     */
    @Override
    public void checkAuditResult() {
        mSubscriptions.add(mModel.checkAuditResult(this, mOrderId).subscribe(new Subscriber<HttpRespEntity<ReplaceCardCheckAuditResultRespEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                handleThrowable(e);
            }

            @Override
            public void onNext(HttpRespEntity<ReplaceCardCheckAuditResultRespEntity> entity) {
                String status = entity.getData().getOrderStatus();
                mView.setAuditResult(status, entity.getData().getReason());
                // States replaceStep1001 and replaceStep1002 leave the user on this screen with
                // the result shown. Any other state is treated as passed and moves on.
                if (Constant.ReplaceCardStepCode.replaceStep1001.equals(status)
                        || Constant.ReplaceCardStepCode.replaceStep1002.equals(status)) {
                    return;
                }
                // Example: mIsNeedAccept "1" opens step five with mOrderId, while "0" or null
                // opens step six. Finishing afterwards removes this screen from the back stack.
                mView.startView("1".equals(mIsNeedAccept)
                        ? ReplaceCardStepFiveActivity.createIntent(mView.getActivity(), mOrderId)
                        : ReplaceCardStepSixActivity.createIntent(mView.getActivity(), mOrderId));
                mView.finish();
            }
        }));
    }
}
