package com.solronix.open.sales.entity.http.resp;

/**
 * 保证金升级等级: one merchant level, the deposit it needs (yuan) and the cards opened to reach it.
 */
public class UpgradeListEntity {

    public String level;
    public String levelName;
    public String bond;
    public String needNums;

    public String getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getBond() {
        return bond;
    }

    public String getNeedNums() {
        return needNums;
    }
}
