/*
 * Holds a statistics response: a list of StatisticalDataEntity items and an update time kept as
 * unparsed text, each with a getter and setter.
 */
package com.solronix.open.sales.entity.http.resp;

import com.solronix.open.sales.entity.http.StatisticalDataEntity;

import java.util.List;

public class GetStatisticalDataRespEntity {

    /**
     * 数据信息
     */
    public List<StatisticalDataEntity> list;
    /**
     * 更新时间
     */
    public String updateTime;

    public List<StatisticalDataEntity> getList() {
        return list;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setList(List<StatisticalDataEntity> list) {
        this.list = list;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
