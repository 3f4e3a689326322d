/*
 * Base presenter: attachView stores the view and registers the presenter with App as the top-layer
 * one, resume marks it as top again, and destroy clears subscriptions, destroys the model and
 * unregisters it. Subclasses put their rx subscriptions in mSubscriptions so that destroy cancels
 * them. Server results go through checkCondition, which accepts code 200 and otherwise shows a
 * logout dialog for 401 or 403 or a toast. handleThrowable routes HttpErrorResultException there
 * and turns IOException into a network-error toast.
 */
package com.solronix.open.sales.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.R;
import com.solronix.open.sales.app.App;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.model.HttpRepository;
import com.solronix.open.sales.throwable.HttpErrorResultException;

import java.io.IOException;

import rx.functions.Actions;
import rx.subscriptions.CompositeSubscription;

/**
 * description： BasePresenter, 注册到App, 持有订阅, 统一处理返回码与异常
 */
public abstract class AbsPresenter<V extends IView, M extends IModel> implements IPresenter<V, M> {

    public V mView;
    public M mModel;
    public CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Held here, not made on each call: App keeps presenters in a WeakHashMap by tag, and an entry
     * whose key nothing else holds is dropped at the next garbage collection.
     */
    private final String mTag = getClass().getName() + "@" + Integer.toHexString(hashCode());

    @Override
    public void attachView(V view, @Nullable Bundle savedInstanceState) {
        mView = view;
        App.instance.registerPresenter(this);
        App.instance.setTopLayerPresenter(this);
    }

    @Override
    public V getView() {
        return mView;
    }

    @Override
    public String getTag() {
        return mTag;
    }

    @Override
    public void resume() {
        // The presenter of a page returning to the foreground becomes App's top-layer presenter
        // again.
        App.instance.setTopLayerPresenter(this);
    }

    /**
     * 页面回到前台时刷新数据, 子类按需实现
     */
    public void refreshOnResume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void saveState(Bundle outState) {
    }

    /**
     * 退出登录: 结束服务器上的会话, 清除本地的登录(用户数据与登录标志), 之后启动页打开登录页.
     * 请求不加入 mSubscriptions: 页面随即关闭, 请求仍须送达, 其结果无人等待
     */
    @Override
    public void logout() {
        try {
            CommDbSource dbSource = CommDbSource.getInstance(App.instance);
            // 令牌在此刻算出, 之后才清除本地登录
            HttpRepository.getInstance().logout().subscribe(Actions.empty(), Actions.empty());
            dbSource.clearAll();
        } catch (IllegalArgumentException e) {
            // 未登录: 没有会话, 也没有可清除的
        }
    }

    /**
     * 记录用户的操作(Constant.Actions), 之后随统计上传
     */
    public void saveAction(String action) {
        CommDbSource.saveAction(action);
    }

    @Override
    public void destroy() {
        // Subscriptions are cleared first so that no pending callback runs against the model after
        // it is destroyed.
        mSubscriptions.clear();
        if (mModel != null) {
            mModel.destroy();
        }
        // Clears App's top layer only while it is still this presenter, so a newer page stays on
        // top.
        App.instance.clearTopLayerIf(this);
        App.instance.unregisterPresenter(this);
    }

    /**
     * 读卡器事件 (Constant.DeviceCode), 在主线程; 子类按需处理
     */
    public void handleEvent(int eventCode, Object data) {
    }

    /**
     * 读卡器的结果码与提示 (如未连接读卡器), 在主线程; 默认提示该信息
     */
    public void handleMessage(int messageCode, String message) {
        if (mView != null && !TextUtils.isEmpty(message)) {
            mView.showToast(message);
        }
    }

    /**
     * 检查返回码
     *
     * @return false 返回码为"200", 结果可用; true 已按返回码处理(登录失效弹框退出, 其余提示信息)
     */
    public boolean checkCondition(String code, String msg, boolean showMsg) {
        if (TextUtils.equals(code, Constant.RespCode.respSuccess200)) {
            return false;
        }
        // Without a view nothing can be shown, yet the code still counts as handled, so the caller
        // drops the result.
        if (mView == null) {
            return true;
        }
        // 401 and 403 open the dialog with type 1, which IView defines as logging out; other codes
        // only toast when showMsg is set and msg is non-empty.
        if (TextUtils.equals(code, Constant.MessageType.messageType401)
                || TextUtils.equals(code, Constant.MessageType.messageType403)) {
            mView.showDialog(msg, 1);
        } else if (showMsg && !TextUtils.isEmpty(msg)) {
            mView.showToast(msg);
        }
        return true;
    }

    /**
     * @return true 异常已处理(返回码异常、网络异常)
     */
    public boolean handleThrowable(Throwable e) {
        if (e instanceof HttpErrorResultException) {
            return checkCondition(((HttpErrorResultException) e).getCode(), e.getMessage(), true);
        }
        // IOException stands for a network failure; with no view it is left unhandled and the
        // method returns false.
        if (e instanceof IOException && mView != null) {
            mView.showToast(R.string.network_error);
            return true;
        }
        // false tells the caller to handle the error itself.
        return false;
    }
}
