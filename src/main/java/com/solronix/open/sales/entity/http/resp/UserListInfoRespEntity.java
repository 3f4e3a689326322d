/*
 * Wraps one list of UserListInfo items under the name infoList, and getInfoList returns that list
 * itself.
 */
package com.solronix.open.sales.entity.http.resp;

import java.util.List;

public class UserListInfoRespEntity {


    public List<UserListInfo> infoList;

    public List<UserListInfo> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<UserListInfo> infoList) {
        this.infoList = infoList;
    }

}
