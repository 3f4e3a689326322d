/*
 * Queries card details by ICCID through CardQueryRepository and keeps the returned status, phone,
 * belong type and source order id in public fields. attachView must run first, because it creates
 * and initialises the mModel that queryCard subscribes to. A successful query stores those fields
 * and passes the data to the view. The two URL getters then format the stored values into page
 * addresses, so they reflect whatever the last successful query left there.
 */
package com.solronix.open.sales.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.CardQueryContract;
import com.solronix.open.sales.entity.http.resp.CardQueryRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.model.CardQueryRepository;

import java.util.regex.Pattern;

import rx.Subscriber;

public class CardQueryPresenter extends AbsPresenter<CardQueryContract.View, CardQueryContract.Model> implements CardQueryContract.Presenter {

    /**
     * These are filled by queryCard when a response carries data, and the getters below read them
     * as they were last set.
     */
    public String status;
    public String sourceOrderId;
    public String belongType;
    public String phone;

    @Override
    public void attachView(CardQueryContract.View view, @Nullable Bundle savedState) {
        super.attachView(view, savedState);
        mModel = new CardQueryRepository();
        mModel.init(view.getAppContext());
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getCardState() {
        // Asterisks are removed from the stored phone before it goes into the query string, so
        // 138****0000 becomes 1380000.
        return String.format("https://cards.example:443/kmweb/2019092600/pages/views/active/whiteCard.html?phone=%s&belongType=%s&sourceOrder=%s",
                phone.replaceAll("\\*", ""), belongType, sourceOrderId);
    }

    @Override
    public String getCardLabel() {
        return String.format("https://cards.example:443/kmweb/2019092600/pages/views/active/chengCardPackage.html?sourceOrder=%s",
                sourceOrderId);
    }

    @Override
    public boolean isCardValid(String str) {
        // This matches strings of digits only, and because of the star quantifier an empty string
        // also passes; "89a" fails.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    @Override
    public void queryCard(String iccid) {
        mView.showProgressDialog(R.string.querying);
        mSubscriptions.add(mModel.queryCardInfo(iccid).subscribe(new Subscriber<HttpRespEntity<CardQueryRespEntity>>() {
            @Override
            public void onNext(HttpRespEntity<CardQueryRespEntity> response) {
                if (response == null) {
                    //无数据
                    mView.showToast(R.string.query_fail);
                    mView.querySuccess(null);
                    return;
                }
                // Data is taken only when checkCondition returns false; when it returns true, the
                // view still gets querySuccess(null).
                if (!checkCondition(response.getCode(), response.getMsg(), true)) {
                    if (response.getData() != null) {
                        status = response.getData().getStatus();
                        phone = response.getData().getPhone();
                        belongType = response.getData().getBelongType();
                        sourceOrderId = response.getData().getSourceOrderId();
                        mView.querySuccess(response.getData());
                    } else {
                        mView.querySuccess(null);
                    }
                } else {
                    mView.querySuccess(null);
                }
            }

            @Override
            public void onCompleted() {
                mView.dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                // The dialog is dismissed here as well as in onCompleted because onError ends the
                // stream without onCompleted. A toast appears only when handleThrowable returns
                // false, and querySuccess(null) is sent either way.
                mView.dismissProgressDialog();
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.query_fail);
                }
                mView.querySuccess(null);
            }
        }));
    }
}
