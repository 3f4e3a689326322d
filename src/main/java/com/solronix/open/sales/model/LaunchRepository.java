/*
 * Answers whether a saved login exists by asking the common database for a user on an io thread,
 * then delivers the single boolean on the main thread. init must supply the context before the
 * query is subscribed, and destroy drops it.
 */
package com.solronix.open.sales.model;

import android.content.Context;

import com.solronix.open.sales.contract.LaunchContract;
import com.solronix.open.sales.db.CommDbSource;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 启动页 数据层
 */
public class LaunchRepository implements LaunchContract.Model {

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    /**
     * 是否有已保存的登录
     */
    @Override
    public Observable<Boolean> queryAdvertingSwitch() {
        // The stream is created only when subscribed, so the database is read on an io thread each
        // time it is subscribed.
        return Observable.unsafeCreate(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean hasLogin;
                try {
                    // hasUser throwing IllegalArgumentException is taken as "no login", so the
                    // stream still emits false and completes instead of failing.
                    hasLogin = CommDbSource.getInstance(context).hasUser();
                } catch (IllegalArgumentException e) {
                    // 未登录过: 没有登录标志
                    hasLogin = false;
                }
                subscriber.onNext(hasLogin);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void destroy() {
        context = null;
    }
}
