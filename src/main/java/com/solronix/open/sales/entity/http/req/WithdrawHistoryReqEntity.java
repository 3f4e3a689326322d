/*
 * Describes one page of withdrawal history to request, filtered by type. The paging values are
 * kept as Strings rather than numbers.
 */
package com.solronix.open.sales.entity.http.req;

public class WithdrawHistoryReqEntity extends HttpBaseReqEntity {
    public String pageSize;
    public String pageNum;
    public String type;

    /**
     * Parameter order is pageSize then pageNum, so new WithdrawHistoryReqEntity("20", "1", t) asks
     * for size 20, page 1. Swapping the two still compiles, since both are Strings.
     */
    public WithdrawHistoryReqEntity(String pageSize, String pageNum, String type) {
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.type = type;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getType() {
        return type;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(String type) {
        this.type = type;
    }
}
