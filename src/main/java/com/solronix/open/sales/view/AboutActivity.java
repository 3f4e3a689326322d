/*
 * Shows the app's version name under the about title, with a back button that closes the screen.
 */
package com.solronix.open.sales.view;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.AboutContract;
import com.solronix.open.sales.utils.TitleUtil;

/**
 * 关于: 应用名称与版本. It asks nothing of a presenter, so it has none.
 */
public class AboutActivity extends AbsBaseActivity<AboutContract.Presenter> implements AboutContract.View {

    @Override
    public int initContentResId() {
        return R.layout.activity_about;
    }

    /**
     * Nothing is set up here, and no presenter is created or attached.
     */
    @Override
    public void initCreate(Bundle savedInstanceState) {
    }

    @Override
    public void initTitle() {
        new TitleUtil(this)
                .setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, v -> finish())
                .setTitle(0, R.string.about);
    }

    @Override
    public void initViews() {
        // A missing package info leaves the version blank, so the version line still shows, just
        // without a number.
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        ((TextView) findViewById(R.id.textView_about_version)).setText(getString(R.string.about_version, version));
    }
}
