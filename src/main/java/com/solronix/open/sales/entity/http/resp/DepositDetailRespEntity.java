/*
 * Wraps the deposit-detail response as a single list of DepositDetailListEntity items with a
 * getter and setter.
 */
package com.solronix.open.sales.entity.http.resp;

import java.util.List;

/**
 * Description: 保证金明细 响应Entity<br>
 */

public class DepositDetailRespEntity {

    public List<DepositDetailListEntity> list;

    public List<DepositDetailListEntity> getList() {
        return list;
    }

    public void setList(List<DepositDetailListEntity> list) {
        this.list = list;
    }
}
