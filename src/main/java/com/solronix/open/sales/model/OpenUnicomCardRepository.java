/*
 * Builds the Unicom calls for one open-card order, each keyed by the sysOrderId of the web data
 * given to the constructor. setContact has to run before observeUploadData, since the contact
 * fields are sent as they stand and are null until it is called. observeImsi reads the card on the
 * connected device, gets an IMSI for it from the server, writes that IMSI and emits the card's
 * ICCID. observeSubmit takes that ICCID to finish the order. The upload reply is reduced to the
 * photo flags in the plain UploadDataRespEntity.
 */
package com.solronix.open.sales.model;

import com.cyrelio.sdk.IDCardItem;
import com.solronix.open.sales.contract.OpenUnicomCardContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.entity.http.req.UploadUnicomDataReqEntity;
import com.solronix.open.sales.entity.http.resp.GetUnicomAcceptOrderRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.OpenSearchRespEntity;
import com.solronix.open.sales.entity.http.resp.UploadDataRespEntity;
import com.solronix.open.sales.entity.web.WebOpenCardDataEntity;
import com.solronix.open.sales.utils.SystemInfoUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 联通开卡Model: the open-card order (OpenCardRepository) with the customer's contact, and the
 * Unicom requests for the number's state, the materials, the acceptance form, the IMSI and the
 * submission
 */
public class OpenUnicomCardRepository extends OpenCardRepository implements OpenUnicomCardContract.Model {

    /**
     * errCode of a card that took no IMSI, or gave back another
     */
    public static final String ERR_CODE_WRITE = "1";

    /**
     * The shared HttpRepository instance, which every request of this class goes through.
     */
    private final HttpRepository mHttp = HttpRepository.getInstance();
    /**
     * The contact fields stay null until setContact runs, and observeUploadData sends them as they
     * are.
     */
    private String mContactPhone;
    private String mContactEmail;
    private String mContactAddress;

    public OpenUnicomCardRepository(WebOpenCardDataEntity webData) {
        super(webData);
    }

    @Override
    public Observable<OpenSearchRespEntity> observeServiceState() {
        // The number's state is asked for by the order's sysOrderId only.
        return mHttp.checkUnicomServiceState(getWebData().getSysOrderId());
    }

    @Override
    public void setContact(String phone, String email, String address) {
        mContactPhone = phone;
        mContactEmail = email;
        mContactAddress = address;
    }

    /**
     * The materials with the contact; the photos' flags read as the open-card ones
     */
    @Override
    public Observable<UploadDataRespEntity> observeUploadData(String similarity) {
        IDCardItem identity = getIdentity();
        WebOpenCardDataEntity webData = getWebData();
        // Image names 0 to 5 come from the inherited mImageNames array. The serial number is null
        // when no device is connected. The verification method is "face" only when a similarity is
        // given: with similarity "0.92" both are sent, and with null both are null.
        return mHttp.uploadUnicomData(new UploadUnicomDataReqEntity(identity.name, identity.number, identity.address,
                mImageNames[0], mImageNames[1], mImageNames[2], mImageNames[3], mImageNames[4], mImageNames[5],
                webData.getSysOrderId(), webData.getPhoneNumber(), SystemInfoUtil.getSystemInfo(),
                DeviceManager.getInstance().getConnectedDevice() == null ? null
                        : DeviceManager.getInstance().getConnectedDevice().getSerialNumber(),
                identity.period, similarity, similarity == null ? null : "face",
                mContactPhone, mContactEmail, mContactAddress, "1", null, null))
                .map(unicom -> {
                    // Only the four image flags are copied into a new UploadDataRespEntity.
                    // Callers get the same type as the open-card upload, and the other fields of
                    // the Unicom reply are dropped.
                    UploadDataRespEntity flags = new UploadDataRespEntity();
                    flags.setImageFlag(unicom.getImageFlag());
                    flags.setBackImageFlag(unicom.getBackImageFlag());
                    flags.setHandImageFlag(unicom.getHandImageFlag());
                    flags.setLivingIdentificationImageFlag(unicom.getLivingIdentificationImageFlag());
                    return flags;
                });
    }

    @Override
    public Observable<GetUnicomAcceptOrderRespEntity> observeUnicomAcceptOrder() {
        return mHttp.requestUnicomAcceptOrder(getWebData().getSysOrderId());
    }

    /**
     * As the open-card one, with the Unicom IMSI; a card that cannot be written is reported, so
     * the server takes the IMSI back, and the error goes on
     */
    @Override
    public Observable<String> observeImsi() {
        // The device manager and the sysOrderId are read once, at call time, and the lambdas below
        // use them.
        final DeviceManager device = DeviceManager.getInstance();
        final String sysOrderId = getWebData().getSysOrderId();
        // The ICCID and the IMSI are read together when subscribed, on the io thread. Index 0
        // holds the ICCID and index 1 the IMSI, and both go to the server's IMSI request.
        return Observable.fromCallable(() -> new String[]{device.readIccid(), device.readImsi()})
                .subscribeOn(Schedulers.io())
                .flatMap(card -> mHttp.requestUnicomImsi(sysOrderId, card[0], card[1])
                        .observeOn(Schedulers.io())
                        .flatMap(imsi -> {
                            // The write is moved back onto io because the reply to the IMSI
                            // request may arrive on another thread.
                            try {
                                // The IMSI and SMSP from the server are written to the card. Only
                                // an IllegalStateException leads to the failure notice, and any
                                // other exception passes straight into the stream.
                                device.writeImsi(imsi.getImsi(), imsi.getSmsp());
                                // The ICCID is emitted, and it is what observeSubmit expects.
                                return Observable.just(card[0]);
                            } catch (IllegalStateException e) {
                                // The server is told of the failed write with ERR_CODE_WRITE, and
                                // the original exception is raised only after the notice emits. If
                                // the notice itself fails, its error is what the subscriber sees.
                                return mHttp.noticeUnicomWriteCardFail(sysOrderId, ERR_CODE_WRITE)
                                        .flatMap(noticed -> Observable.<String>error(e));
                            }
                        }))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRespEntity> observeSubmit(String iccid) {
        // The ICCID here is the one emitted by observeImsi after a successful write.
        return mHttp.submitUnicomOrder(getWebData().getSysOrderId(), iccid);
    }
}
