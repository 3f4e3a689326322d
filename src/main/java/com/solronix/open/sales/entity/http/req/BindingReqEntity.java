/*
 * Request entity that sends a push client id together with an OS type code.
 */
package com.solronix.open.sales.entity.http.req;

public class BindingReqEntity extends HttpBaseReqEntity {

    /**
     * osType :1 Android   2 IOS
     * cid : GeTui CID
     */

    public String osType ;
    public String cid;

    /**
     * osType is fixed to "2" here; a different code needs setOsType after construction.
     */
    public BindingReqEntity(String cid) {
        this.cid = cid;
        this.osType = "2";
    }

    public String getCid() {
        return cid;
    }

    public String getOsType() {
        return osType;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }
}
