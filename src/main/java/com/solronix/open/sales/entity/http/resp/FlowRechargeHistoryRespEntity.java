/*
 * Wraps the recharge-history response as a list of FlowRechargeHistoryEntity records with a getter
 * and setter.
 */
package com.solronix.open.sales.entity.http.resp;

import java.util.List;

public class FlowRechargeHistoryRespEntity {
    public List<FlowRechargeHistoryEntity> list;

    public List<FlowRechargeHistoryEntity> getList() {
        return list;
    }

    public void setList(List<FlowRechargeHistoryEntity> list) {
        this.list = list;
    }
}
