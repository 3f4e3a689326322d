/*
 * Model for the business scope. queryScope passes straight through to the shared HttpRepository.
 * requestApply sends an apply request for one operator type and area, then reduces the returned
 * area to whether it now awaits review. init and destroy hold no state.
 */
package com.solronix.open.sales.model;

import android.content.Context;

import com.solronix.open.sales.contract.BusinessScopeContract;
import com.solronix.open.sales.entity.http.BusinessScopeEntity;

import rx.Observable;
import rx.functions.Func1;

/**
 * 经营范围Model
 */
public class BusinessScopeRepository implements BusinessScopeContract.Model {

    @Override
    public void init(Context context) {

    }

    @Override
    public void destroy() {

    }

    @Override
    public Observable<BusinessScopeEntity> queryScope() {
        return HttpRepository.getInstance().requestBusinessScope();
    }

    /**
     * true: the area is under review; false: the operator's cards are not sold yet, so nothing
     * was applied for.
     */
    @Override
    public Observable<Boolean> requestApply(String type, String scopeId) {
        return HttpRepository.getInstance().applyBusinessScope(type, scopeId)
                .map(new Func1<BusinessScopeEntity.OperatorEntity.AreaEntity, Boolean>() {
                    @Override
                    public Boolean call(BusinessScopeEntity.OperatorEntity.AreaEntity area) {
                        // A null area, or any state other than STATE_UNDER_REVIEW, maps to false.
                        return area != null && BusinessScopeEntity.STATE_UNDER_REVIEW.equals(area.getState());
                    }
                });
    }
}
