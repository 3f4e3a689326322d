/*
 * Model for the card-record verify screen that passes the record number straight to
 * HttpRepository's verify request and returns its Observable without subscribing. No state is
 * kept, so init and destroy are empty.
 */
package com.solronix.open.sales.model;

import android.content.Context;

import com.solronix.open.sales.contract.MakeCardRecordVerifyContract;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.MakeCardRecordVerifyRespEntity;

import rx.Observable;

public class MakeCardRecordVerifyRepository implements MakeCardRecordVerifyContract.Model {

    @Override
    public Observable<HttpRespEntity<MakeCardRecordVerifyRespEntity>> requestVerifyRecord(String number) {
        return HttpRepository.getInstance().requestMakeCardRecordVerify(number);
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void destroy() {

    }
}
