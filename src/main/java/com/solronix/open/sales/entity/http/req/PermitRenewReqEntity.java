/*
 * Wraps a single signature image string for a request; the constructor sets it and the accessors
 * only read or replace it without checks.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 资费限制重置请求上报签名
 *
 */

public class PermitRenewReqEntity extends HttpBaseReqEntity {
    public String signImg;

    public PermitRenewReqEntity(String signImg) {
        this.signImg = signImg;
    }

    public String getSignImg() {
        return signImg;
    }

    public void setSignImg(String signImg) {
        this.signImg = signImg;
    }
}
