/*
 * Holds a two-level real-time data payload: a list of titled groups, each with its own list of
 * title and levelNum entries, plus an updateTime string. Every value, including levelNum, is kept
 * as a String, so nothing here parses, trims or validates it. Fields are public and also have
 * getters and setters, and both routes read and write the same storage.
 */
package com.solronix.open.sales.entity.http;

import java.util.List;

public class RealTimeDataEntity {


    /**
     * list : [{"detailList":[{"levelNum":"2   ","title":"达人"},{"levelNum":"2","title":"达人"}],"title":"七菱星"},{"detailList":[{"levelNum":"2","title":"达人"},{"levelNum":"2","title":"达人"}],"title":"七菱星"}]
     * updateTime : 23:36
     */

    public List<ListBean> list;
    public String updateTime;

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * object; it is null until set.
     */
    public List<ListBean> getList() {
        return list;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public static class ListBean {
        /**
         * detailList : [{"levelNum":"2   ","title":"达人"},{"levelNum":"2","title":"达人"}]
         * title : 七菱星
         */

        public List<DetailListBean> detailList;
        public String title;

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public String getTitle() {
            return title;
        }

        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * One entry inside a group; levelNum stays text, so a value with trailing spaces comes
         * back exactly as received.
         */
        public static class DetailListBean {
            /**
             * levelNum : 2
             * title : 达人
             */

            public String levelNum;
            public String title;

            public String getLevelNum() {
                return levelNum;
            }

            public String getTitle() {
                return title;
            }

            public void setLevelNum(String levelNum) {
                this.levelNum = levelNum;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
