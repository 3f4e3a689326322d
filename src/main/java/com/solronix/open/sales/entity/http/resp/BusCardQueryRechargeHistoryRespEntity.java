/*
 * Wraps a recharge history as a list of BusCardRechargesEntity. list is null until set, so an
 * absent history and an empty one look different.
 */
package com.solronix.open.sales.entity.http.resp;

import com.solronix.open.sales.entity.http.BusCardRechargesEntity;

import java.util.List;

/**
 * 车卡充值记录查询
 */
public class BusCardQueryRechargeHistoryRespEntity {

    public List<BusCardRechargesEntity> list;

    public List<BusCardRechargesEntity> getList() {
        return list;
    }

    public void setList(List<BusCardRechargesEntity> list) {
        this.list = list;
    }
}
