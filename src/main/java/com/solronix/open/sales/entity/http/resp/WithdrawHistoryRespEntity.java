/*
 * Wraps a list of WithdrawHistoryEntity rows from the http entity package. setList keeps the
 * reference it is given, and getList returns null until a list is set.
 */
package com.solronix.open.sales.entity.http.resp;

import com.solronix.open.sales.entity.http.WithdrawHistoryEntity;

import java.util.List;

public class WithdrawHistoryRespEntity {

    public List<WithdrawHistoryEntity> list;

    public List<WithdrawHistoryEntity> getList() {
        return list;
    }

    public void setList(List<WithdrawHistoryEntity> list) {
        this.list = list;
    }
}
