/*
 * Wraps an int error code and a string code in one event object so both values reach subscribers
 * together; the constructor sets both, and both stay publicly mutable.
 */
package com.solronix.open.sales.entity.bus;

/**
 * 微信登录回调后EventBus事件载体
 */
public class BusEventWXLoginEntity {
    public int errCode;
    public String code;

    public BusEventWXLoginEntity(int errCode, String code) {
        this.errCode = errCode;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
