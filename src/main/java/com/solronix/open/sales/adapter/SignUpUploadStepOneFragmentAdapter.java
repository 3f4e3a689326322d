/*
 * Pages a fixed array of fragments, taking each page title from the same index of a parallel
 * titles array.
 */
package com.solronix.open.sales.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * @desc: 上传资料第一步fragment
 */
public class SignUpUploadStepOneFragmentAdapter extends FragmentPagerAdapter {

    public Fragment[] mFragments;
    public String[] mTitles;

    /**
     * titles must be at least as long as fragments, because getPageTitle indexes it with every
     * position up to fragments.length - 1.
     */
    public SignUpUploadStepOneFragmentAdapter(FragmentManager fm,Fragment[] fragments,String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
