/*
 * Holds a schema string and a sub URL as given, with no joining, encoding or validation done in
 * this class.
 */
package com.solronix.open.sales.entity.web;

public class WebLaunchAppEntity {
    public String schema;
    public String subUrl;

    public String getSchema() {
        return schema;
    }

    public String getSubUrl() {
        return subUrl;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public void setSubUrl(String subUrl) {
        this.subUrl = subUrl;
    }
}
