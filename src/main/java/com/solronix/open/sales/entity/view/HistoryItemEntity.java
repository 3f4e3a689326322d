/*
 * Generic row for a multi-type list adapter. The constructor fixes itemType, which getItemType
 * reports to the adapter, while setData can swap the data without changing the type.
 */
package com.solronix.open.sales.entity.view;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HistoryItemEntity<T> implements MultiItemEntity {
    public int itemType;
    public T data;

    public HistoryItemEntity(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
