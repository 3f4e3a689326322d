/*
 * Wraps the announcement response as a single list of AnnouncementEntity items, exposed through a
 * public field, a getter and a setter.
 */
package com.solronix.open.sales.entity.http.resp;

import com.solronix.open.sales.entity.http.AnnouncementEntity;

import java.util.List;

public class GetAnnouncementsRespEntity {
    /**
     * 公告列表
     */
    public List<AnnouncementEntity> list;

    public List<AnnouncementEntity> getList() {
        return list;
    }

    public void setList(List<AnnouncementEntity> list) {
        this.list = list;
    }
}
