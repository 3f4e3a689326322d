package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.GetUnicomAcceptOrderRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.UnicomAcceptOrderEntity;

import java.util.ArrayList;

import rx.Observable;

/**
 * 临时补卡 - 步骤五 - 预受理
 */
public interface ReplaceCardStepFiveContract {
    interface Model extends IModel {
        Observable<HttpRespEntity> submitAcceptOrder(String iccid);
        Observable<GetUnicomAcceptOrderRespEntity> queryAcceptOrder(String iccid);
        Observable<HttpRespEntity> queryOrderStatus(String iccid);
    }

    interface View extends IView<Presenter> {
        void checkBleState();
        /**
         * Declared with ArrayList rather than List, so callers must pass that concrete type.
         */
        void setAcceptRestlt(ArrayList<UnicomAcceptOrderEntity> result);
        void goNextPage();
    }

    interface Presenter extends IPresenter<View, Model> {
        /**
         * The argument is named phoneNumber here, while Model.submitAcceptOrder names it iccid;
         * check what callers actually pass.
         */
        void submitAcceptOrder(String phoneNumber);
        void queryAcceptOrder(String iccid);
        String getIccid();
        /**
         * Same naming split as submitAcceptOrder: Model.queryOrderStatus calls its argument iccid.
         */
        void queryOrderStatus(String phoneNumber);
        boolean isBleConnected();
    }
}
