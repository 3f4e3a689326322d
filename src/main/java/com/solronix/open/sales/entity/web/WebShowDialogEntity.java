/*
 * Describes a dialog to show: its content text, an array of button labels, a code and a yes value.
 * The btn array is stored and returned as the same reference, so the caller's later changes to it
 * show here.
 */
package com.solronix.open.sales.entity.web;

public class WebShowDialogEntity {
    public String content;
    public String[] btn;
    public String code;
    public String yes;

    public String[] getBtn() {
        return btn;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getYes() {
        return yes;
    }

    public void setBtn(String[] btn) {
        this.btn = btn;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setYes(String yes) {
        this.yes = yes;
    }
}
