package com.solronix.open.sales.presenter;

import android.content.Intent;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsWebPresenter;
import com.solronix.open.sales.contract.CommonWebContract;
import com.solronix.open.sales.model.CommonWebRepository;

/**
 * 通用网页Presenter: 桥接调用由 AbsWebPresenter 处理
 */
public class CommonWebPresenter extends AbsWebPresenter<CommonWebContract.View, CommonWebContract.Model>
        implements CommonWebContract.Presenter {

    /**
     * True from the first load until the page reports it finished.
     */
    private boolean mLoading;

    /**
     * Creates the model from the intent's extras, so the bridge calls need this to have run.
     */
    @Override
    public void handleIntent(Intent intent) {
        // Without a tag the page stays its own opener (AbsWebPresenter's default).
        String from = intent.getStringExtra(CommonWebContract.EXTRA_TAG);
        if (from != null) {
            mFrom = from;
        }
        mModel = new CommonWebRepository(intent.getStringExtra(CommonWebContract.EXTRA_URL),
                intent.getStringExtra(CommonWebContract.EXTRA_TITLE),
                intent.getBooleanExtra(CommonWebContract.EXTRA_IS_STATIC, false));
        mModel.init(mView.getAppContext());
        mLoading = true;
        mView.showProgressBar(R.string.loading);
        mView.loadUrl(getUrl(), getTitle());
    }

    @Override
    public void onPageFinished() {
        mLoading = false;
        mView.hideProgressBar();
    }

    @Override
    public String getUrl() {
        return mModel.getUrl();
    }

    /**
     * The title bar text.
     */
    @Override
    public String getTitle() {
        return mModel.getTitleOrUrl();
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    @Override
    public boolean isBackEnabled() {
        return mModel.isBackEnabled();
    }

    @Override
    public boolean isForwardEnabled() {
        return mModel.isForwardEnabled();
    }
}
