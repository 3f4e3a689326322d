/*
 * Request entity for applying to sell cards, carrying a request type, a base64 image, an area code
 * and a monthly amount.
 */
package com.solronix.open.sales.entity.http.req;

public class ApplyForSellCardReqEntity extends HttpBaseReqEntity {

    /**
     * type : 申请类型
     * img : 图片信息 base64
     * scopeId : 区域代码
     * amount : 每月申请销售数量(张), set after construction
     */

    public String type;
    public String img;
    public String scopeId;
    public String amount;

    /**
     * The parameter order is img, type, scopeId, not the field order; amount is left null here and
     * has no accessor, so it can only be reached as a public field.
     */
    public ApplyForSellCardReqEntity(String img, String type, String scopeId) {
        this.img = img;
        this.type = type;
        this.scopeId = scopeId;
    }

    public String getImg() {
        return img;
    }

    public String getScopeId() {
        return scopeId;
    }

    public String getType() {
        return type;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
