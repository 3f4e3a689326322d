/*
 * Holds ten String values. Every value except similarity has a getter and setter; similarity has
 * only a getter, so outside code can set it only by assigning the public field. Nothing here
 * checks or links the values.
 */
package com.solronix.open.sales.entity.http.resp;

public class TencentFaceVerifyRespEntity {

    /**
     * orderNo, faceId, appid and userId are independent text values, and nothing here ties them
     * together.
     */
    public String orderNo;
    public String apiVersion;
    public String facetype;
    public String licence;
    public String sign;
    public String nonce;
    public String faceId;
    public String appid;
    public String userId;
    /**
     * The live photo against the ID card's own one, 0 to 100, as text.
     */
    public String similarity;

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getFacetype() {
        return facetype;
    }

    public void setFacetype(String facetype) {
        this.facetype = facetype;
    }

    public String getLicence() {
        return licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the text as stored; turning it into a number for any threshold check is left to the
     * caller, and the result is null when never assigned.
     */
    public String getSimilarity() {
        return similarity;
    }
}
