/*
 * Holds one fill-status code as a String, so checks compare text such as "1" with equals rather
 * than numbers.
 */
package com.solronix.open.sales.entity.http.resp;

public class MerchantAdditionalStatusRespEntity {

    /**
     * fillStatus : 0(未填写补充信息)1(已填写)2(不需要补充信息)
     */

    public String fillStatus;

    public String getFillStatus() {
        return fillStatus;
    }

    public void setFillStatus(String fillStatus) {
        this.fillStatus = fillStatus;
    }
}
