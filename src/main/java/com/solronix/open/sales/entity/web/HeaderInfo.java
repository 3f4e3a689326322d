/*
 * Describes a page header as a title, two color strings and left and right icons, all held in
 * public fields with plain accessors.
 */
package com.solronix.open.sales.entity.web;

public class HeaderInfo {
    public String title;
    /**
     * Colors are kept as raw strings; nothing here parses or validates them, so any format check
     * is left to the code that uses them.
     */
    public String backgroundColor;
    public String frontColor;
    public IconEntity left;
    public IconEntity right;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getFrontColor() {
        return frontColor;
    }

    public IconEntity getLeft() {
        return left;
    }

    public IconEntity getRight() {
        return right;
    }

    public String getTitle() {
        return title;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setFrontColor(String frontColor) {
        this.frontColor = frontColor;
    }

    public void setLeft(IconEntity left) {
        this.left = left;
    }

    public void setRight(IconEntity right) {
        this.right = right;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
