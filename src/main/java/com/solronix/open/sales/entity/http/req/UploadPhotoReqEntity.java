/*
 * Describes one photo upload tied to an order, made up of the sysOrderId, the imgSign string and
 * its imgNo. The two constructors set these same three fields and differ only in what they pass up
 * to HttpBaseReqEntity.
 */
package com.solronix.open.sales.entity.http.req;

public class UploadPhotoReqEntity extends HttpBaseReqEntity {
    public String sysOrderId;
    public String imgSign;
    public String imgNo;

    /**
     * Calls the superclass's no-argument constructor implicitly, so no extra values are handed up.
     */
    public UploadPhotoReqEntity(String sysOrderId, String imgSign, String imgNo) {
        this.sysOrderId = sysOrderId;
        this.imgSign = imgSign;
        this.imgNo = imgNo;
    }

    /**
     * Passes extra and extraSecond to the HttpBaseReqEntity constructor before setting this
     * class's own three fields.
     */
    public UploadPhotoReqEntity(String sysOrderId, String imgSign, String imgNo, String extra, String extraSecond) {
        super(extra, extraSecond);
        this.sysOrderId = sysOrderId;
        this.imgSign = imgSign;
        this.imgNo = imgNo;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public String getImgSign() {
        return imgSign;
    }

    public String getImgNo() {
        return imgNo;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }

    public void setImgSign(String imgSign) {
        this.imgSign = imgSign;
    }

    public void setImgNo(String imgNo) {
        this.imgNo = imgNo;
    }
}
