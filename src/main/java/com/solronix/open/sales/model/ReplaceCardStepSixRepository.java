/*
 * Gets an IMSI for a replacement card, writes it to the card on the reader, and then submits the
 * order. getImsi must run first, because it stores the sysOrderId that writeCardData submits. init
 * must also run, since the error messages come from the stored Context. writeCardTime uploads a
 * list of write timings on its own.
 */
package com.solronix.open.sales.model;

import android.content.Context;

import com.solronix.open.sales.R;
import com.solronix.open.sales.api.ReplaceCardGetImsiService;
import com.solronix.open.sales.api.ReplaceCardSubmitOrderService;
import com.solronix.open.sales.api.WriteCardTimeService;
import com.solronix.open.sales.contract.ReplaceCardStepSixContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.entity.http.WriteCardTimeEntity;
import com.solronix.open.sales.entity.http.req.GetImsiReqEntity;
import com.solronix.open.sales.entity.http.req.OrderSubmitReqEntity;
import com.solronix.open.sales.entity.http.req.UploadWriteCardTimeReqEntity;
import com.solronix.open.sales.entity.http.resp.GetImsiRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 补卡 - 步骤六: 为新卡取IMSI, 写入读卡器上的新卡后提交订单
 */
public class ReplaceCardStepSixRepository implements ReplaceCardStepSixContract.Model {

    private final HttpRepository http = HttpRepository.getInstance();
    /**
     * Used only for the error strings in writeCardData, so it must be set by init before that
     * call.
     */
    private Context mContext;
    /**
     * The order getImsi asked an IMSI for; writeCardData submits it
     */
    private String mOrderId;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void destroy() {
    }

    @Override
    public Observable<HttpRespEntity<GetImsiRespEntity>> getImsi(String iccid, String sysOrderId) {
        // The order id is stored before the request is made, so it is kept even if the request
        // fails.
        mOrderId = sysOrderId;
        // The ICCID of the new card is sent with the order, and the last two request fields are
        // null.
        return http.parseSuccess(http.create(ReplaceCardGetImsiService.class).get(http.toBody(new GetImsiReqEntity(sysOrderId, iccid, null, null))),
                GetImsiRespEntity.class);
    }

    @Override
    public Observable<HttpRespEntity> writeCardTime(List<WriteCardTimeEntity> list) {
        // The timing list goes up in one request, and the cast only drops the type argument of the
        // parsed entity.
        return http.<Object>parse(http.create(WriteCardTimeService.class).submit(http.toBody(new UploadWriteCardTimeReqEntity(list))),
                Object.class).map(entity -> (HttpRespEntity) entity);
    }

    /**
     * Writes the IMSI onto the card on the reader, which must still be the card of that ICCID, and
     * reads it back; then the order is submitted with the card.
     */
    @Override
    public Observable<HttpRespEntity> writeCardData(final String iccid, final String imsi) {
        return Observable.fromCallable(() -> {
            DeviceManager device = DeviceManager.getInstance();
            // A different card on the reader stops the write. For example, if the ICCID passed in
            // is not the one read now, the card-changed message is thrown before anything is
            // written.
            if (!iccid.equals(device.readIccid())) {
                throw new IllegalStateException(mContext.getString(R.string.replace_card_card_changed));
            }
            // No SMSP is written here, only the IMSI.
            device.writeImsi(imsi, null);
            // The IMSI is read back, and a mismatch raises the not-written message without
            // submitting the order.
            if (!imsi.equals(device.readImsi())) {
                throw new IllegalStateException(mContext.getString(R.string.replace_card_imsi_not_written));
            }
            // The checked ICCID is emitted, and it is submitted together with the order id that
            // getImsi stored.
            return iccid;
        }).subscribeOn(Schedulers.io())
                .flatMap(written -> http.<Object>parseSuccess(http.create(ReplaceCardSubmitOrderService.class)
                        .submit(http.toBody(new OrderSubmitReqEntity(mOrderId, written))), Object.class))
                .map(entity -> (HttpRespEntity) entity)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
