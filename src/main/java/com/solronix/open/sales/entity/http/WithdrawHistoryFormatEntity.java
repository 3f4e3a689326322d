/*
 * Holds one withdrawal history row shaped for a list item: time, order number, income or expense
 * type, amount, paying account, status and order id. The seven-argument constructor is the only
 * way to build one, so every row starts fully set; setters and public fields allow later edits.
 */
package com.solronix.open.sales.entity.http;

/**
 * 本地封装的WithdrawHistoryEntity，主要针对item进行优化
 */
public class WithdrawHistoryFormatEntity {
    // time :发起提现时间
    public String time;
    /*** 订单号*/
    public String orderNum;
    /*** 类型：支出/收入*/
    public String type;
    /*** 金额*/
    public String money;
    /*** 打款账户*/
    public String expenditureAccount;
    /*** 打款状态*/
    public String orderStatus;
    /*** 订单id*/
    public String orderId;

    /**
     * All seven parameters are Strings, so swapped arguments compile without error; orderNum and
     * orderId are separate values, and each must go in its own slot.
     */
    public WithdrawHistoryFormatEntity(String time, String orderNum, String type, String money, String expenditureAccount, String orderStatus, String orderId) {
        this.time = time;
        this.orderNum = orderNum;
        this.type = type;
        this.money = money;
        this.expenditureAccount = expenditureAccount;
        this.orderStatus = orderStatus;
        this.orderId = orderId;
    }

    public String getExpenditureAccount() {
        return expenditureAccount;
    }

    public String getMoney() {
        return money;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setExpenditureAccount(String expenditureAccount) {
        this.expenditureAccount = expenditureAccount;
    }

    /**
     * The amount stays text; no formatting or sign is applied here based on the income or expense
     * type.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }
}
