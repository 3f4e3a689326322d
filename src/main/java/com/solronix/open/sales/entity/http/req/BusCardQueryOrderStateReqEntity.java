/*
 * Request entity for querying a bus card's order state, whose only field of its own is the card
 * number set by the constructor.
 */
package com.solronix.open.sales.entity.http.req;

public class BusCardQueryOrderStateReqEntity extends HttpBaseReqEntity {

    /**
     * busCardNo : 卡号
     */

    public String busCardNo;

    public BusCardQueryOrderStateReqEntity(String busCardNo) {

        this.busCardNo = busCardNo;
    }

    public String getBusCardNo() {
        return busCardNo;
    }

    public void setBusCardNo(String busCardNo) {
        this.busCardNo = busCardNo;
    }
}
