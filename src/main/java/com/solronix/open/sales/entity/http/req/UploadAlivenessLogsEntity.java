/*
 * Wraps a list of AlivenessLogEntity records so they go out together in one request.
 */
package com.solronix.open.sales.entity.http.req;

import com.solronix.open.sales.entity.http.AlivenessLogEntity;

import java.util.List;

public class UploadAlivenessLogsEntity extends HttpBaseReqEntity {
    public List<AlivenessLogEntity> logList;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show in the
     * request.
     */
    public UploadAlivenessLogsEntity(List<AlivenessLogEntity> logList) {
        this.logList = logList;
    }

    public List<AlivenessLogEntity> getLogList() {
        return logList;
    }

    public void setLogList(List<AlivenessLogEntity> logList) {
        this.logList = logList;
    }
}
