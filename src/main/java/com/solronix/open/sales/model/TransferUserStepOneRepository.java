/*
 * Passes the first transfer step's ownership checks straight to the shared HttpRepository. A
 * number can be proved by its service password or by an SMS code, and both come back as the same
 * verify response type; the request that sends that code goes the same way. It also reads the
 * signed-in merchant's phone from the local database, and since init and destroy do nothing, no
 * state is held here.
 */
package com.solronix.open.sales.model;

import android.content.Context;

import com.solronix.open.sales.app.App;
import com.solronix.open.sales.contract.TransferUserStepOneContract;
import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.TransferUserVerifyPhoneRespEntity;

import rx.Observable;

/**
 * 过户第一步 数据层: the owner's proof for a number, by service password or SMS code
 */
public class TransferUserStepOneRepository implements TransferUserStepOneContract.Model {

    private final HttpRepository http = HttpRepository.getInstance();

    @Override
    public void init(Context context) {
    }

    @Override
    public void destroy() {
    }

    /**
     * 登录商户的手机号码, 未登录时为null
     */
    @Override
    public String getMerchantPhone() {
        // Read from the current user on every call, so a sign-out or account change shows at once.
        UserEntity user = CommDbSource.getInstance(App.instance).getCurrentUser();
        return user == null ? null : user.getPhone();
    }

    @Override
    public Observable<TransferUserVerifyPhoneRespEntity> verifyPhone(String phoneNum, String password) {
        return http.verifyTransferByPassword(phoneNum, password);
    }

    @Override
    public Observable<TransferUserVerifyPhoneRespEntity> verifyAuthCode(String phoneNum, String authCode) {
        return http.verifyTransferBySms(phoneNum, authCode);
    }

    @Override
    public Observable<HttpRespEntity> requestAuthCode(String phoneNum) {
        return http.requestTransferAuthCode(phoneNum);
    }
}
