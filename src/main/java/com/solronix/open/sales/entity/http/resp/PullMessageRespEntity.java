/*
 * Wraps a single list of PullMessageRespDataEntity items, and the getter hands back the stored
 * list itself rather than a copy.
 */
package com.solronix.open.sales.entity.http.resp;

import java.util.List;

public class PullMessageRespEntity {

    public List<PullMessageRespDataEntity> list;

    public List<PullMessageRespDataEntity> getList() {
        return list;
    }

    public void setList(List<PullMessageRespDataEntity> list) {
        this.list = list;
    }
}
