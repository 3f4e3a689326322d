/*
 * Holds a tab's tag, class and int title, plus a static helper that packs three checks into an
 * int.
 */
package com.solronix.open.sales.entity;

import com.solronix.open.sales.utils.AntiHookUtil;

public class Tab {

    public Tab(String tag, Class<?> clazz, int title) {
        this.tag = tag;
        this.clazz = clazz;
        this.title = title;
    }
    public String tag;
    public Class<?> clazz;
    public int title;

    // Combines the anti-hook check results into a bit mask
    public static int afterObf(){
        // Uses bits 1, 2 and 4; with only the first and third checks true the result is 5.
        return (AntiHookUtil.isHookBit0Detected()?1:0) | (AntiHookUtil.isHookBit1Detected()?2:0) | (AntiHookUtil.isHookBit2Detected()?4:0);
    }
}
