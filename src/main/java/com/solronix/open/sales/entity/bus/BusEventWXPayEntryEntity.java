/*
 * Event wrapping one int error code; the field is named mErrCode while the constructor and
 * accessors use errCode.
 */
package com.solronix.open.sales.entity.bus;

public class BusEventWXPayEntryEntity {
    public int mErrCode;

    public BusEventWXPayEntryEntity(int errCode) {
        this.mErrCode = errCode;
    }

    public int getErrCode() {
        return mErrCode;
    }

    public void setErrCode(int errCode) {
        this.mErrCode = errCode;
    }
}
