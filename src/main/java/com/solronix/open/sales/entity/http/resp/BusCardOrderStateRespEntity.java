/*
 * Reports through flag whether an incomplete order exists. It also carries that order's details in
 * info and a list of BusCardDenominationEntity items.
 */
package com.solronix.open.sales.entity.http.resp;

import com.solronix.open.sales.entity.http.BusCardDenominationEntity;
import com.solronix.open.sales.entity.http.BusCardIncompleteOrderEntity;

import java.util.List;

/**
 * 车卡订单状态
 */
public class BusCardOrderStateRespEntity {

    /**
     * flag is compared against these String values, so test with
     * FLAG_NO_INCOMPLETE_ORDER.equals(flag), because == would compare references.
     */
    public static final String FLAG_NO_INCOMPLETE_ORDER = "1";
    public static final String FLAG_HAS_INCOMPLETE_ORDER = "2";
    public String flag;
    /**
     * info and flag are set independently, and nothing here clears info when flag is
     * FLAG_NO_INCOMPLETE_ORDER.
     */
    public BusCardIncompleteOrderEntity info;
    public List<BusCardDenominationEntity> list;

    public String getFlag() {
        return flag;
    }

    public BusCardIncompleteOrderEntity getInfo() {
        return info;
    }

    public List<BusCardDenominationEntity> getList() {
        return list;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setInfo(BusCardIncompleteOrderEntity info) {
        this.info = info;
    }

    public void setList(List<BusCardDenominationEntity> list) {
        this.list = list;
    }
}
