/*
 * Adds a second layer of nesting: records holds a RecordEntity whose list holds
 * RechargeHistoryEntity items.
 */
package com.solronix.open.sales.entity.http.resp;

public class RechargeHistoryRespEntity {


    public RecordEntity records;


    public RecordEntity getRecords() {
        return records;
    }

    public void setRecords(RecordEntity records) {
        this.records = records;
    }


}
