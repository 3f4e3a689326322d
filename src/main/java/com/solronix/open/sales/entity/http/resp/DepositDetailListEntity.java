/*
 * Holds one item of the deposit-detail list as eight public String fields with getters and
 * setters. The type code (1 to 5 per its note) decides which of orderId, endTime, bond and desc
 * are meant to be shown, but this class does no such filtering and returns every field as stored.
 * payType is another raw code, and the level names before and after a change are plain text.
 */
package com.solronix.open.sales.entity.http.resp;

/**
 * Description: 现金保证金明细 显示Entity{@link DepositDetailRespEntity#getList()}item<br>
 */

public class DepositDetailListEntity {

    /**
     * 开卡费后充费保证金关联单ID，押金缴纳、共建不用显示该字段
     */
    public String orderId;

    /**
     * 修改时间（类型为修改级别，显示修改成了什么级别，类型为押金、付款方式、共建，不显示该字段）
     */
    public String endTime;

    /**
     * 保证金数值，类型为开卡费后充费的保证金上面有关联单，类型为修改级别不显示该数字
     */
    public String bond;

    /**
     * 类型（1、押金 2、转级别 3、修改付款方式 4、开卡费后充费 5、共建）
     */
    public String type;

    /**
     * 新欧卡达到的门槛对应的级别
     */
    public String laterLevelName;
    /**
     * 付款方式（1原级别小写  2原级别大写  3共建专区小写   4共建专区大写）
     */
    public String payType;

    /**
     * 保证金描述（类型为修改级别，显示修改成了什么级别，类型为押金、付款方式、共建，显示缴纳或者退还的什么钱）
     */
    public String desc;
    /**
     * 原级别名字
     */
    public String beforeLevelName;

    public String getBeforeLevelName() {
        return beforeLevelName;
    }

    public String getBond() {
        return bond;
    }

    public String getDesc() {
        return desc;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLaterLevelName() {
        return laterLevelName;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns the raw payment-method code and does not map it to a label.
     */
    public String getPayType() {
        return payType;
    }

    /**
     * Returns the raw type code. Deciding which fields apply to that type is left to the caller.
     */
    public String getType() {
        return type;
    }

    public void setBeforeLevelName(String beforeLevelName) {
        this.beforeLevelName = beforeLevelName;
    }

    public void setBond(String bond) {
        this.bond = bond;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLaterLevelName(String laterLevelName) {
        this.laterLevelName = laterLevelName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
