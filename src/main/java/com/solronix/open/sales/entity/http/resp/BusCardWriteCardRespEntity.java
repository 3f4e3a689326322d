/*
 * Holds apduCount and a list of BusCardAPDUEntity entries for writing a card. The count is a
 * String stored beside the list, and nothing keeps it equal to list.size().
 */
package com.solronix.open.sales.entity.http.resp;

import com.solronix.open.sales.entity.http.BusCardAPDUEntity;

import java.util.List;

/**
 * 车卡写卡
 */
public class BusCardWriteCardRespEntity {

    public String apduCount;
    public List<BusCardAPDUEntity> list;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance must be
     * given both values up front.
     */
    public BusCardWriteCardRespEntity(String apduCount, List<BusCardAPDUEntity> list) {
        this.apduCount = apduCount;
        this.list = list;
    }

    public String getApduCount() {
        return apduCount;
    }

    public List<BusCardAPDUEntity> getList() {
        return list;
    }

    public void setApduCount(String apduCount) {
        this.apduCount = apduCount;
    }

    public void setList(List<BusCardAPDUEntity> list) {
        this.list = list;
    }
}
