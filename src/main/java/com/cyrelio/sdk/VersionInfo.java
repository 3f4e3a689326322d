/*
 * Plain holder for a version code, name and detail text. Each has a getter and a setter, with no
 * validation.
 */
package com.cyrelio.sdk;

public class VersionInfo {
    public int versionCode;
    public String versionName;
    public String versionDetail;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionDetail(String versionDetail) {
        this.versionDetail = versionDetail;
    }

    public String getVersionDetail() {
        return versionDetail;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionName() {
        return versionName;
    }


    @Override
    public String toString() {
        // Joins the three fields as name, code, detail. Unset strings print as null and an unset
        // code as 0.
        StringBuilder sb = new StringBuilder();
        sb.append("VersionInfo ");
        sb.append("versionName=");
        sb.append(versionName);
        sb.append(", ");
        sb.append("versionCode=");
        sb.append(versionCode);
        sb.append(", ");
        sb.append("versionDetail=");
        sb.append(versionDetail);
        return sb.toString();
    }
}
