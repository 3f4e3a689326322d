package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.CallLogEntity;
import com.solronix.open.sales.entity.http.resp.ReplaceCardVerifyCallLogRespEntity;

import java.util.List;

import rx.Observable;

/**
 * 临时补卡 - 步骤二
 */
public interface ReplaceCardStepTwoContract {
    interface Model extends IModel {
        /**
         * Takes the number being replaced and the entry list; the ciphertext given to the
         * presenter's verifyCallLog is not part of this call.
         */
        Observable<ReplaceCardVerifyCallLogRespEntity> verifyCallLog(String phone, List<CallLogEntity> callLogs);
    }

    interface View extends IView<Presenter> {
        void checkBleState();
        void setVerifyCallLogResult(ReplaceCardVerifyCallLogRespEntity result);
    }

    interface Presenter extends IPresenter<View, Model> {
        String getIccid();
        void verifyCallLog(String phone, List<CallLogEntity> callLogs,String ciphertext);
        boolean isBleConnected();
    }
}
