/*
 * Holds the fixed settings of one web page screen, given at construction: its address, its title,
 * and whether it is static. A static page disables both back and forward navigation. The shown
 * title falls back to the address.
 */
package com.solronix.open.sales.model;

import android.text.TextUtils;

import com.solronix.open.sales.base.AbsWebRepository;
import com.solronix.open.sales.contract.CommonWebContract;

/**
 * 通用网页Model: 打开时给出的地址、标题与是否为静态页(协议、帮助等, 无网页内的前进后退)
 */
public class CommonWebRepository extends AbsWebRepository implements CommonWebContract.Model {

    private final String mUrl;
    private final String mTitle;
    private final boolean mIsStatic;

    public CommonWebRepository(String url, String title, boolean isStatic) {
        mUrl = url;
        mTitle = title;
        mIsStatic = isStatic;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getTitleOrUrl() {
        // A null or empty title shows the URL instead.
        return TextUtils.isEmpty(mTitle) ? mUrl : mTitle;
    }

    @Override
    public boolean isBackEnabled() {
        // Back and forward both follow the static flag and are never enabled independently.
        return !mIsStatic;
    }

    @Override
    public boolean isForwardEnabled() {
        return !mIsStatic;
    }
}
