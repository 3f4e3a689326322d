/*
 * Model for merchant info: queryUserInfo forwards to the shared HttpRepository and returns its
 * observable unchanged. init and destroy keep nothing.
 */
package com.solronix.open.sales.model;

import android.content.Context;

import com.solronix.open.sales.contract.CommercialTenantContract;
import com.solronix.open.sales.entity.http.resp.QueryUserInfoRespEntity;

import rx.Observable;

/**
 * 商户信息Model
 */
public class CommercialTenantRepository implements CommercialTenantContract.Model {

    @Override
    public void init(Context context) {

    }

    @Override
    public void destroy() {

    }

    @Override
    public Observable<QueryUserInfoRespEntity> queryUserInfo() {
        return HttpRepository.getInstance().queryUserInfo();
    }
}
