/*
 * Describes one bus-card recharge transaction and makes it Parcelable so it can be passed between
 * Android components. writeToParcel writes the twelve String fields in a fixed order. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Status and
 * payment-channel codes are string constants that callers compare against orderStatus and
 * payChannel.
 */
package com.solronix.open.sales.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 公交卡充值交易记录实体
 */
public class BusCardRechargesEntity implements Parcelable {

    /**
     * These are the payment-channel codes for payChannel. Compare them with equals, since the
     * values are Strings.
     */
    public static final String PAY_CHANNEL_SOLRONIX = "1";
    public static final String PAY_CHANNEL_WECHAT = "2";
    public static final String PAY_CHANNEL_ALI = "3";

    /**
     * These are the order-status codes for orderStatus, following the numbering in that field's
     * comment. FAILED has the same text as PAY_CHANNEL_ALI, so compare each constant only against
     * the field it belongs to.
     */
    public static final String PAY_STATE_FAILED = "3";
    public static final String PAY_STATE_SUCCEED = "2";
    public static final String PAY_STATE_INIT = "1";
    public static final String PAY_STATE_WAIT = "4";

    /**
     * id
     */
    public String id;

    /**
     * 订单号
     */
    public String orderId;

    /**
     * 外部订单号
     */
    public String outOrderNo;

    /**
     * 支付交易号
     */
    public String transactionIdPay;

    /**
     * 公交卡序列号
     */
    public String busCardNo;

    /**
     * 充值金额
     */
    public String tradeFee;

    /**
     * 订单状态。1-交易初始化；2-付款成功；3-付款失败; 4-待付款;
     */
    public String orderStatus;

    /**
     * 创建时间
     */
    public String createTime;

    /**
     * 付款完成时间
     */
    public String payTime;

    /**
     * 订单关闭时间
     */
    public String closeTime;

    /**
     * 系统订单号
     */
    public String sysOrderIdPay;

    /**
     * 支付渠道，取值见 PAY_CHANNEL_* 常量
     */
    public String payChannel;


    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one method without the other shifts every later value into the wrong
     * field. This is the only declared constructor, so new instances are built from a Parcel.
     */
    public BusCardRechargesEntity(Parcel in) {
        id = in.readString();
        orderId = in.readString();
        outOrderNo = in.readString();
        transactionIdPay = in.readString();
        busCardNo = in.readString();
        tradeFee = in.readString();
        orderStatus = in.readString();
        createTime = in.readString();
        payTime = in.readString();
        closeTime = in.readString();
        sysOrderIdPay = in.readString();
        payChannel = in.readString();
    }

    /**
     * The flags argument is ignored and each field is written as a String. A null field is written
     * so that readString returns null for it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(orderId);
        dest.writeString(outOrderNo);
        dest.writeString(transactionIdPay);
        dest.writeString(busCardNo);
        dest.writeString(tradeFee);
        dest.writeString(orderStatus);
        dest.writeString(createTime);
        dest.writeString(payTime);
        dest.writeString(closeTime);
        dest.writeString(sysOrderIdPay);
        dest.writeString(payChannel);
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this static field to rebuild instances. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<BusCardRechargesEntity> CREATOR = new Creator<BusCardRechargesEntity>() {
        @Override
        public BusCardRechargesEntity createFromParcel(Parcel source) {
            return new BusCardRechargesEntity(source);
        }

        @Override
        public BusCardRechargesEntity[] newArray(int size) {
            return new BusCardRechargesEntity[size];
        }
    };

    public String getBusCardNo() {
        return busCardNo;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOutOrderNo() {
        return outOrderNo;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getSysOrderIdPay() {
        return sysOrderIdPay;
    }

    public String getTradeFee() {
        return tradeFee;
    }

    public String getTransactionIdPay() {
        return transactionIdPay;
    }

    public void setBusCardNo(String busCardNo) {
        this.busCardNo = busCardNo;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setSysOrderIdPay(String sysOrderIdPay) {
        this.sysOrderIdPay = sysOrderIdPay;
    }

    /**
     * The amount is stored as text with no format check.
     */
    public void setTradeFee(String tradeFee) {
        this.tradeFee = tradeFee;
    }

    public void setTransactionIdPay(String transactionIdPay) {
        this.transactionIdPay = transactionIdPay;
    }
}
