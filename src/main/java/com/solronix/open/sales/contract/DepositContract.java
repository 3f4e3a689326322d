/*
 * Shows the deposit and its levels, and takes a top-up. The model fetches or refreshes a
 * QueryDepositInfoRespEntity, which getDepositInfo also exposes. The presenter fills the view's
 * balance, level, condition and upgrade-dialog texts from it. submitDeposit and selectDepositType
 * take the user's amount and payment type. The model can pay by Alipay or WeChat Pay with an
 * amount and an order number, and queryDepositStatus asks about an order by its number.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.DepositAliPayRespEntity;
import com.solronix.open.sales.entity.http.resp.DepositWechatPayRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.QueryDepositInfoRespEntity;

import rx.Observable;

public interface DepositContract {
    interface Model extends IModel {

        Observable<QueryDepositInfoRespEntity> fetchDepositInfo();

        Observable<QueryDepositInfoRespEntity> refreshDepositInfo();

        String getDepositLabel();

        Observable<HttpRespEntity> queryDepositStatus(String orderNo);

        /**
         * Both payment calls take the amount as a String and wrap their answer in HttpRespEntity.
         * fetchDepositInfo, by contrast, answers its entity directly.
         */
        Observable<HttpRespEntity<DepositAliPayRespEntity>> payByAliPay(String amount, String orderNo);

        Observable<HttpRespEntity<DepositWechatPayRespEntity>> payByWechat(String amount, String orderNo);
    }

    interface View extends IView<Presenter> {

        void setBalanceText(String value);

        /**
         * In setVipText, setPlatinumText and setCurrentLevelText, the boolean chooses the
         * highlight named by the parameter, so the text and its colour are set in one call.
         */
        void setVipText(String text, boolean isGreen);

        void setPlatinumText(String value, boolean isViolet);

        void setCurrentLevelText(String levelType, boolean isRed);

        void setCondition(String vipDesc, String platinumDesc, String bottom);

        void showUpgradeDialog(String vip, String platinum);

        /**
         * The amount here is an int, while submitDeposit takes its input and payByWechat its
         * amount as Strings. The value therefore changes type between these calls.
         */
        void wxPayEntry(int amount);

        void dismissUpgradeDialog();
    }

    interface Presenter extends IPresenter<View, Model> {

        String getDepositTitle();

        String getCurrentLevel();

        String getVipLevel();

        String getPlatinumLevel();

        void setUpgradeVisible(boolean isVisible);

        void loadDepositInfo();

        void refreshDeposit();

        void submitDeposit(String input);

        void selectDepositType(String type);

        QueryDepositInfoRespEntity getDepositInfo();
    }
}
