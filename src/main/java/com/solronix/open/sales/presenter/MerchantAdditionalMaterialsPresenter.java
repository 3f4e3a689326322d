/*
 * Presents a merchant's supplementary-materials form: it loads saved materials, resolves and
 * uploads photos, compresses picked image files, validates, saves or submits the form, resolves a
 * chosen city and requests watermark strings for photos. attachView must run first, because it
 * creates and initialises the repository that every request method calls through mModel, and it
 * registers on RxBus; destroy unregisters. Each network request subscribes to an Observable from
 * the model, adds the Subscription to the inherited mSubscriptions and answers the view through
 * mView callbacks. A selected city can arrive either from chooseCity through the model or from a
 * web page returning through an RxBus event, which onPageBack filters by this presenter's tag.
 */
package com.solronix.open.sales.presenter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.MerchantAdditionalMaterialsContract;
import com.solronix.open.sales.entity.bus.BusEventWebPageBackEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.MerchantAdditionalInfoRespEntity;
import com.solronix.open.sales.model.MerchantAdditionalMaterialsRepository;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Declares no fields of its own; the view, the model and the subscription list are all inherited
 * from AbsPresenter.
 */
public class MerchantAdditionalMaterialsPresenter extends AbsPresenter<MerchantAdditionalMaterialsContract.View, MerchantAdditionalMaterialsContract.Model> implements MerchantAdditionalMaterialsContract.Presenter {

    public MerchantAdditionalMaterialsPresenter() {
    }

    @Override
    public void attachView(MerchantAdditionalMaterialsContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        // A new repository is built on every attach and given the application context before any
        // request method can use it.
        mModel = new MerchantAdditionalMaterialsRepository();
        mModel.init(view.getAppContext());
        // Registration is what delivers BusEventWebPageBackEntity events to onPageBack, and it is
        // paired with the unregister in destroy.
        RxBus.get().register(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        RxBus.get().unregister(this);
    }

    @Override
    public void queryAdditionalInfo() {
        // The progress bar is hidden in onNext and in onError, while onCompleted leaves it alone.
        mView.showProgressBar("\u6b63\u5728\u83b7\u53d6\u8865\u5f55\u8d44\u6599\uff0c\u8bf7\u7a0d\u5019\u2026");
        mSubscriptions.add(mModel.requestAdditionalInfo().
                subscribe(new Subscriber<HttpRespEntity<MerchantAdditionalInfoRespEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgressBar();
                        // Failures skip handleThrowable here, so the view only hears
                        // onQueryFailed.
                        mView.onQueryFailed();
                    }

                    @Override
                    public void onNext(HttpRespEntity<MerchantAdditionalInfoRespEntity> respEntity) {
                        mView.hideProgressBar();
                        // There are three outcomes: data present goes to onQueried, a response
                        // with null data shows its message in a dialog with type 2, and a null
                        // response only hides the progress bar.
                        if (respEntity != null && respEntity.getData() != null) {
                            mView.onQueried(respEntity.getData());
                        } else if (respEntity != null) {
                            mView.showDialog(respEntity.getMsg(), 2);
                        }
                    }
                })
        );
    }

    @Override
    public void loadImageUrl(int indicator) {
        // No progress bar is shown and only onNext is handled; the indicator is passed back so the
        // view knows which photo the URL belongs to.
        mSubscriptions.add(mModel.requestPhotoUrl(indicator).
                subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mView.onJustImageUrl(indicator, s);
                    }
                })
        );
    }

    @Override
    public void uploadPhoto(int indicator, Bitmap bitmap) {
        mView.showProgressBar("\u6b63\u5728\u4e0a\u4f20\u56fe\u7247\uff0c\u8bf7\u7a0d\u5019\u2026");
        // Upload success and failure both end in onPhotoUploaded for the same indicator, and a
        // null URL marks a failure after handleThrowable has run.
        mSubscriptions.add(mModel.uploadPhotoRequest(indicator, bitmap).
                subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgressBar();
                        handleThrowable(e);
                        mView.onPhotoUploaded(indicator, null);
                    }

                    @Override
                    public void onNext(String url) {
                        mView.hideProgressBar();
                        mView.onPhotoUploaded(indicator, url);
                    }
                })
        );
    }

    @Override
    public void compressImage(File file, BitmapCallback callback) {
        // Compression is handed to Tiny with the caller's callback, so the result bypasses this
        // presenter and nothing is added to mSubscriptions.
        Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();
        // RGB_565 uses half the memory per pixel of ARGB_8888
        options.config = Bitmap.Config.RGB_565;
        Tiny.getInstance().source(file)
                .asBitmap()
                .withOptions(options)
                .compress(callback);
    }

    @Override
    public boolean validateAdditionalInfo(String companyName, String userName, String businessLicence,
                                          String address, String cityName, String cityCode, String storeAddress) {
        // All seven fields are checked here; save leaves out the address and submit the company name.
        return mModel.validateAdditionalFields(companyName, userName, businessLicence, address, cityName, cityCode, storeAddress);
    }

    @Override
    public void saveAdditionalInfo(String companyName, String userName, String businessLicence,
                                   String cityName, String cityCode, String storeAddress) {
        mView.showProgressBar("\u6b63\u5728\u63d0\u4ea4\u8d44\u6599\uff0c\u8bf7\u7a0d\u5019\u2026");
        // A false result only hides the progress bar and the view is told nothing. An error hides
        // the progress bar and shows handleThrowable's message, else a generic failure toast.
        mSubscriptions.add(mModel.saveAdditionalRequest(companyName, userName, businessLicence, cityName, cityCode, storeAddress).
                subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgressBar();
                        if (!handleThrowable(e)) {
                            mView.showToast(R.string.request_fail);
                        }
                    }

                    @Override
                    public void onNext(Boolean result) {
                        mView.hideProgressBar();
                        if (result) {
                            mView.onAdditionalSucceed();
                        }
                    }
                })
        );
    }

    @Override
    public void submitAdditionalInfo(String userName, String businessLicence, String address,
                                     String cityName, String cityCode, String storeAddress) {
        mView.showProgressBar("\u6b63\u5728\u63d0\u4ea4\u8d44\u6599\uff0c\u8bf7\u7a0d\u5019\u2026");
        // Handled exactly like saveAdditionalInfo, including the shared onAdditionalSucceed, so
        // the view cannot tell from the callback which of the two requests succeeded.
        mSubscriptions.add(mModel.submitAdditionalRequest(userName, businessLicence, address, cityName, cityCode, storeAddress).
                subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgressBar();
                        if (!handleThrowable(e)) {
                            mView.showToast(R.string.request_fail);
                        }
                    }

                    @Override
                    public void onNext(Boolean result) {
                        mView.hideProgressBar();
                        if (result) {
                            mView.onAdditionalSucceed();
                        }
                    }
                })
        );
    }

    @Override
    public void chooseCity(String cityName, String cityCode) {
        // The model turns the name and code into the single string that the view receives through
        // onJustCity; only onNext is handled and no progress bar is shown.
        mSubscriptions.add(mModel.requestCityChange(cityName, cityCode).
                subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mView.onJustCity(s);
                    }
                })
        );
    }

    @Override
    public void createWatermark(int tag) {
        // The tag is echoed back with the result so the view can match the watermark to its
        // request; on failure only handleThrowable runs and the view gets no callback.
        mSubscriptions.add(mModel.requestWatermark(tag).
                subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleThrowable(e);
                    }

                    @Override
                    public void onNext(String s) {
                        mView.onCreatedWatermark(tag, s);
                    }
                })
        );
    }

    /**
     * Runs on the main thread, so it can call the view directly. Only events whose URL equals this
     * presenter's tag are used, with the result carrying the city code and the extra carrying the
     * name. Both must be non-empty, so a code with an empty name is dropped.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onPageBack(BusEventWebPageBackEntity event) {
        if (event.getUrl().equals(getTag())) {
            String cityCode = event.getResult();
            String cityName = event.getExtra();
            if (!TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(cityName)) {
                mView.onSelectedCity(cityName, cityCode);
            }
        }
    }
}
