/*
 * Checks with the server whether a phone number can get a replacement card and returns the
 * response's data. Nothing is stored, and init and destroy do nothing.
 */
package com.solronix.open.sales.model;

import android.content.Context;

import com.solronix.open.sales.api.ReplaceCardVerifyPhoneService;
import com.solronix.open.sales.contract.ReplaceCardStepOneContract;
import com.solronix.open.sales.entity.http.req.ReplaceCardVerifyCallLogReqEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.ReplaceCardVerifyPhoneRespEntity;

import rx.Observable;

/**
 * 补卡 - 步骤一: 号码能否办理补卡
 */
public class ReplaceCardStepOneRepository implements ReplaceCardStepOneContract.Model {

    private final HttpRepository http = HttpRepository.getInstance();

    @Override
    public void init(Context context) {
    }

    @Override
    public void destroy() {
    }

    /**
     * Each call is independent, and the server's answer on the number comes back in the unwrapped
     * data.
     */
    @Override
    public Observable<ReplaceCardVerifyPhoneRespEntity> verifyPhone(String phone) {
        // The call log check's request, before any number is named
        return http.<ReplaceCardVerifyPhoneRespEntity>parseSuccess(http.create(ReplaceCardVerifyPhoneService.class)
                .verify(http.toBody(new ReplaceCardVerifyCallLogReqEntity(phone, null))), ReplaceCardVerifyPhoneRespEntity.class)
                .map(HttpRespEntity::getData);
    }
}
