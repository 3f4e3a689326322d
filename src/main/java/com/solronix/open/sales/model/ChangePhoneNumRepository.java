/*
 * Changes the login phone. sendAuthCode asks for a code for the new number, and
 * changePhoneNumRequest binds that number on the server before writing it into the local user.
 * init must run first, because the local update needs the context that destroy clears.
 */
package com.solronix.open.sales.model;

import android.content.Context;

import com.solronix.open.sales.contract.ChangePhoneNumContract;
import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;

import rx.Observable;

/**
 * 更换登录手机 数据层: 验证码发往新手机, 绑定成功后本地用户的手机随之更新
 */
public class ChangePhoneNumRepository implements ChangePhoneNumContract.Model {

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public Observable<Boolean> changePhoneNumRequest(String phoneNo, String authCode) {
        // map runs only on a successful bind, so an error from bindPhone leaves the local user
        // untouched.
        return HttpRepository.getInstance().bindPhone(phoneNo, authCode).map(resp -> {
            CommDbSource dbSource = CommDbSource.getInstance(context);
            // A fresh user keyed by the stored registration name, holding only the new phone, is
            // passed to updateUser.
            UserEntity user = new UserEntity(dbSource.getRegName());
            user.setPhone(phoneNo);
            dbSource.updateUser(user);
            return true;
        });
    }

    @Override
    public Observable<HttpRespEntity> sendAuthCode(String phoneNo) {
        return HttpRepository.getInstance().requestBindPhoneCode(phoneNo);
    }

    @Override
    public void destroy() {
        context = null;
    }
}
