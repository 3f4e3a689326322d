/*
 * Backs step three of card replacement by forwarding photo, video and ID-verification requests to
 * HttpRepository and by recording card-reader reads. init must run before getDeviceId or
 * readCardInfo, since both go through dbSource, which is null until then. readCardInfo saves a new
 * read log locally on an io thread, reads back every stored log, uploads that list, and writes the
 * same list back to the database only when the server answers with the success code. Its
 * subscriber discards every value and error, so the caller gets only a Subscription it can cancel.
 */
package com.solronix.open.sales.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.ReplaceCardStepThreeContract;
import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.entity.DeviceEntity;
import com.solronix.open.sales.entity.http.ReaderReadLogEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.UploadPhotoRespEntity;
import com.solronix.open.sales.entity.http.resp.VerifyIDCardRespEntity;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ReplaceCardStepThreeRepository implements ReplaceCardStepThreeContract.Model {
    /**
     * Set by init from the shared CommDbSource instance; null until init has been called.
     */
    private CommDbSource dbSource;

    /**
     * 初始化<br>
     *
     * @param context {@link Context}
     */
    @Override
    public void init(Context context) {
        this.dbSource = CommDbSource.getInstance(context);
    }

    /**
     * 资源回收
     */
    @Override
    public void destroy() {
    }

    /**
     * 获取本地保存的注册名
     *
     * @return 注册名 {@link String}
     */
    @Override
    public String getDeviceId() {
        // Reads the registration name from the database, so init must have run first.
        return this.dbSource.getRegName();
    }

    /**
     * 上传换卡过程中照片<br>
     * imgType 0~3 依次对应上传类型 "1"~"4"，其余为 "0"
     *
     * @param bitmap 位图对象 {@link Bitmap}
     * @return Observable {@link UploadPhotoRespEntity}
     **/
    @Override
    public Observable<UploadPhotoRespEntity> uploadPhoto(String phone, int imgType, Bitmap bitmap) {
        String iType;
        // Maps the zero-based image index to the server's upload type: for example, imgType 2
        // becomes "3", while -1 or 4 falls to the default "0".
        switch (imgType) {
            case 0:
                iType = "1";
                break;
            case 1:
                iType = "2";
                break;
            case 2:
                iType = "3";
                break;
            case 3:
                iType = "4";
                break;
            default:
                iType = "0";
        }
        return HttpRepository.getInstance().uploadReplaceCardPhoto(phone, iType, bitmap);
    }

    /***
     * 上传视频数据<br>
     *
     * @param phone 号码 {@link String}
     * @param video 视频数据
     * @return Observable {@link UploadPhotoRespEntity}
     */
    @Override
    public Observable<UploadPhotoRespEntity> uploadPhoto(String phone, byte[] video) {
        // The video bytes and number are passed straight to the video upload, with no local
        // checks.
        return HttpRepository.getInstance().uploadReplaceCardVideo(phone, video);
    }

    /**
     * 提交身份证校验信息<br>
     *
     * @return Observable {@link VerifyIDCardRespEntity}
     **/
    @Override
    public Observable<VerifyIDCardRespEntity> verifyIdCard(String name, String id, String address, String validity, String phone, String papersType) {
        return HttpRepository.getInstance().verifyIdCard(name, id, address, validity, phone, papersType);
    }

    /**
     * 读卡信息再次上报<br>
     * 先保存到本地，再上报本地保存的全部读卡记录
     *
     * @param userName 用户姓名 {@link String}
     * @param idCard   身份证号码 {@link String}
     * @param mobile   手机号码  {@link String}
     * @param iccid    卡号  {@link String}
     */
    @Override
    public Subscription readCardInfo(final String userName, final String idCard, final String mobile, final String iccid) {
        // Everything up to the upload runs on Schedulers.io() because of the subscribeOn below, so
        // the database work and the request stay off the caller's thread.
        return Observable.unsafeCreate(new Observable.OnSubscribe<List<ReaderReadLogEntity>>() {
            @Override
            public void call(Subscriber<? super List<ReaderReadLogEntity>> subscriber) {
                // With no reader connected, a null list is emitted, so the flatMap below returns
                // an empty Observable and nothing is saved or uploaded.
                if (!DeviceManager.getInstance().isConnected()) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }

                DeviceEntity entity = DeviceManager.getInstance().getConnectedDevice();
                // Defaults are connectType "0" with an empty device code, kept when there is no
                // connected device entity or the connect type is neither 1 nor 2; type 1 maps to
                // "1" and type 2 maps to "3".
                String connectType = "0", deviceCode = "";
                if (null != entity) {
                    int tp = DeviceManager.getInstance().getConnectType();
                    if (1 == tp) {
                        connectType = "1";
                        deviceCode = entity.getDeviceCode();
                    } else if (2 == tp) {
                        connectType = "3";
                        deviceCode = entity.getDeviceCode();
                    }
                }
                // The current time in milliseconds is the first field of the log; the read's result
                // is the holder's name, the order the iccid given.
                ReaderReadLogEntity readLog = new ReaderReadLogEntity(String.valueOf(System.currentTimeMillis()), deviceCode, connectType,
                        userName, "", iccid, "5", idCard, mobile);
                // On a successful save, the whole stored log list is emitted, not just the new
                // entry, so earlier records are uploaded again; a failed save emits null and skips
                // the upload.
                if (dbSource.saveReaderReadLog(readLog)) {
                    subscriber.onNext(dbSource.getReaderReadLogs());
                } else {
                    subscriber.onNext(null);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Func1<List<ReaderReadLogEntity>, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(final List<ReaderReadLogEntity> logs) {
                // A null or empty list yields Observable.empty(), which completes without emitting
                // anything.
                if (null != logs && !logs.isEmpty()) {
                    return HttpRepository.getInstance().uploadReaderReadLogs(logs).map(new Func1<HttpRespEntity, Boolean>() {
                        @Override
                        public Boolean call(HttpRespEntity entity) {
                            boolean isSuc = false;
                            // Only a non-null response whose code equals
                            // Constant.RespCode.respSuccess200 makes the uploaded list be written
                            // back through saveReaderReadLogs; any other response emits false and
                            // leaves the database unchanged.
                            if (null != entity && TextUtils.equals(entity.getCode(), Constant.RespCode.respSuccess200)) {
                                dbSource.saveReaderReadLogs(logs);
                                isSuc = true;
                            }
                            return isSuc;
                        }
                    });
                } else {
                    return Observable.empty();
                }
            }
        }).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

            }
        });
    }
}
