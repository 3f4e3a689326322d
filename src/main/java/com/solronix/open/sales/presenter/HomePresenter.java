/*
 * Serves the home screen and its tabs. On attach it checks for an app update, registers on RxBus
 * for unread-count events, starts a pull of server messages and fetches the invite QR code. Most
 * loaders subscribe through request and forward their results as messages, each kind under its own
 * what code, to the Handler set by bindHandler; results that arrive before a Handler is bound are
 * dropped. The shop name and unread count are cached in fields for the getters, while other values
 * are read straight from the model.
 */
package com.solronix.open.sales.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.solronix.open.sales.base.AbsWebPresenter;
import com.solronix.open.sales.contract.HomeContract;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.entity.bus.BusEventUpdateUnreadCountEntity;
import com.solronix.open.sales.entity.http.PackageEntity;
import com.solronix.open.sales.entity.http.resp.AccountInfoRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.InterpersonalInfoRespEntity;
import com.solronix.open.sales.entity.http.resp.ReplaceCardOrderRecoverRespEntity;
import com.solronix.open.sales.model.HomeRepository;
import com.solronix.open.sales.model.HttpRepository;
import com.solronix.open.sales.service.PushIntentService;
import com.solronix.open.sales.utils.PackageUtil;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Actions;

/**
 * 主页 控制器, 各标签页共用
 */
public class HomePresenter extends AbsWebPresenter<HomeContract.View, HomeContract.Model> implements HomeContract.Presenter {

    /**
     * Set by bindHandler and null until then; notifyHandler drops messages while it is null.
     */
    public Handler mHandler;
    /**
     * Filled by loadUserInfo. getShopName falls back to the model's user name while it is null.
     */
    public String mShopName;
    /**
     * The last unread count fetched, reset to 0 by clearMessages.
     */
    public int mMessageCount;

    @Override
    public void attachView(HomeContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mModel = new HomeRepository();
        mModel.init(view.getAppContext());
        // Runs after super.attachView because its callback uses mView.
        checkUpdate();
        // 未读数随拉取、阅读变化; 拉取服务器上的消息
        RxBus.get().register(this);
        PushIntentService.startPullMessages(view.getAppContext(), PushIntentService.SESSION_ALL, "0", getTag(), true);
        // 邀请码二维码, 邀请对话框显示它
        request(mModel.fetchQrCode(), qrCode -> mView.onReceiveQrCode(qrCode.first, qrCode.second));
    }

    @Override
    public void destroy() {
        super.destroy();
        // Unregistering here keeps further bus events from reaching a destroyed presenter.
        RxBus.get().unregister(this);
    }

    /**
     * Delivered on the main thread, so refreshUnread starts its request from the UI thread.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onUnreadCountChange(BusEventUpdateUnreadCountEntity event) {
        refreshUnread();
    }

    /**
     * 检查新版本: 低于最低版本须强制升级, 低于目标版本可选升级
     */
    private void checkUpdate() {
        request(HttpRepository.getInstance().checkUpdate(), resp -> {
            PackageEntity entity = resp.getPackageInfo();
            // Any code other than 200, or missing package info, means no dialog at all.
            if (resp.getCode() != 200 || entity == null) {
                return;
            }
            int current = PackageUtil.getVersionCode(mView.getAppContext());
            // Versions are compared as integers. With current 5, minimum "6" and target "8", the
            // mandatory dialog shows; with current 7 only the optional one does; at 8 or above
            // nothing shows.
            if (current < Integer.parseInt(entity.getMinVersion())) {
                // Set only on the mandatory path, before the dialog receives the entity.
                entity.setValidTag(0);
                mView.showMandatoryUpgradeDialog(entity);
            } else if (current < Integer.parseInt(entity.getTargetVersion())) {
                mView.showUpgradeDialog(entity);
            }
        });
    }

    /**
     * 订阅结果, 出错时交给 handleThrowable
     */
    private <R> void request(Observable<R> observable, final Action1<R> onNext) {
        // Every subscription is kept in mSubscriptions. Errors only go to handleThrowable and its
        // return value is ignored, so callers here never get a generic failure toast.
        mSubscriptions.add(observable.subscribe(new Subscriber<R>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                handleThrowable(e);
            }

            @Override
            public void onNext(R r) {
                onNext.call(r);
            }
        }));
    }

    private void notifyHandler(int what, Object obj) {
        // With no Handler bound, the message is dropped.
        if (mHandler != null) {
            mHandler.obtainMessage(what, obj).sendToTarget();
        }
    }

    @Override
    public String getUserName() {
        return mModel.getUserName();
    }

    @Override
    public String getShopName() {
        return mShopName == null ? mModel.getUserName() : mShopName;
    }

    @Override
    public String getMessageCount() {
        return String.valueOf(mMessageCount);
    }

    @Override
    public AccountInfoRespEntity getAccountInfo() {
        return mModel.getAccountInfo();
    }

    @Override
    public String getAvatarUrl() {
        return mModel.getAvatarUrl();
    }

    @Override
    public String getPhoneText() {
        return mModel.getPhoneText();
    }

    @Override
    public boolean isReaderConnected() {
        return mModel.isDeviceConnected();
    }

    @Override
    public boolean isLoggedIn() {
        return mModel.getUserEntity() != null;
    }

    @Override
    public String getLoginToken() {
        UserEntity user = mModel.getUserEntity();
        // The token handed out is the stored user's password field, or null when no user is
        // stored.
        return user == null ? null : user.getPassword();
    }

    @Override
    public InterpersonalInfoRespEntity getInterpersonalInfo() {
        return mModel.getInterpersonalInfo();
    }

    @Override
    public UserEntity getUserEntity() {
        return mModel.getUserEntity();
    }

    @Override
    public void openPage(String type) {
        request(mModel.openPage(type), resp -> notifyHandler(HomeContract.MSG_WHAT_REFRESH, resp));
    }

    /**
     * 卡面板载入 url (257), 无 url 时重新载入当前页 (261)
     */
    @Override
    public void loadPage(String url) {
        // TextUtils.isEmpty treats null and "" alike, so both reload the current page.
        if (TextUtils.isEmpty(url)) {
            notifyHandler(261, null);
        } else {
            notifyHandler(257, url);
        }
    }

    @Override
    public void refreshUnread() {
        request(mModel.fetchMessageCount(), count -> {
            // The count is cached before the badge updates, so getMessageCount returns the number
            // the badge shows.
            mMessageCount = count;
            mView.updateUnread(count);
            // 更多标签页的消息图标随之更新
            notifyHandler(HomeContract.MSG_WHAT_NOTICE, count);
        });
    }

    @Override
    public void refreshAccount() {
        request(mModel.fetchAccount(), info -> notifyHandler(HomeContract.MSG_WHAT_REFRESH, info));
    }

    @Override
    public void refreshBalance() {
        request(mModel.fetchBalance(), ok -> notifyHandler(HomeContract.MSG_WHAT_REFRESH, ok));
    }

    @Override
    public void loadNotice() {
        request(mModel.fetchNotice(), notice -> notifyHandler(HomeContract.MSG_WHAT_NOTICE, notice));
    }

    @Override
    public void loadBanner() {
        request(mModel.fetchBanner(), banner -> notifyHandler(HomeContract.MSG_WHAT_BANNER, banner));
    }

    /**
     * 从服务器刷新当前用户(许可、收款账户)后通知标签页重绘资料; 再取商户补充资料的状态
     */
    @Override
    public void loadUserInfo() {
        request(HttpRepository.getInstance().refreshCurrentUser(mView.getAppContext()), user -> {
            // The shop name is read from the model once the refresh has arrived, not from the
            // returned user.
            mShopName = mModel.getUserName();
            notifyHandler(HomeContract.MSG_WHAT_LOGIN, user);
        });
        // Called with an empty action, so here the fill status reaches the tabs only through the
        // Handler.
        subscribeName(Actions.empty());
    }

    @Override
    public void loadInterpersonal() {
        request(mModel.fetchInterpersonal(), info -> notifyHandler(HomeContract.MSG_WHAT_INTERPERSONAL, info));
    }

    /**
     * 未完成的补卡订单, 有则询问是否继续
     */
    @Override
    public void loadReplaceCardOrder() {
        request(mModel.fetchReplaceCardOrder(), order -> {
            // A null order means none is pending, and no dialog is shown.
            if (order != null) {
                mView.showReplaceCardOrderDialog(order);
            }
        });
    }

    @Override
    public void clearMessages() {
        mMessageCount = 0;
        mView.updateUnread(0);
    }

    /**
     * 退出登录 (AbsBaseActivity.onLogout): fetchLogout 结束服务器上的会话并清除本地登录, 故不再调
     * super. 请求不加入 mSubscriptions: 页面随即关闭, 请求仍须送达, 其结果无人等待
     */
    @Override
    public void logout() {
        mModel.fetchLogout().subscribe(Actions.empty(), Actions.empty());
    }

    @Override
    public void bindHandler(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void subscribeType(Action1<Byte> action) {
        mSubscriptions.add(mModel.observeType().subscribe(action));
    }

    /**
     * 商户补充资料的状态(服务器的 fillStatus: "1"/"3" 待补充, "4" 审核中), 通知标签页显示, 再交给 action
     */
    @Override
    public void subscribeName(Action1<String> action) {
        // A null response maps to a null status, which is still sent to the Handler and to action.
        request(HttpRepository.getInstance().getMerchantAdditionalStatus().map(resp -> resp == null ? null : resp.getFillStatus()),
                status -> {
                    notifyHandler(HomeContract.MSG_WHAT_BANNER, status);
                    action.call(status);
                });
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent != null && intent.hasExtra(HomeContract.KEY_SELECTED_INDEX)) {
            // The extra's presence is checked first. Its int value then goes out as a refresh
            // message, or 0 if the extra is not an int.
            notifyHandler(HomeContract.MSG_WHAT_REFRESH, intent.getIntExtra(HomeContract.KEY_SELECTED_INDEX, 0));
        }
    }
}
