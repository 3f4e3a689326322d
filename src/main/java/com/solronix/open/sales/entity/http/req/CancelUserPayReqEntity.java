/*
 * Request entity for cancelling a user payment, holding an outTradeNum and a payment type.
 */
package com.solronix.open.sales.entity.http.req;

public class CancelUserPayReqEntity extends HttpBaseReqEntity {

    /**
     * outTradeNum : 平台标志
     * type : 支付方式
     */

    public String outTradeNum;
    public String type;

    /**
     * Both parameters are Strings, with outTradeNum first; a swapped call compiles and stores each
     * value in the other field.
     */
    public CancelUserPayReqEntity(String outTradeNum, String type) {
        this.outTradeNum = outTradeNum;
        this.type = type;
    }

    public String getOutTradeNum() {
        return outTradeNum;
    }

    public String getType() {
        return type;
    }

    public void setOutTradeNum(String outTradeNum) {
        this.outTradeNum = outTradeNum;
    }

    public void setType(String type) {
        this.type = type;
    }
}
