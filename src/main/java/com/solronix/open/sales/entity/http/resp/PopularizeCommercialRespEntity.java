/*
 * Holds one list of PopularizeCommercialList items, readable through the public field or through
 * the getter and setter pair.
 */
package com.solronix.open.sales.entity.http.resp;

import java.util.List;

public class PopularizeCommercialRespEntity {

    public List<PopularizeCommercialList> list;


    public List<PopularizeCommercialList> getList() {
        return list;
    }

    public void setList(List<PopularizeCommercialList> list) {
        this.list = list;
    }


}
