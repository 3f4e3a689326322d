/*
 * Wraps one signature picture string for upload; the constructor sets it and the accessors only
 * read or replace it, with no checks.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 上报签名请求
 *
 */

public class SignReqEntity extends HttpBaseReqEntity {
    public String signedPic;

    public SignReqEntity(String signedPic) {
        this.signedPic = signedPic;
    }

    public String getSignedPic() {
        return signedPic;
    }

    public void setSignedPic(String signedPic) {
        this.signedPic = signedPic;
    }
}
