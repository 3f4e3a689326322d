package com.solronix.open.sales.entity.http.resp;

/**
 * 获取IMSI: the IMSI issued for the new card. Other keys of the answer go in when a screen needs
 * them.
 */
public class GetImsiRespEntity {

    public String imsi;

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }
}
