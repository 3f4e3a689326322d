/*
 * Drives the sign-up upload page. It forwards view requests to a SignUpUploadDataRepository model
 * and reports most results back by posting numbered messages to a Handler that the view registers.
 * Bluetooth reader work goes through the DeviceManager singleton and comes back as device events
 * in handleEvent and as read failures in handleMessage. The flags deviceWaiting, readPending and
 * identityReading carry state between scanForDevice, setDeviceConnected and those callbacks.
 * attachView must run before anything else because it creates the model and registers on RxBus;
 * destroy drops the handler, unregisters and releases the device.
 */
package com.solronix.open.sales.presenter;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.SignUpUploadDataContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.entity.DeviceEntity;
import com.solronix.open.sales.entity.bus.BusEventWebPageBackEntity;
import com.solronix.open.sales.entity.http.resp.CheckDeviceIdRespEntity;
import com.solronix.open.sales.entity.http.resp.GetInviteCodeInfoRespEntity;
import com.solronix.open.sales.model.SignUpUploadDataRepository;
import com.solronix.open.sales.view.CommonWebActivity;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 注册资料上传页面 - Presenter
 */
public class SignUpUploadDataPresenter extends AbsPresenter<SignUpUploadDataContract.View, SignUpUploadDataContract.Model> implements SignUpUploadDataContract.Presenter{

    /** 消息Handler*/
    public Handler mHandler;

    /** 身份证读取失败次数 */
    public int readFailCount = 0;

    /** 是否处于设备连接等待状态 */
    public boolean deviceWaiting = false;

    /** 设备断开次数 */
    public int disconnectCount = 0;

    /**
     * True from the moment readIdentity is called until the read ends in handleEvent (code 769) or
     * handleMessage. While it is true, a handleMessage call counts as a read failure rather than a
     * disconnect.
     */
    public boolean identityReading;

    /**
     * Set from setDeviceConnected's argument. A later connect event starts a read only while this
     * is true, and it is cleared once a read ends or is dropped.
     */
    public boolean readPending;

    /**
     * The latest read-log upload. Before a new log is started, this one is unsubscribed if it is
     * still running, so at most one log upload is live at a time.
     */
    public Subscription cardSubscription;

    /**
     * The reader whose code is the checked device id, once the scan found it.
     */
    public DeviceEntity device;

    /**
     * Runs mModel.connectDevice on the io scheduler. The subscription is kept in subscriptions like
     * every other one here.
     */
    private void preloadInBackground(){
        // The OnSubscribe only calls mModel.connectDevice and never emits, so the subscriber below
        // can only ever be reached through onError, when connectDevice throws.
        Subscription subscription = Observable.unsafeCreate(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                SignUpUploadDataPresenter.this.mModel.connectDevice();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed connect is reported as a disconnected device, like other errors outside a read.
                if( mHandler != null ){
                    mHandler.sendEmptyMessage(529);
                }
            }

            @Override
            public void onNext(Object s) {

            }
        });
        mSubscriptions.add(subscription);
    }

    @Override
    public int getMerchantType() {
        return mModel.getMerchantType();
    }

    @Override
    public Map<String, ?> getExtraMap() {
        return mModel.getExtraMap();
    }

    @Override
    public CheckDeviceIdRespEntity getCheckDeviceIdResult() {
        return mModel.getCheckDeviceIdResult();
    }

    @Override
    public void queryInviteCode() {
        Subscription sub = mModel.queryInviteCode()
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String inviteCode) {
                        // An empty or null code is not forwarded, so the view gets 518 only with a
                        // usable invite code as obj.
                        if( !TextUtils.isEmpty(inviteCode) && mHandler != null ){
                            Message message = mHandler.obtainMessage();
                            message.what = 518;
                            message.obj = inviteCode;
                            mHandler.sendMessage(message);
                        }
                    }
                });
        mSubscriptions.add(sub);
    }

    @Override
    public void checkInviteCode(String inviteCode) {
        // The view learns the outcome only through message 531, whose obj is the Boolean result. A
        // stream error still sends 531, with false, after handleThrowable has run.
        Subscription subscription = this.mModel.checkInviteCode(inviteCode).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                handleThrowable(e);
                if( mHandler != null ){
                    Message message = mHandler.obtainMessage();
                    message.what = 531;
                    message.obj = false;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onNext(Boolean valid) {
                if( mHandler != null ){
                    Message message = mHandler.obtainMessage();
                    message.what = 531;
                    message.obj = valid;
                    mHandler.sendMessage(message);
                }
            }
        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void restartSignUp() {
        // Auto-connect stays off while the page is open, matching attachView; destroy turns it
        // back on.
        DeviceManager.getInstance().setAutoConnect( false );
        mModel.clearSignUpData();
    }

    @Override
    public GetInviteCodeInfoRespEntity getInviteCodeInfo() {
        return mModel.getInviteCodeInfo();
    }

    @Override
    public String getInviteCode() {
        return mModel.getInviteCode();
    }

    @Override
    public void uploadPhoto(final int type, Bitmap bitmap) {
        // The photo type is echoed as message.obj so the view can tell which photo finished. Code
        // 512 means the model emitted true; 513 is sent when it emitted false or when the stream
        // failed.
        final Subscription sub = this.mModel.uploadPhoto(type, bitmap).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                handleThrowable(e);
                if( mHandler != null ){
                    Message message = mHandler.obtainMessage();
                    message.what = 513;
                    message.obj = type;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onNext(Boolean uploaded) {
                if( uploaded ){
                    if( mHandler == null ){
                        return;
                    }
                    Message message = mHandler.obtainMessage();
                    message.what = 512;
                    message.obj = type;
                    mHandler.sendMessage(message);
                }else{
                    if( mHandler == null ){
                        return;
                    }
                    Message message = mHandler.obtainMessage();
                    message.what = 513;
                    message.obj = type;
                    mHandler.sendMessage(message);
                }
            }
        });
        mSubscriptions.add(sub);
    }

    @Override
    public void handleEvent(int tag, Object object) {
        // After destroy has cleared mHandler, every device event is ignored, including the ones
        // that would only update state.
        if( mHandler == null ){
            return;
        }

        switch (tag){
            case Constant.DeviceCode.deviceCode513:
                // A connect event only counts while scanForDevice has put the presenter into the
                // waiting state.
                if( !this.deviceWaiting ){
                    return;
                }
                this.disconnectCount = 0;
                this.mView.dismissDeviceIsDisConnectedDialog();
                this.mModel.deviceConnected();
                this.mHandler.sendEmptyMessage(528);

                // A read starts on connect only on step 1, with no read already running and a read
                // requested earlier through setDeviceConnected. Example: the user asks to read
                // while disconnected, readPending becomes true, the reader connects, and the read
                // starts here. In every other case both read flags are cleared.
                if( mView.getCurrentStep()== 1 && !this.identityReading && this.readPending ){
                    this.mView.showProgressDialog(R.string.try_to_read_identity);
                    DeviceManager.getInstance().readIdentity();
                    this.identityReading = true;
                } else {
                    this.identityReading = false;
                    this.readPending = false;
                }
                // Clearing the waiting state means later connect, scan or 258 events are ignored
                // until scanForDevice runs again.
                this.deviceWaiting = false;
                break;
            case Constant.DeviceCode.deviceCode259:
                if( !mModel.isBleConnected() && deviceWaiting){
                    // The 40 s timeout posted by scanForDevice is removed before 520 is sent, so the
                    // view gets 520 once and not again when the timer runs out.
                    mHandler.removeMessages(520);
                    mHandler.sendEmptyMessage(520);
                }
                break;
            case Constant.DeviceCode.deviceCode257:
                if( object instanceof DeviceEntity ){
                    // Only a device that the model matches against the checked id is kept. Its
                    // timeout is cancelled so 520 does not follow 521.
                    if( this.deviceWaiting && this.mModel.isDeviceMatch((DeviceEntity) object)) {
                        this.device = (DeviceEntity) object;
                        mHandler.removeMessages(520);
                        mHandler.sendEmptyMessage(521);
                    }
                }
                break;
            case Constant.DeviceCode.deviceCode258:
                if( deviceWaiting ) {
                    mHandler.sendEmptyMessage(519);
                }
                break;
            case Constant.DeviceCode.deviceCode769:
                // A successful read resets the failure streak counted in handleMessage.
                readFailCount = 0;
                mView.dismissProgressDialog();
                mModel.handleResult(object);
                // A success log ("1") is uploaded only when this presenter started the read; a
                // result arriving while identityReading is false is still handled and still
                // produces 533.
                if( this.identityReading ){
                    if (cardSubscription != null && !cardSubscription.isUnsubscribed()) {
                        cardSubscription.unsubscribe();
                    }
                    this.cardSubscription = mModel.uploadReadLog("1", "");
                    mSubscriptions.add(this.cardSubscription);
                }
                this.identityReading = false;
                mHandler.sendEmptyMessage(533);
                this.readPending = false;
                break;
            case Constant.DeviceCode.deviceCode514:
                // Consecutive disconnects are counted until a connect event resets them. Example:
                // the 1st to 3rd disconnects send 529; the 4th makes the count 4, which is greater
                // than 3, so 536 is sent and the count restarts at 0.
                disconnectCount++;
                this.mModel.deviceDisconnected();
                if (disconnectCount > 3) {
                    disconnectCount = 0;
                    mHandler.sendEmptyMessage(536);
                } else {
                    mHandler.sendEmptyMessage(529);
                }
                deviceWaiting = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(int tag, String msg) {
        // With no read under way, any device message is passed on to the view as 529.
        if( this.identityReading ){
            mView.dismissProgressDialog();
            if (mHandler != null ){
                // The counter is only raised while a handler is registered. Example: failures 1
                // and 2 show the device's own message and send 534; failure 3 pushes the count
                // past 2, shows the fixed restart hint instead, and resets the count to 0.
                readFailCount++;
                if (readFailCount > 2) {
                    readFailCount = 0;
                    mView.showToast("无法读取，请尝试重启设备和手机蓝牙");
                } else {
                    mView.showToast(msg);
                    mHandler.sendEmptyMessage(534);
                }
            }

            // 以下错误码跳过 bindDevice
            if (tag != -4 && tag != -2 && tag != -8 && tag != -3) {
                // For any tag other than -4, -2, -8 and -3, a failure log ("0") carrying the
                // message text is uploaded, replacing a still-running earlier log.
                if (cardSubscription != null && !cardSubscription.isUnsubscribed()) {
                    cardSubscription.unsubscribe();
                }
                this.cardSubscription = mModel.uploadReadLog("0", msg);
                mSubscriptions.add(this.cardSubscription);
            }
            this.identityReading = false;
            this.readPending = false;
        } else {
            if( mHandler != null ) {
                mHandler.sendEmptyMessage(529);
            }
        }
    }

    @Override
    public void saveSignUpInfo(int merchantType, String name, String phone, String inviteCode, String deviceId) {
        mModel.saveSignUpInfo(merchantType, name, phone, inviteCode, deviceId);
        // The view moves to step two right after the model stores the data, with no check of the
        // save result.
        mView.onGoStepTwo(merchantType);
    }

    @Override
    public void compressPhoto(File file, BitmapCallback callback) {
        Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();
        // RGB_565 stores 2 bytes per pixel with no alpha channel, half the memory of ARGB_8888.
        // The compressed bitmap is delivered asynchronously to the caller's callback.
        options.config = Bitmap.Config.RGB_565;
        Tiny.getInstance().source(file).asBitmap().withOptions(options).compress(callback);
    }

    @Override
    public void compressPhoto(Bitmap bitmap, BitmapCallback callback) {
        Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();
        options.config = Bitmap.Config.RGB_565;
        Tiny.getInstance().source(bitmap).asBitmap().withOptions(options).compress(callback);
    }

    @Override
    public void registerHandler(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void attachView(SignUpUploadDataContract.View view, @Nullable Bundle bundle) {
        super.attachView(view, bundle);
        // mModel is created here rather than injected. mModel.init reads mView, so this has to
        // follow super.attachView.
        mModel = new SignUpUploadDataRepository();
        mModel.init(mView.getAppContext());

        // Device type 1 is set and auto-connect turned off for as long as the page is attached;
        // destroy reverses the auto-connect setting.
        DeviceManager.getInstance().setDeviceType( 1 );
        DeviceManager.getInstance().setAutoConnect( false );
        // Registering on RxBus is what lets onPageBack receive the city page's result.
        RxBus.get().register(this);
    }

    @Override
    public void signUp(String name, String companyName, String idNumber, String idAddress, String storeAddress) {
        this.mView.showProgressDialog(R.string.uploading_sign_up_data);
        Subscription subscription = this.mModel.signUp(name, companyName, idNumber, idAddress, storeAddress)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissProgressDialog();
                        // A failure is shown only when handleThrowable returns false. The progress
                        // dialog is dismissed on both paths.
                        if( !handleThrowable(e) ){
                            mView.onSignUpFail();
                        }
                    }

                    @Override
                    public void onNext(Boolean success) {
                        mView.dismissProgressDialog();
                        if( success ){
                            mView.onSignUpSuccess();
                        }else{
                            mView.onSignUpFail();
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public File getPhotoFile() {
        return mModel.getPhotoFile();
    }

    @Override
    public void destroy() {
        super.destroy();
        // The handler is cleared first, so callbacks that arrive after this post nothing; every
        // sender checks for null before posting.
        mHandler = null;
        RxBus.get().unregister( this );
        DeviceManager.getInstance().release();
        DeviceManager.getInstance().setAutoConnect( true );
    }

    @Override
    public String getDeviceId() {
        return mModel.getDeviceId();
    }

    @Override
    public void goSelectCity() {
        Subscription subscription = this.mModel.getSelectCityUrl().subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String url) {
                // getTag() is passed as the page key; onPageBack compares the returned event's url
                // with the same tag to pick out this page's result.
                mView.goSelectCity(CommonWebActivity.createIntent(mView.getAppContext(), getTag(), "选择城市", url, false));
            }
        });
        mSubscriptions.add(subscription);
    }

    @Override
    public String getName() {
        return mModel.getName();
    }

    @Override
    public String getAddress() {
        return mModel.getAddress();
    }

    @Override
    public String getNumber() {
        return mModel.getNumber();
    }

    @Override
    public boolean isDeviceConnected() {
        return mModel.isDeviceConnected();
    }

    @Override
    public boolean isPhotoReady() {
        return mModel.isPhotoReady();
    }

    @Override
    public boolean isUploadReady() {
        return mModel.isUploadReady();
    }

    @Override
    public boolean isBleConnected() {
        return mModel.isBleConnected();
    }

    @Override
    public void setDeviceConnected(boolean isSuccess) {
        // The argument is stored only as the read request. When the reader is not connected, the
        // read is put off until the connect event in handleEvent. A new connect to the device
        // found by the scan is started only if one is not already in progress; with no scan match,
        // device is still null here.
        this.readPending = isSuccess;
        if( !DeviceManager.getInstance().isConnected() ){
            mView.showDeviceIsDisConnectedDialog();
            if(!DeviceManager.getInstance().isConnecting(this.device)) {
                DeviceManager.getInstance().connect(this.device);
            }
        } else {
            mView.showProgressDialog(R.string.try_to_read_identity);
            DeviceManager.getInstance().readIdentity();
            this.identityReading = true;
        }
    }

    @Override
    public void scanForDevice() {
        // The waiting flag has to be set before scanning; scan and connect events in handleEvent
        // are dropped while it is false.
        this.deviceWaiting = true;
        DeviceManager.getInstance().startScan();
        if( mHandler != null){
            // A 40 000 ms (40 s) timeout message 520 is queued. handleEvent removes it when a
            // matching device is found or the scan ends early without a BLE connection.
            mHandler.sendEmptyMessageDelayed(520, 1000 * 40);
        }
    }

    @Override
    public void connectDevice() {
        Subscription subscription = mView.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Boolean success) {
                    // Without location permission a toast is shown and no connect is tried; with
                    // it, 530 is posted before the background connect starts.
                    if (!success) {
                        mView.showToast(R.string.have_no_location_permission);
                    } else {
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(530);
                        }

                        preloadInBackground();
                    }
                }
            });
        mSubscriptions.add(subscription);
    }

    @Override
    public void selectCity(String inviteCode) {
        // Same check as checkInviteCode, but answered with code 532 so the view can tell the
        // city-selection path apart from the plain invite-code check.
        Subscription sub = this.mModel.checkInviteCode(inviteCode).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                handleThrowable(e);
                if( mHandler != null ){
                    Message message = mHandler.obtainMessage();
                    message.what = 532;
                    message.obj = false;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onNext(Boolean valid) {
                if( mHandler != null ){
                    Message message = mHandler.obtainMessage();
                    message.what = 532;
                    message.obj = valid;
                    mHandler.sendMessage(message);
                }
            }
        });
        mSubscriptions.add(sub);
    }

    public void refresh() {
    }

    @Override
    public void stopReadCard() {
        // The page is gone: a read under way is stopped, and no later connect starts one.
        this.identityReading = false;
        this.readPending = false;
        // release is also called in destroy, so the device is released twice when both run.
        DeviceManager.getInstance().release();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onPageBack(BusEventWebPageBackEntity eventWebPageBackEntity) {
        // Events from web pages opened under other tags are ignored.
        if (eventWebPageBackEntity.getUrl().equals(getTag())) {
            String cityCode = eventWebPageBackEntity.getResult();
            String cityName = eventWebPageBackEntity.getExtra();
            // The city is saved only if the city code and the city name are both non-empty.
            if (TextUtils.isEmpty(cityCode) || TextUtils.isEmpty(cityName)){
                return;
            }
            // The name is passed first and the code second here, the reverse of their order in the
            // event.
            this.mModel.onSelectedCity(cityName, cityCode);
            if (mHandler != null){
                Message message = mHandler.obtainMessage();
                message.what = 515;
                message.obj = cityName;
                mHandler.sendMessage(message);
            }
        }
    }

    @Override
    public void checkDeviceId(final String deviceId) {
        this.mView.showProgressDialog(R.string.checking_device_id);
        Subscription sub = mModel.checkDeviceId(deviceId).subscribe(new Subscriber<Pair<Byte, String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                // A failure is reported as 517 with no obj, and only when handleThrowable returns
                // false.
                if(!handleThrowable(e)){
                    if( mHandler != null ){
                        Message message = mHandler.obtainMessage();
                        message.what = 517;
                        mHandler.sendMessage(message);
                    }
                }
            }

            @Override
            public void onNext(Pair<Byte, String> p) {
                mView.dismissProgressDialog();
                // A non-zero status byte passes the check and sends 516 with the entered id. Zero
                // sends 517 with the model's accompanying text as obj.
                if( p.first != 0) {
                    if( mHandler != null ){
                        Message message = mHandler.obtainMessage();
                        message.what = 516;
                        message.obj = deviceId;
                        mHandler.sendMessage(message);
                    }
                }else {
                    if( mHandler != null ){
                        Message message = mHandler.obtainMessage();
                        message.what = 517;
                        message.obj = p.second;
                        mHandler.sendMessage(message);
                    }
                }
            }
        });
        mSubscriptions.add(sub);
    }
}
