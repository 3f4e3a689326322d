package com.solronix.open.sales.entity.http.resp;

/**
 * 开卡查询: the state of the number to open (Constant.UnicomServiceState) and its description.
 */
public class OpenSearchRespEntity {

    public String serviceState;
    public String desc;

    public String getServiceState() {
        return serviceState;
    }

    public void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
