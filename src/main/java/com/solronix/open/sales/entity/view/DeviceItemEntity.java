/*
 * Wraps a DeviceEntity with a row type of header, footer or data, and guards access to the device
 * by that type.
 */
package com.solronix.open.sales.entity.view;

import com.solronix.open.sales.entity.DeviceEntity;

public class DeviceItemEntity {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_DATA = 3;

    public int itemType;
    public DeviceEntity device;


    public DeviceItemEntity(int itemType, DeviceEntity device) {
        this.itemType = itemType;
        this.device = device;
    }

    public DeviceEntity getDevice() {
        // Any itemType other than TYPE_HEADER or TYPE_FOOTER passes this check, including values
        // outside the three constants. The device returned can be null, because neither the
        // constructor nor setDevice checks it.
        if (itemType == TYPE_HEADER || itemType == TYPE_FOOTER) {
            throw new IllegalArgumentException("type must be TYPE_DATA");
        }
        return device;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setDevice(DeviceEntity device) {
        this.device = device;
    }

    public int getItemType() {
        return itemType;
    }
}
