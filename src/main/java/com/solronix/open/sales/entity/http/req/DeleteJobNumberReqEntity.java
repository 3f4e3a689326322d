/*
 * Names the user to remove in removeUserId, while the sender's own userId and token come
 * separately from the base constructor, so the two identities stay distinct.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 删除工号接口入参
 *
 */
public class DeleteJobNumberReqEntity extends HttpBaseReqEntity {

    public String removeUserId;

    public DeleteJobNumberReqEntity(String removeUserId) {
        super();

        this.removeUserId = removeUserId;
    }

    public String getRemoveUserId() {
        return removeUserId;
    }

    public void setRemoveUserId(String removeUserId) {
        this.removeUserId = removeUserId;
    }

}
