/*
 * Event carrying one panel URL string, set at construction and readable or replaceable through the
 * public field or accessors.
 */
package com.solronix.open.sales.entity.bus;

public class BusEventChangePanelUrlEntity {
    public String panelUrl;

    public BusEventChangePanelUrlEntity(String panelUrl) {
        this.panelUrl = panelUrl;
    }

    public String getPanelUrl() {
        return panelUrl;
    }

    public void setPanelUrl(String panelUrl) {
        this.panelUrl = panelUrl;
    }
}
