/*
 * Holds an update-check response made of an int code, a server time string and a PackageEntity,
 * with getters, setters and a debugging toString.
 */
package com.solronix.open.sales.entity.http.resp;

import com.solronix.open.sales.entity.http.PackageEntity;

public class CheckUpdateRespEntity {

    /**
     * As an int field, code starts at 0 until it is set.
     */
    public int code;
    public String serverTime;
    public PackageEntity packageInfo;

    public CheckUpdateRespEntity() {
    }

    public int getCode() {
        return code;
    }

    public PackageEntity getPackageInfo() {
        return packageInfo;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setPackageInfo(PackageEntity packageInfo) {
        this.packageInfo = packageInfo;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * Prints code, then serverTime in single quotes, then packageInfo through its own toString,
     * which gives "null" when it is unset.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("CheckUpdateRespEntity{");
        sb.append("code=").append(code);
        sb.append(", serverTime='").append(serverTime).append('\'');
        sb.append(", packageInfo=").append(packageInfo);
        sb.append('}');
        return sb.toString();
    }
}
