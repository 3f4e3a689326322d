/*
 * Backs the payment-account screen. Unbinding a pay type goes to the server, and the user is read
 * either fresh from the server or from the local database. init must be called before either user
 * method, since both need the stored Context.
 */
package com.solronix.open.sales.model;

import android.content.Context;

import com.solronix.open.sales.api.XUMSService;
import com.solronix.open.sales.contract.PaymentManagementContract;
import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.entity.http.req.PayTypeReqEntity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收款管理 数据层: 收款账户在服务器上, 本地保存的用户留有一份
 */
public class PaymentManagementRepository implements PaymentManagementContract.Model {

    private final HttpRepository http = HttpRepository.getInstance();
    /**
     * Null until init, and both user reads depend on it.
     */
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void destroy() {
    }

    @Override
    public Observable<Boolean> unbind(String payType) {
        // The pay type is wrapped in a request body for the unbind call.
        Observable<String> response = http.create(XUMSService.class).unbind(http.toBody(new PayTypeReqEntity(payType)));
        // The reply's content is ignored, and any item parseSuccess emits becomes true.
        return http.<Object>parseSuccess(response, Object.class).map(resp -> true);
    }

    /**
     * The user as the server has it now, saved locally.
     */
    @Override
    public Observable<UserEntity> observeUser() {
        // The server refresh is delegated to HttpRepository along with the context.
        return http.refreshCurrentUser(context);
    }

    /**
     * The locally saved user.
     */
    @Override
    public Observable<UserEntity> observeCurrentUser() {
        // The database read runs on the io thread and is delivered on the main thread.
        return Observable.fromCallable(() -> CommDbSource.getInstance(context).getCurrentUser())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
