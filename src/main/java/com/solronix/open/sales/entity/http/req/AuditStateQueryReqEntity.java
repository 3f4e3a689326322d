/*
 * Request entity for querying an order's audit state, holding the order id and a search type.
 */
package com.solronix.open.sales.entity.http.req;

public class AuditStateQueryReqEntity extends HttpBaseReqEntity {

    public String sysOrderId;
    public String searchType;

    /**
     * Both values are Strings in the order sysOrderId, searchType, so a swapped call compiles
     * silently.
     */
    public AuditStateQueryReqEntity(String sysOrderId, String searchType) {
        this.sysOrderId = sysOrderId;
        this.searchType = searchType;
    }

    public String getSearchType() {
        return searchType;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }
}
