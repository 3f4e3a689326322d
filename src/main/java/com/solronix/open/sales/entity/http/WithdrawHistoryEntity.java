/*
 * Carries one withdrawal or deposit history record as eight string fields. It has only the default
 * constructor, so it is filled field by field, through setters or the public fields, and any field
 * left unset stays null.
 */
package com.solronix.open.sales.entity.http;

/**
 * 提现历史记录列表Entity
 */
public class WithdrawHistoryEntity {
    /*
    * fee :发起提现金额
    * feeRemain : 提现结果金额
    * orderId : 订单号
    * orderStatus : 提现订单状态：0提现申请，1提现成功，2提现失败，3提现中
    * shortName : 连连提现通道，如果是富友则返回空
    * takeName : 通道名
    * time : 提现时间
    * type : 0体现 1存入
    * */
    public String fee;
    public String feeRemain;
    public String orderId;
    /**
     * Kept as the raw code text; mapping it to a meaning is up to whoever reads this object, and
     * an unknown code is stored unchanged.
     */
    public String orderStatus;
    /**
     * This can be empty, so callers that show it should not assume a channel name is present.
     */
    public String shortName;
    public String takeName;
    public String time;
    public String type;

    public String getFee() {
        return fee;
    }

    public String getFeeRemain() {
        return feeRemain;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getShortName() {
        return shortName;
    }

    public String getTakeName() {
        return takeName;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFeeRemain(String feeRemain) {
        this.feeRemain = feeRemain;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setTakeName(String takeName) {
        this.takeName = takeName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }
}
