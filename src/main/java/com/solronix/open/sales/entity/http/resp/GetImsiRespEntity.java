/*
 * Holds the two text values returned for writing a new card, the IMSI and the SMS centre number,
 * with plain getters and setters.
 */
package com.solronix.open.sales.entity.http.resp;

/**
 * 获取IMSI: 写入新卡的IMSI与短信中心号码
 */
public class GetImsiRespEntity {

    public String imsi;
    public String smsp;

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getSmsp() {
        return smsp;
    }

    public void setSmsp(String smsp) {
        this.smsp = smsp;
    }
}
