/*
 * Backs the settings screen with four independent requests to SettingRepository, each kept in
 * mSubscriptions. One fetches merchant info and runs its response code through checkCondition.
 * loadQrCode passes a string to setMerchantAdditionalInfo, generateQrCode fetches an invite code
 * with its QR bitmap, and loadAdditionalInfo reads the locally stored additional-info status. Only
 * generateQrCode handles its own failure, closing the QR dialog with a toast; the other three send
 * errors to handleThrowable.
 */
package com.solronix.open.sales.presenter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.SettingContract;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.model.SettingRepository;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * 设置 控制器: 商户补充资料状态, 邀请二维码
 */
public class SettingPresenter extends AbsPresenter<SettingContract.View, SettingContract.Model> implements SettingContract.Presenter {

    @Override
    public void attachView(SettingContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mModel = new SettingRepository();
        mModel.init(view.getAppContext());
    }

    /**
     * 商户信息; 返回码异常时提示
     */
    @Override
    public void loadMerchantInfo() {
        mSubscriptions.add(mModel.loadMerchantInfo().subscribe(new Subscriber<HttpRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                handleThrowable(e);
            }

            @Override
            public void onNext(HttpRespEntity resp) {
                // Only the response's code and message are used, passed to checkCondition with
                // true; its data is not read here.
                checkCondition(resp.getCode(), resp.getMsg(), true);
            }
        }));
    }

    /**
     * 商户补充资料的填写状态(必要时向服务器查询并存入本地), 交给页面显示
     */
    @Override
    public void loadQrCode() {
        mSubscriptions.add(mModel.getQrCodeUrl().subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                handleThrowable(e);
            }

            @Override
            public void onNext(String fillStatus) {
                // The string emitted by getQrCodeUrl is what the view receives as the
                // additional-info status.
                mView.setMerchantAdditionalInfo(fillStatus);
            }
        }));
    }

    /**
     * 邀请码及其二维码; 生成失败时关闭二维码对话框
     */
    @Override
    public void generateQrCode() {
        mSubscriptions.add(mModel.generateQrCode().subscribe(new Subscriber<Pair<String, Bitmap>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The dialog is closed before the toast, so an empty QR dialog does not stay open
                // after a failure.
                mView.dismissQrCodeDialog();
                mView.showToast(R.string.generate_qr_code_fail);
            }

            @Override
            public void onNext(Pair<String, Bitmap> qrCode) {
                // Pair.first is the invite code and second the bitmap; the view gets them as two
                // arguments.
                mView.onReceiveQrCode(qrCode.first, qrCode.second);
            }
        }));
    }

    /**
     * 本地保存的商户补充资料填写状态, 交给 action1
     */
    @Override
    public void loadAdditionalInfo(Action1<String> action1) {
        // The caller's action receives each emitted value directly, and errors go to
        // handleThrowable through the method reference.
        mSubscriptions.add(mModel.getMerchantAdditionalInfo().subscribe(action1, this::handleThrowable));
    }
}
