/*
 * Row model for a multi-type list adapter. getItemType reports the public itemType, which stays 0
 * until assigned because no constructor sets it.
 */
package com.solronix.open.sales.entity.view;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solronix.open.sales.entity.http.BusCardRechargesEntity;

public class BusCardRechargesItemEntity implements MultiItemEntity {

    public int itemType;
    public BusCardRechargesEntity busCardRecharge;
    public String title, subtitle;

    @Override
    public int getItemType() {
        return itemType;
    }
}
