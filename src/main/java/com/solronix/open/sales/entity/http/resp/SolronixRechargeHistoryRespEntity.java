/*
 * Wraps a list of SolronixRechargeHistoryEntity rows. setList keeps the reference it is given
 * without copying it, and getList returns null until a list is set.
 */
package com.solronix.open.sales.entity.http.resp;

import java.util.List;

public class SolronixRechargeHistoryRespEntity {

    public List<SolronixRechargeHistoryEntity> list;

    public List<SolronixRechargeHistoryEntity> getList() {
        return list;
    }

    public void setList(List<SolronixRechargeHistoryEntity> list) {
        this.list = list;
    }
}
