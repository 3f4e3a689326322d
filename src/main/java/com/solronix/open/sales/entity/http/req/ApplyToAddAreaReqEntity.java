/*
 * Request entity asking to add an area, carrying only a request type and an area id, both set by
 * the constructor.
 */
package com.solronix.open.sales.entity.http.req;

public class ApplyToAddAreaReqEntity extends HttpBaseReqEntity {


    /**
     * type : 申请类型
     * scopeId : 区域ID
     */

    public String type;
    public String scopeId;

    /**
     * Both parameters are Strings; passing scopeId first would compile and swap the two values.
     */
    public ApplyToAddAreaReqEntity(String type, String scopeId) {
        this.type = type;
        this.scopeId = scopeId;
    }

    public String getScopeId() {
        return scopeId;
    }

    public String getType() {
        return type;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
