/*
 * Wraps one list of RechargeDonateEntity items, and getList returns the stored list itself, which
 * may be null.
 */
package com.solronix.open.sales.entity.http.resp;

import java.util.List;

public class RechargeDonateRespEntity {

    public List<RechargeDonateEntity> list;

    public List<RechargeDonateEntity> getList() {
        return list;
    }

    public void setList(List<RechargeDonateEntity> list) {
        this.list = list;
    }


}
