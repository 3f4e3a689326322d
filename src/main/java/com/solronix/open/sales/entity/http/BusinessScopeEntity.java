/*
 * Models the business scope reported for operators as a list of OperatorEntity items. Each item
 * has a name, a type, an opening state and a list of AreaEntity regions, and each region carries
 * its own area, remark, scope code and state. State and type values are strings, and the STATE_*
 * and TYPE_* constants on the outer class give the codes that callers compare OperatorEntity.state
 * and type against. Nothing in these classes checks that a stored value is one of those constants.
 */
package com.solronix.open.sales.entity.http;

import java.util.List;

/**
 * 业务范围
 */
public class BusinessScopeEntity {

    /**
     * 运营商
     */
    public List<OperatorEntity> list;


    /**
     * 开通状态 0-表示未开通，1-表示审核中，2-表示已开通
     **/
    public static final String STATE_UNOPENED = "0";
    /**
     * The review-pending and opened codes continue the 0-1-2 sequence documented above. Compare
     * them with equals, since they are Strings.
     */
    public static final String STATE_UNDER_REVIEW = "1";
    public static final String STATE_OPENED = "2";


    /**
     * 运营商类型，取值见 TYPE_* 常量
     */
    public static final String TYPE_SOLRONIX = "1";
    /**
     * Operator type codes run from 1 to 4, and an unknown type string is stored as is.
     */
    public static final String TYPE_UNICOM = "2";
    public static final String TYPE_MOBILE = "3";
    public static final String TYPE_TELECOM = "4";


    /**
     * This leaves list null, so use the list constructor or setList before iterating.
     */
    public BusinessScopeEntity() {
    }

    /**
     * 构造方法
     *
     * @param list 运营商参数
     */
    public BusinessScopeEntity(List<OperatorEntity> list) {
        // The given list is stored by reference, so later changes the caller makes to it show here
        // too.
        this.list = list;
    }

    public List<OperatorEntity> getList() {
        return list;
    }

    public void setList(List<OperatorEntity> list) {
        this.list = list;
    }

    /**
     * 运营商相关
     */
    public static class OperatorEntity {
        /**
         * All four fields start null, and scopes may be null as well as empty.
         */
        public String state;
        public String name;
        public String type;
        public List<AreaEntity> scopes;

        public String getName() {
            return name;
        }

        public List<AreaEntity> getScopes() {
            return scopes;
        }

        /**
         * 开通状态 0-表示未开通，1-表示审核中，2-表示已开通
         *
         * @return 开通状态
         **/
        public String getState() {
            return state;
        }

        /**
         * 运营商类型，取值见 TYPE_* 常量
         *
         * @return 运营商类型
         */
        public String getType() {
            return type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScopes(List<AreaEntity> scopes) {
            this.scopes = scopes;
        }

        /**
         * @param state 开通状态 0-表示未开通，1-表示审核中，2-表示已开通
         */
        public void setState(String state) {
            this.state = state;
        }

        /**
         * @param type 运营商类型，取值见 TYPE_* 常量
         */
        public void setType(String type) {
            this.type = type;
        }


        /**
         * 运营商开通地域
         */
        public static class AreaEntity {

            /**
             * 地域信息
             */
            public String area;

            /**
             * 备注
             */
            public String remark;

            /**
             * 地域编码
             */
            public String scopeId;

            /**
             * 开通状态
             */
            public String state;


            public String getArea() {
                return area;
            }

            public String getRemark() {
                return remark;
            }

            public String getScopeId() {
                return scopeId;
            }

            /**
             * The area state is a separate string from the operator's state, and the outer STATE_*
             * constants are not tied to it in this code.
             */
            public String getState() {
                return state;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setScopeId(String scopeId) {
                this.scopeId = scopeId;
            }

            public void setState(String state) {
                this.state = state;
            }

        }
    }
}
