package com.solronix.open.sales.entity.http.resp;

/**
 * 身份证校验结果. flag "1" means verified; otherwise msg gives the reason.
 */
public class VerifyIDCardRespEntity {

    public String flag;
    public String msg;

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
