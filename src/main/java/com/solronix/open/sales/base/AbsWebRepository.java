/*
 * Decodes Base64 UTF-8 JSON sent by a web page into entity objects and builds Base64 JSON replies
 * for it, as the shared base of IWebModel implementations. Most methods wrap their work in an
 * Observable that runs only when subscribed, decodes on the io scheduler and delivers on the main
 * thread. requestHeader instead runs on the subscribing thread and caches its result in headerInfo
 * for getHeaderInfo. init must run before observeJsResult, which needs dbSource, and destroy
 * clears gson and dbSource, after which this instance can no longer decode.
 */
package com.solronix.open.sales.base;

import android.content.Context;
import android.os.Build;
import android.support.annotation.CallSuper;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solronix.open.sales.IWebModel;
import com.solronix.open.sales.app.App;
import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.entity.http.PackageEntity;
import com.solronix.open.sales.entity.web.HeaderInfo;
import com.solronix.open.sales.entity.web.WebPageActionEntity;
import com.solronix.open.sales.entity.web.WebPageReloadEntity;
import com.solronix.open.sales.entity.web.WebPayEntity;
import com.solronix.open.sales.entity.web.WebShowDialogEntity;
import com.solronix.open.sales.model.HttpRepository;
import com.solronix.open.sales.utils.LoginUtil;
import com.solronix.open.sales.utils.AuthCodec;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * desc : 与 web 交互 Model 需要使用的公用方法抽取
 */
public abstract class AbsWebRepository implements IWebModel {

    /**
     * Last header parsed by requestHeader; null until a subscription to requestHeader has run.
     */
    public HeaderInfo headerInfo;
    //json 序列化工具
    public Gson gson = new Gson();
    /**
     * Null until init succeeds, and again after destroy; observeJsResult checks it before reading
     * the user.
     */
    public CommDbSource dbSource;

    /**
     * Subclasses overriding init must call super, or dbSource stays null and observeJsResult
     * reports the not-initialized error.
     */
    @CallSuper
    @Override
    public void init(Context context) {
        // An IllegalArgumentException from getInstance is swallowed, so init does not fail but
        // leaves dbSource null.
        try {
            dbSource = CommDbSource.getInstance(context);
        } catch (IllegalArgumentException ignored) {
        }
    }


    @Override
    public Observable<PackageEntity> requestPackage(final String data) {
        // Nothing is decoded until subscription; then the steps run on an io thread and the entity
        // arrives on the main thread. For example, data "e30=" decodes to "{}", giving a
        // PackageEntity with default field values.
        return Observable.create(new Observable.OnSubscribe<PackageEntity>() {
            @Override
            public void call(Subscriber<? super PackageEntity> subscriber) {
                String result = new String(Base64.decode(data, Base64.NO_WRAP), Charset.forName("UTF-8"));
                // Gson returns null for an empty string, so empty data emits a null entity.
                PackageEntity entity = gson.fromJson(result, PackageEntity.class);
                // Skipping emission after unsubscribe keeps a caller that has gone away from
                // receiving late results; each Observable created in this class has the same
                // guard.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(entity);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<WebPayEntity> requestPay(final String data, final Type type) {
        // The caller's Type lets Gson build a subtype or generic form, but the result is assigned
        // to WebPayEntity, so a Type for an unrelated class fails with ClassCastException.
        return Observable.create(new Observable.OnSubscribe<WebPayEntity>() {
            @Override
            public void call(Subscriber<? super WebPayEntity> subscriber) {
                String result = new String(Base64.decode(data, Base64.NO_WRAP), Charset.forName("UTF-8"));
                WebPayEntity entity = gson.fromJson(result, type);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(entity);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<WebShowDialogEntity> requestDialog(final String data) {
        return Observable.create(new Observable.OnSubscribe<WebShowDialogEntity>() {
            @Override
            public void call(Subscriber<? super WebShowDialogEntity> subscriber) {
                String result = new String(Base64.decode(data, Base64.NO_WRAP), Charset.forName("UTF-8"));
                WebShowDialogEntity entity = gson.fromJson(result, WebShowDialogEntity.class);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(entity);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HeaderInfo> requestHeader(final String data) {
        // Built with unsafeCreate and no schedulers, so decoding runs synchronously on whichever
        // thread subscribes.
        return Observable.unsafeCreate(new Observable.OnSubscribe<HeaderInfo>() {
            @Override
            public void call(Subscriber<? super HeaderInfo> subscriber) {
                String result = new String(Base64.decode(data, Base64.NO_WRAP), Charset.forName("UTF-8"));
                // The field is written before the unsubscribe check, so getHeaderInfo sees the new
                // header even when nothing is emitted.
                headerInfo = gson.fromJson(result, HeaderInfo.class);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(headerInfo);
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public HeaderInfo getHeaderInfo() {
        // Returns what the most recent requestHeader subscription stored, without parsing
        // anything.
        return headerInfo;
    }

    @Override
    public Observable<WebPageActionEntity> requestWebAction(final String data, final Type type) {
        // As with requestPay, the Type must deserialize to WebPageActionEntity or a subtype, or
        // the assignment throws ClassCastException.
        return Observable.create(new Observable.OnSubscribe<WebPageActionEntity>() {
            @Override
            public void call(Subscriber<? super WebPageActionEntity> subscriber) {
                String result = new String(Base64.decode(data, Base64.NO_WRAP), Charset.forName("UTF-8"));
                WebPageActionEntity entity = gson.fromJson(result, type);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(entity);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<WebPageReloadEntity> requestReload(final String data) {
        return Observable.create(new Observable.OnSubscribe<WebPageReloadEntity>() {
            @Override
            public void call(Subscriber<? super WebPageReloadEntity> subscriber) {
                String result = new String(Base64.decode(data, Base64.NO_WRAP), Charset.forName("UTF-8"));
                WebPageReloadEntity entity = gson.fromJson(result, WebPageReloadEntity.class);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(entity);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 将当前用户信息组装为 json 并以 base64 形式返回
     */
    @Override
    public Observable<String> observeJsResult() {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // dbSource is null when init was never called, its getInstance call failed, or
                // destroy has run.
                if (dbSource == null) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(new IllegalArgumentException("Not initialized and not logged in, must login first"));
                        subscriber.onCompleted();
                    }
                    return;
                }
                // With no current user the subscriber receives this empty string, not an error.
                String base64 = "";
                // The user comes from the logged-in instance, not from dbSource, which serves only
                // as the initialized check.
                UserEntity userEntity = CommDbSource.getLoggedInInstance().getCurrentUser();
                if (userEntity != null) {
                    String name = userEntity.getUserId();
                    String city = userEntity.getCityName();
                    long timestamp = System.currentTimeMillis();
                    // The token is built from the timestamp, the stored password, the user id and
                    // two literal "null" strings, and every space is removed from the result.
                    String pwd = LoginUtil.createToken(timestamp, userEntity.getPasswordWithContext(App.instance),
                            name, "null", "null").replaceAll(" ", "");
                    // The same timestamp goes into the token and into the JSON, so the receiver
                    // gets the value the token was built with.
                    String signSrc = String.valueOf(timestamp);
                    JsonObject object = new JsonObject();
                    object.addProperty("uid", name);
                    object.addProperty("token", pwd);
                    object.addProperty("city", city);
                    object.addProperty("cityCode", userEntity.getCityCode());
                    object.addProperty("timestamp", signSrc);
                    object.addProperty("applicationId", CommDbSource.getAppId());
                    object.addProperty("packageName", "com.yijia.ytsk");
                    object.addProperty("sign", userEntity.getSign());
                    object.addProperty("userAttr", userEntity.getAttribute());
                    object.addProperty("ytskStatus", userEntity.getStatus());
                    object.addProperty("appVersion", 2019092600);
                    object.addProperty("osVersion", Build.MODEL + " " + Build.VERSION.RELEASE);
                    String resultSrc = object.toString();
                    // getBytes uses the platform default charset, UTF-8 on Android, and NO_WRAP
                    // keeps the output on one line.
                    base64 = new String(Base64.encode(resultSrc.getBytes(), Base64.NO_WRAP), Charset.forName("UTF-8"));
                }
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(base64);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<String> requestJsonData(final String data) {
        // Decodes the page's Base64 text, encodes it with AuthCodec, wraps that through createAuth
        // with "2", puts the result as the BoryaAuth value of a one-field JSON object, and returns
        // that JSON as Base64. Despite unsafeCreate, it subscribes on io and observes on the main
        // thread, unlike requestHeader.
        return Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String result = new String(Base64.decode(data, Base64.NO_WRAP), Charset.forName("UTF-8"));
                String encoded = AuthCodec.getInstance().encode(App.instance, result);
                String auth = LoginUtil.createAuth("2", encoded);
                String json = "{\"BoryaAuth\":\"" + auth + "\"}";
                String base64 = new String(Base64.encode(json.getBytes(), Base64.NO_WRAP), Charset.forName("UTF-8"));
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(base64);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<String> requestPageData(final String json) {
        // Forwards the JSON unchanged to the HttpRepository singleton; no Base64 step happens
        // here.
        return HttpRepository.getInstance().requestWebPageData(json);
    }

    @Override
    public void destroy() {
        // After this, any decode through this instance throws NullPointerException because init
        // does not recreate gson, and observeJsResult reports the not-initialized error until init
        // sets dbSource again.
        gson = null;
        dbSource = null;
    }

}
