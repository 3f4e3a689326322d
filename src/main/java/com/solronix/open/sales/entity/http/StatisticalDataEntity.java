package com.solronix.open.sales.entity.http;

/**
 * 首页订单统计数据的一项 (/mnc/c/user/newstatisticnotice 返回的 list 元素)。
 * Every value is kept as the string received; count is not parsed here.
 */
public class StatisticalDataEntity {

    /**
     * 统计类别
     */
    public String type;
    /**
     * 统计项名称
     */
    public String title;
    /**
     * 数量
     */
    public String count;

    public StatisticalDataEntity() {
    }

    public StatisticalDataEntity(String type, String title, String count) {
        this.type = type;
        this.title = title;
        this.count = count;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getCount() {
        return count;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
