/*
 * Holds one text description of a plan option, with a getter and setter and no other logic.
 */
package com.solronix.open.sales.entity.http.resp;

public class MealEntity {
    /**
     * optionalName : 18元每月基本月租，无最低套餐消费！
     */

    public String optionalName;

    public String getOptionalName() {
        return optionalName ;
    }

    public void setOptionalName(String optionalName) {
        this.optionalName = optionalName;
    }
}
