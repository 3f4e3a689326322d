/*
 * Pairs a card command number with its command content, both held as Strings.
 */
package com.solronix.open.sales.entity.http;

/**
 * 指令实体
 */
public class BusCardAPDUEntity {

    /**
     * 卡指令No
     */
    public String apduNo;

    /**
     * 卡指令内容
     */
    public String apduContent;

    /**
     * This is the only constructor, and it needs both values. Since both are Strings, a swapped
     * argument order still compiles.
     */
    public BusCardAPDUEntity(String apduNo, String apduContent) {
        this.apduNo = apduNo;
        this.apduContent = apduContent;
    }

    public String getApduContent() {
        return apduContent;
    }

    public String getApduNo() {
        return apduNo;
    }

    public void setApduContent(String apduContent) {
        this.apduContent = apduContent;
    }

    public void setApduNo(String apduNo) {
        this.apduNo = apduNo;
    }
}
