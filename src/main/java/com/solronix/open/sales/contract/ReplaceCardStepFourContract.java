/*
 * Defines the MVP contract for checking an audit result and submitting the replacement-card data.
 * The Model returns the audit result wrapped in a typed HttpRespEntity and the upload result as
 * its own entity. The View gets each outcome as a code and a message.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.req.ReplaceCardUploadDataReqEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.ReplaceCardCheckAuditResultRespEntity;
import com.solronix.open.sales.entity.http.resp.ReplaceCardUploadDataRespEntity;

import rx.Observable;

/**
 * 临时补卡 - 步骤四 - 查询审核结果(ICCID) & 补卡信息提交
 */
public interface ReplaceCardStepFourContract {
    interface Model extends IModel {
        /**
         * The only Model method in these contracts that takes a presenter, passed as a raw
         * IPresenter.
         */
        Observable<HttpRespEntity<ReplaceCardCheckAuditResultRespEntity>> checkAuditResult(IPresenter iBleCallBack, final String sysOrderId);
        Observable<ReplaceCardUploadDataRespEntity> uploadReplaceCardData(ReplaceCardUploadDataReqEntity reqEntity);
    }

    interface View extends IView<Presenter> {
        void checkBleState();
        void setAuditResult(String code, String message);
        void setUploadDataResult(String code, String message);
    }

    interface Presenter extends IPresenter<View, Model> {
        /**
         * Takes no arguments while Model.checkAuditResult needs a sysOrderId, so the presenter
         * must obtain that id itself.
         */
        void checkAuditResult();
        String getIccid();
        /**
         * Unlike Model.uploadReplaceCardData, this takes a ciphertext beside the request entity.
         */
        void uploadReplaceCardData(ReplaceCardUploadDataReqEntity reqEntity, String ciphertext);
        boolean isBleConnected();
    }
}
