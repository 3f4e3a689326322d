/*
 * Carries the paging values for a history query, on top of the credentials and timestamp that the
 * base constructor fills in when the object is created.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 获取历史记录接口入参
 *
 */
public class CommonHistoryReqEntity extends HttpBaseReqEntity {

    public String pageIndex;
    public String pageSize;
    public String lastIndex;

    /**
     * All three values are kept as strings exactly as given, with no parsing or range check, so
     * null or non-numeric values pass straight through.
     */
    public CommonHistoryReqEntity(String pageIndex, String pageSize, String lastIndex) {
        super();

        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.lastIndex = lastIndex;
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
