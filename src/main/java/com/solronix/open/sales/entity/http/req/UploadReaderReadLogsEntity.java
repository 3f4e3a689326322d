/*
 * Wraps a list of ReaderReadLogEntity records so they go out together in one request.
 */
package com.solronix.open.sales.entity.http.req;

import com.solronix.open.sales.entity.http.ReaderReadLogEntity;

import java.util.List;

public class UploadReaderReadLogsEntity extends HttpBaseReqEntity {
    public List<ReaderReadLogEntity> logList;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show in the
     * request.
     */
    public UploadReaderReadLogsEntity(List<ReaderReadLogEntity> logList) {
        this.logList = logList;
    }

    public List<ReaderReadLogEntity> getLogList() {
        return logList;
    }

    public void setLogList(List<ReaderReadLogEntity> logList) {
        this.logList = logList;
    }
}
