package com.solronix.open.sales.entity.http.resp;

/**
 * 受理单: its number and its text, one item a line.
 */
public class AcceptOrderRespEntity {
    public String acceptNo;
    public String content;

    public String getAcceptNo() {
        return acceptNo;
    }

    public String getContent() {
        return content;
    }
}
