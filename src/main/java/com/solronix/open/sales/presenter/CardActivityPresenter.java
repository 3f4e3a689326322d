/*
 * Queries an activity card through the repository and keeps four values from the response (status,
 * belong type, source order id and phone), which later build two page addresses for the view.
 * getCardLabel, getStatus and getCardState only reflect a card after queryCard has succeeded;
 * until then the fields hold null. attachView creates the repository and must run first.
 */
package com.solronix.open.sales.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.CardActivityContract;
import com.solronix.open.sales.entity.http.resp.CardQueryRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.model.CardActivityRepository;

import java.util.regex.Pattern;

import rx.Subscriber;

/**
 * Card Activity Presenter
 */
public class CardActivityPresenter extends AbsPresenter<CardActivityContract.View,CardActivityContract.Model>
        implements CardActivityContract.Presenter{
    /**
     * These four fields are set only by a successful queryCard, and each later successful query
     * overwrites all of them.
     */
    public String belongType;
    public String sourceOrder;
    public String phone;
    public String status;
    @Override
    public void queryCard(String activityCard) {
        mView.showProgressDialog(R.string.querying);
        mSubscriptions.add(mModel.queryCardInfo(activityCard)
                .subscribe(new Subscriber<HttpRespEntity<CardQueryRespEntity>>() {
        @Override
        public void onCompleted() {
            // The dialog is dismissed here rather than in onNext, so it stays visible until the
            // stream ends; on failure, onError dismisses it instead.
            mView.dismissProgressDialog();
        }

        @Override
        public void onError(Throwable e) {
            mView.dismissProgressDialog();
            if(!CardActivityPresenter.this.handleThrowable(e)) {
                mView.showToast(R.string.query_fail);
            }
        }

        @Override
        public void onNext(HttpRespEntity<CardQueryRespEntity> httpRespEntity) {
            if(null!=httpRespEntity) {
                // Data is read only when checkCondition returns false for the response code and
                // message; otherwise nothing is stored or shown here.
                if(!CardActivityPresenter.this.checkCondition(httpRespEntity.getCode(),httpRespEntity.getMsg(),true)) {
                    CardQueryRespEntity respEntity = httpRespEntity.getData();
                    // A null payload returns early, which keeps the field values from any earlier
                    // query and does not notify the view.
                    if(null==respEntity) {
                        return;
                    }
                    status = respEntity.getStatus();
                    belongType = respEntity.getBelongType();
                    sourceOrder = respEntity.getSourceOrderId();
                    phone = respEntity.getPhone();
                    mView.querySuccess(httpRespEntity.getData());
                }
            } else {
                mView.showToast(R.string.query_fail);
            }
        }
    }));
    }

    @Override
    public boolean isCardValid(String card) {
        // The pattern allows zero or more digits, so an empty string passes while any other
        // character fails. For example, "" and "0123" are valid, but "12a" and "12 3" are not.
        return Pattern.compile("[0-9]*").matcher(card).matches();
    }

    @Override
    public String getCardLabel() {
        // sourceOrder is appended without encoding; before any successful query it becomes the
        // text "null".
        return "https://portal.example:443/kmweb/2019092600/pages/views/active/chengCardPackage.html?sourceOrder="+sourceOrder;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getCardState() {
        // Every asterisk is removed from the stored phone before it is added to the query string,
        // for example "12**34" becomes "1234". The other two values are appended as they are.
        return "https://portal.example:443/kmweb/2019092600/pages/views/active/whiteCard.html?phone="+phone.replaceAll("\\*","")+"&belongType="+belongType+"&sourceOrder="+sourceOrder;
    }

    @Override
    public void attachView(CardActivityContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mModel = new CardActivityRepository();
        mModel.init(view.getAppContext());
    }
}
