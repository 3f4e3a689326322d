package com.solronix.open.sales.utils;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * 页面中的分步 Fragment 切换
 */
public final class FragmentHelper {

    private FragmentHelper() {
    }

    /**
     * Puts the fragment in the container in place of the one shown there, at once; a fragment
     * shown before comes back with a new view.
     */
    public static void showFragment(FragmentManager manager, @IdRes int containerId, Fragment fragment) {
        manager.beginTransaction().replace(containerId, fragment).commitNow();
    }
}
