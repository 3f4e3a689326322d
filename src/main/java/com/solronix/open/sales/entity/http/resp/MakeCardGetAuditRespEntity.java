package com.solronix.open.sales.entity.http.resp;

/**
 * 制卡审核结果. result "0" still auditing, "1" passed, "2" not passed with desc as reason.
 */
public class MakeCardGetAuditRespEntity {

    public String result;
    public String desc;

    public String getResult() {
        return result;
    }

    public String getDesc() {
        return desc;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
