/*
 * Backs the login page: it sends the auth-code and login requests through the shared HTTP
 * repository, stores the logged-in user in a database opened for that user id, and keeps the phone
 * number in private shared preferences. hasSavedCredentials reads the same preference key, so it
 * turns true only after saveUserPhone has stored a non-empty number. init must run before the
 * methods that use the context.
 */
package com.solronix.open.sales.model;

import android.content.Context;
import android.text.TextUtils;

import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.LoginContract;
import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.LoginRespEntity;

import rx.Observable;

/**
 * 登录页 数据层
 */
public class LoginRepository implements LoginContract.Model {

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    /**
     * 保存登录用户, 并以其打开用户数据库
     */
    @Override
    public void saveUserInfo(UserEntity userEntity) {
        // initWithUser is given the user's id and the source it returns saves the entity, so the
        // user is written to the database opened for that id; userEntity must not be null.
        CommDbSource.initWithUser(context, userEntity.getUserId()).saveUser(userEntity);
    }

    @Override
    public void saveUserPhone(String phoneNumber) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following hasSavedCredentials already sees the number.
        context.getSharedPreferences(Constant.SP.spUser, Context.MODE_PRIVATE).edit()
                .putString(Constant.SP.spUserPhone, phoneNumber).apply();
    }

    @Override
    public Observable<HttpRespEntity> requestAuthCodeSend(String phoneNumber) {
        return HttpRepository.getInstance().requestAuthCode(phoneNumber);
    }

    @Override
    public Observable<HttpRespEntity<LoginRespEntity>> requestLogin(String phoneNumber, String authCode) {
        return HttpRepository.getInstance().login(phoneNumber, authCode);
    }

    @Override
    public boolean hasSavedCredentials() {
        // The empty default makes a missing key and a stored empty string both count as no saved
        // credentials.
        return !TextUtils.isEmpty(context.getSharedPreferences(Constant.SP.spUser, Context.MODE_PRIVATE)
                .getString(Constant.SP.spUserPhone, ""));
    }

    @Override
    public void destroy() {
        context = null;
    }
}
