/*
 * Wraps the job-number response as one list, infoList, of JobNumbersEntity items with a getter and
 * setter.
 */
package com.solronix.open.sales.entity.http.resp;

import java.util.List;

public class GetJobNumbersRespEntity {
    public List<JobNumbersEntity> infoList;

    public List<JobNumbersEntity> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<JobNumbersEntity> infoList) {
        this.infoList = infoList;
    }
}
