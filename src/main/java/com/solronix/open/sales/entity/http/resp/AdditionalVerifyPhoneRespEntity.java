/*
 * Carries four phone verification values as Strings: isShowSign, limitSimilarity, livingCheck and
 * stopType. limitSimilarity is text, so using it numerically means parsing it, for example
 * Double.parseDouble(limitSimilarity), which throws if the field was never set.
 */
package com.solronix.open.sales.entity.http.resp;

public class AdditionalVerifyPhoneRespEntity {
    public String isShowSign;
    public String limitSimilarity;
    public String livingCheck;
    public String stopType;

    public String getIsShowSign() {
        return isShowSign;
    }

    public String getLimitSimilarity() {
        return limitSimilarity;
    }

    public String getLivingCheck() {
        return livingCheck;
    }

    public String getStopType() {
        return stopType;
    }

    public void setIsShowSign(String isShowSign) {
        this.isShowSign = isShowSign;
    }

    public void setLimitSimilarity(String limitSimilarity) {
        this.limitSimilarity = limitSimilarity;
    }

    public void setLivingCheck(String livingCheck) {
        this.livingCheck = livingCheck;
    }

    public void setStopType(String stopType) {
        this.stopType = stopType;
    }
}
