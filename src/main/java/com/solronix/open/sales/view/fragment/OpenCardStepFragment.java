/*
 * Base for the open-card step screens. initViews calls the abstract refresh once so each step
 * first draws from presenter state, and the empty initData lets steps that load nothing skip
 * overriding it.
 */
package com.solronix.open.sales.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solronix.open.sales.base.AbsBaseFragment;
import com.solronix.open.sales.contract.OpenCardContract;

/**
 * 开卡的一步: shows the presenter's data again on refresh (View.refreshStep)
 */
public abstract class OpenCardStepFragment extends AbsBaseFragment<OpenCardContract.Presenter> {

    public abstract void refresh();

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initViews() {
        refresh();
    }
}
