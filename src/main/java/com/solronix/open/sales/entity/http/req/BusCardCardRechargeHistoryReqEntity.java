/*
 * Request entity for one page of bus card recharge history, holding paging values and the card
 * number, all as Strings set by the constructor.
 */
package com.solronix.open.sales.entity.http.req;

public class BusCardCardRechargeHistoryReqEntity extends HttpBaseReqEntity {

    /**
     * Takes four String parameters in the order pageIndex, pageSize, lastIndex, busCardNo; the
     * values are stored as given, so no number parsing or range check happens here, and a swapped
     * pair compiles unnoticed.
     */
    public BusCardCardRechargeHistoryReqEntity(String pageIndex, String pageSize, String lastIndex, String busCardNo) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.lastIndex = lastIndex;
        this.busCardNo = busCardNo;
    }

    /**
     * 页码
     */
    public String pageIndex;
    /**
     * 每页数量
     */
    public String pageSize;
    /**
     * 上一次最后一条内容的ID
     */
    public String lastIndex;
    /**
     * 公交卡卡号
     */
    public String busCardNo;

    public String getBusCardNo() {
        return busCardNo;
    }

    public String getLastIndex() {
        return lastIndex;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setBusCardNo(String busCardNo) {
        this.busCardNo = busCardNo;
    }

    public void setLastIndex(String lastIndex) {
        this.lastIndex = lastIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
