package com.solronix.open.sales.entity.http.resp;

/**
 * 获取IMSI: the IMSI of the order's number, to write on the card, and the SMS centre.
 */
public class GetImsiRespEntity {
    public String imsi;
    public String smsp;

    public String getImsi() {
        return imsi;
    }

    public String getSmsp() {
        return smsp;
    }
}
