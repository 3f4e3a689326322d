package com.solronix.open.sales.entity.http.req;

import java.util.List;

/**
 * 用户行为统计上报 (ORSService.uploadActions)
 */
public class UserActionsUploadReqEntity extends HttpBaseReqEntity {

    public List<DataBean> data;

    /**
     * Holds the caller's list, not a copy. Null is accepted.
     */
    public UserActionsUploadReqEntity(List<DataBean> data) {
        this.data = data;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One recorded action: the reg name of the user, the action code (Constant.Actions) and the
     * time in milliseconds as text.
     */
    public static class DataBean {
        public String user;
        public String action;
        public String time;

        public String getUser() {
            return user;
        }

        public String getAction() {
            return action;
        }

        public String getTime() {
            return time;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
