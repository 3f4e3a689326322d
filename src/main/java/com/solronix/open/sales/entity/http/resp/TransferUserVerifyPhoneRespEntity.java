/*
 * Holds four String values with plain getters and setters. isShowSign, limitSimilarity and
 * livingCheck share names and types with ReplaceCardVerifyPhoneRespEntity, but the two classes are
 * unrelated types, so one cannot be passed where the other is expected.
 */
package com.solronix.open.sales.entity.http.resp;

public class TransferUserVerifyPhoneRespEntity {

    public String isShowSign;
    public String stopType;
    public String limitSimilarity;
    public String livingCheck;

    public String getIsShowSign() {
        return isShowSign;
    }

    public void setIsShowSign(String isShowSign) {
        this.isShowSign = isShowSign;
    }

    public String getStopType() {
        return stopType;
    }

    public void setStopType(String stopType) {
        this.stopType = stopType;
    }

    public String getLimitSimilarity() {
        return limitSimilarity;
    }

    public void setLimitSimilarity(String limitSimilarity) {
        this.limitSimilarity = limitSimilarity;
    }

    public String getLivingCheck() {
        return livingCheck;
    }

    public void setLivingCheck(String livingCheck) {
        this.livingCheck = livingCheck;
    }
}
