/*
 * Drives the card-making upload screen. It keeps the card order in a repository created on attach
 * and uploads each photo under a caller-given key, reporting progress per key. It then submits the
 * identity details and follows with an audit-status request whose result picks the next screen.
 * Every network call is an RxJava observable from the model whose subscription goes into
 * mSubscriptions, and all UI effects go back through the view contract; the compress methods
 * shrink picked images with Tiny.
 */
package com.solronix.open.sales.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.MadeCardUploadInfoContract;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.MakeCardGetAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.MakeCardUploadImgRespEntity;
import com.solronix.open.sales.entity.web.WebMadeCardEntity;
import com.solronix.open.sales.model.MadeCardUploadInfoRepository;
import com.solronix.open.sales.view.HomeActivity;
import com.solronix.open.sales.view.MadeCardPayActivity;
import com.solronix.open.sales.view.MadeWhiteCardPayActivity;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;

import rx.Subscriber;

public class MadeCardUploadInfoPresenter extends AbsPresenter<MadeCardUploadInfoContract.View,MadeCardUploadInfoContract.Model>
        implements MadeCardUploadInfoContract.Presenter{

    @Override
    public void attachView(MadeCardUploadInfoContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        // The model is created on each attach; init takes the app context from mView, so it has to
        // run after super.attachView.
        mModel = new MadeCardUploadInfoRepository();
        mModel.init(mView.getAppContext());
    }

    @Override
    public void loadMadeCardInfo(WebMadeCardEntity info) {
        // checkAuditStatus later reads this card order's make type and passes it to the pay
        // screen, so it needs to be stored before submitIdInfo succeeds.
        mModel.saveMadeCardInfo(info);
    }

    @Override
    public void startUpload() {

    }

    @Override
    public void uploadImage(Bitmap bitmap, final String key) {
        // The key is passed back unchanged to every view callback so the view knows which image
        // slot a result belongs to; progress 1 marks success and -1 failure.
        mSubscriptions.add(mModel.uploadImageRequest(bitmap,key).subscribe(new Subscriber<MakeCardUploadImgRespEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showToast(R.string.upload_photo_fail);
                mView.setImageViewProgress(key,-1);
            }

            @Override
            public void onNext(MakeCardUploadImgRespEntity makeCardUploadImgRespEntity) {
                if(makeCardUploadImgRespEntity != null){
                    mView.setIdInfo(key,makeCardUploadImgRespEntity);
                    mView.setImageViewProgress(key,1);
                }else {
                    // A null body counts as failure but, unlike onError, shows no toast.
                    mView.setImageViewProgress(key,-1);
                }
            }
        }));
    }

    @Override
    public void submitIdInfo(String name,String idNo,String period,String address) {
        // The dialog opened here is not closed on success; it stays up through checkAuditStatus,
        // which dismisses it once the audit gives a final answer.
        mView.showProgressDialog(R.string.doing_ahead_audit);
        mSubscriptions.add(mModel.requestSubmitIdInfo(name,idNo,period,address).subscribe(new Subscriber<HttpRespEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                // A false return from handleThrowable means the error was left unhandled, so a
                // generic audit-failure toast is shown.
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.ahead_audit_fail);
                }
            }

            @Override
            public void onNext(HttpRespEntity httpRespEntity) {
                if(httpRespEntity != null){
                    checkAuditStatus();
                }else {
                    mView.dismissProgressDialog();
                }
            }
        }));
    }

    /**
     * Result "1" passes and opens a pay screen, "2" rejects and hands the description to the view,
     * "0" leaves the dialog up, and any other value or a null body closes it with a failure toast.
     */
    private void checkAuditStatus(){
        mSubscriptions.add(mModel.requestUploadAudit().subscribe(new Subscriber<MakeCardGetAuditRespEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.ahead_audit_fail);
                }
            }

            @Override
            public void onNext(MakeCardGetAuditRespEntity makeCardGetAuditRespEntity) {
                if(makeCardGetAuditRespEntity != null){
                    if("1".equals(makeCardGetAuditRespEntity.getResult())){
                        mView.dismissProgressDialog();
                        // Make type "1" goes to MadeCardPayActivity; any other value, null
                        // included, goes to the white-card pay screen.
                        if("1".equals(mModel.getMadeCardInfo().getMakeType())){
                            mView.startView(MadeCardPayActivity.createIntent(mView.getActivity(),mModel.getMadeCardInfo()));
                        }else {
                            mView.startView(MadeWhiteCardPayActivity.createIntent(mView.getActivity(),mModel.getMadeCardInfo()));
                        }
                    }else if("2".equals(makeCardGetAuditRespEntity.getResult())){
                        mView.dismissProgressDialog();
                        mView.onAuditResult(makeCardGetAuditRespEntity.getDesc());
                    }else if(!"0".equals(makeCardGetAuditRespEntity.getResult())){
                        // "0" is still pending: the model polls again and the dialog stays up
                        mView.dismissProgressDialog();
                        mView.showToast(R.string.ahead_audit_fail);
                    }
                }else {
                    mView.dismissProgressDialog();
                    mView.showToast(R.string.ahead_audit_fail);
                }
            }
        }));
    }

    @Override
    public void submitUpload() {
        // Unlike the ID submit, this dialog is closed in onCompleted as well as in onError.
        mView.showProgressDialog(R.string.being_canceled);
        mSubscriptions.add(mModel.requestUploadSubmit().subscribe(new Subscriber<HttpRespEntity>() {
            @Override
            public void onCompleted() {
                mView.dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.request_fail);
                }
            }

            @Override
            public void onNext(HttpRespEntity s) {
                if(s != null){
                    // A non-null reply returns to HomeActivity and finishes this view; a null body
                    // leaves the user on this screen.
                    mView.getActivity().startActivity(new Intent(mView.getAppContext(), HomeActivity.class));
                    mView.finish();
                }
            }
        }));
    }

    @Override
    public String getRecordId() {
        return mModel.getRecordId();
    }

    @Override
    public void compressUriImage(Uri uri,BitmapCallback bitmapCallback) {
        Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();
        // RGB_565 stores 2 bytes per pixel with no alpha, so a 1000x1000 photo decodes to about 2
        // MB instead of 4 MB with ARGB_8888.
        options.config = Bitmap.Config.RGB_565;
        Tiny.getInstance().source(uri).asBitmap().withOptions(options).compress(bitmapCallback);
    }

    @Override
    public void compressFileImage(File file,BitmapCallback bitmapCallback) {
        Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();
        options.config = Bitmap.Config.RGB_565;
        // Same options as compressUriImage; only the source differs, and the bitmap reaches the
        // caller through bitmapCallback.
        Tiny.getInstance().source(file).asBitmap().withOptions(options).compress(bitmapCallback);
    }
}
