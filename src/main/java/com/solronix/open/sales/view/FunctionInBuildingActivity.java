/*
 * Shows a placeholder screen titled with a feature's name. createIntent stores the name under the
 * contract's title key and initTitle reads it back for the title bar. A presenter is attached, but
 * the screen adds no views of its own.
 */
package com.solronix.open.sales.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.FunctionInBuildingContract;
import com.solronix.open.sales.presenter.FunctionInBuildingPresenter;
import com.solronix.open.sales.utils.TitleUtil;

/**
 * 功能建设中: a placeholder for a feature not yet offered, titled with the feature's name.
 */
public class FunctionInBuildingActivity extends AbsBaseActivity<FunctionInBuildingContract.Presenter> implements FunctionInBuildingContract.View {

    /**
     * @param title the feature's name, shown as the title; null shows the app's name
     */
    public static Intent createIntent(Context context, String title) {
        Intent intent = new Intent(context, FunctionInBuildingActivity.class);
        // Uses the same contract key that initTitle reads, so the name set here becomes the title.
        intent.putExtra(FunctionInBuildingContract.EXTRA_TITLE, title);
        return intent;
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_function_in_building;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        mPresenter = new FunctionInBuildingPresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
        String title = getIntent().getStringExtra(FunctionInBuildingContract.EXTRA_TITLE);
        // An empty title falls back to the app's name as well, not only a null one.
        new TitleUtil(this).setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, v -> finish())
                .setTitle(0, TextUtils.isEmpty(title) ? getString(R.string.app_name) : title);
    }

    /**
     * The layout needs no setup beyond the title.
     */
    @Override
    public void initViews() {
    }
}
