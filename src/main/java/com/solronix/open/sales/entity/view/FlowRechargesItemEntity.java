/*
 * Row model for a multi-type list adapter that holds a flow recharge record plus title and
 * subtitle. itemType is 0 until assigned, since no constructor sets it.
 */
package com.solronix.open.sales.entity.view;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solronix.open.sales.entity.http.resp.FlowRechargeHistoryEntity;

public class FlowRechargesItemEntity implements MultiItemEntity {

    public int itemType;
    public FlowRechargeHistoryEntity flowRecharge;
    public String title, subtitle;

    @Override
    public int getItemType() {
        return itemType;
    }
}
