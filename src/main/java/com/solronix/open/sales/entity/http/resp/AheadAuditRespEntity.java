package com.solronix.open.sales.entity.http.resp;

/**
 * 预审结果. flag "1" means passed; otherwise desc gives the reason.
 */
public class AheadAuditRespEntity {

    public String flag;
    public String desc;

    public String getFlag() {
        return flag;
    }

    public String getDesc() {
        return desc;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
