/*
 * Wraps the list of RechargeHistoryEntity items, and RechargeHistoryRespEntity reaches it through
 * its records field.
 */
package com.solronix.open.sales.entity.http.resp;

import java.util.List;

public class RecordEntity {

    public List<RechargeHistoryEntity> list;

    public List<RechargeHistoryEntity> getList() {
        return list;
    }

    public void setList(List<RechargeHistoryEntity> list) {
        this.list = list;
    }

}
