/*
 * Wraps a list of WriteCardTimeEntity records so they go out together in one request.
 */
package com.solronix.open.sales.entity.http.req;

import com.solronix.open.sales.entity.http.WriteCardTimeEntity;

import java.util.List;

public class UploadWriteCardTimeReqEntity extends HttpBaseReqEntity {
    public List<WriteCardTimeEntity> logList;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show in the
     * request.
     */
    public UploadWriteCardTimeReqEntity(List<WriteCardTimeEntity> logList) {
        this.logList = logList;
    }

    public List<WriteCardTimeEntity> getLogList() {
        return logList;
    }

    public void setLogList(List<WriteCardTimeEntity> logList) {
        this.logList = logList;
    }
}
