/*
 * Holds six String values with plain getters and setters. No value is parsed or validated, so
 * callers that compare limitSimilarity or test flag must convert the text themselves, and any
 * unset field stays null.
 */
package com.solronix.open.sales.entity.http.resp;

public class ReplaceCardVerifyPhoneRespEntity {

    public String isShowSign;
    public String isShowAccept;
    public String limitSimilarity;
    public String livingCheck;
    public String flag;
    public String msg;

    public String getIsShowSign() {
        return isShowSign;
    }

    public void setIsShowSign(String isShowSign) {
        this.isShowSign = isShowSign;
    }

    public String getIsShowAccept() {
        return isShowAccept;
    }

    public void setIsShowAccept(String isShowAccept) {
        this.isShowAccept = isShowAccept;
    }

    /**
     * limitSimilarity also appears on TransferUserVerifyPhoneRespEntity, alongside isShowSign and
     * livingCheck, with the same String type.
     */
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

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
