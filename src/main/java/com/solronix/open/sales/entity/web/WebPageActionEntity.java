/*
 * Holds one page action passed from web content: a target URL, a description, a step code, a city
 * code and name, load and destroyed flags, and a payload of any type T chosen by the caller. Every
 * field is public and also has a plain getter and setter, so callers may use either.
 */
package com.solronix.open.sales.entity.web;

public class WebPageActionEntity<T> {
    public String url;
    public String depiction;
    public String stepCode;
    public String cityCode;
    public String cityName;
    public boolean isLoad;
    public boolean destroyed;
    public T data;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public T getData() {
        return data;
    }

    public String getDepiction() {
        return depiction;
    }

    public String getStepCode() {
        return stepCode;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isLoad() {
        return isLoad;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setDepiction(String depiction) {
        this.depiction = depiction;
    }

    public void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
    }

    /**
     * Writes the isLoad field. The parameter is named load, so no this-qualifier is needed to tell
     * the two apart.
     */
    public void setLoad(boolean load) {
        isLoad = load;
    }

    public void setStepCode(String stepCode) {
        this.stepCode = stepCode;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Builds a one-line text of every field except destroyed. String fields are quoted, data
        // is rendered through its own toString, and null fields print as null.
        return new StringBuffer("WebPageActionEntity{")
                .append("url='").append(url).append('\'')
                .append(", depiction='").append(depiction).append('\'')
                .append(", stepCode='").append(stepCode).append('\'')
                .append(", cityCode='").append(cityCode).append('\'')
                .append(", cityName='").append(cityName).append('\'')
                .append(", isLoad=").append(isLoad)
                .append(", data=").append(data).append('}')
                .toString();
    }
}
