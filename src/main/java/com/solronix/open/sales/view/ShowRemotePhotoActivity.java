/*
 * Displays a remote image, given as a URL in the launch intent, in a zoomable PhotoView, and
 * reports the user's choice back as a result code. initViews hands the URL to Glide, which loads
 * it into the view. onViewClicked maps the close button to RESULT_CANCELED and the take button to
 * RESULT_OK, then finishes. No data intent is returned, so the caller learns only which button was
 * pressed.
 */
package com.solronix.open.sales.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.R;
import com.solronix.open.sales.app.GlideApp;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.presenter.CommPresenter;

public class ShowRemotePhotoActivity extends AbsBaseActivity<IPresenter> implements IView<IPresenter> {

    public final static String INTENT_KEY_URL = "extra_key_url";

    @BindView(R.id.photoView_show_remote_photo)
    public PhotoView mPhotoView;

    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, ShowRemotePhotoActivity.class);
        intent.putExtra(INTENT_KEY_URL, url);
        return intent;
    }

    @Override
    public boolean enableTitle() {
        return false;
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_show_remote_photo;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mPresenter = new CommPresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initViews() {
        String url = getIntent().getStringExtra(INTENT_KEY_URL);
        // GlideApp.with(this) ties the request to this activity's lifecycle, so the load is
        // cancelled if the activity is destroyed first.
        GlideApp.with(this).load(url).into(mPhotoView);
    }

    @OnClick({R.id.button_show_remote_photo_close, R.id.button_show_remote_photo_take})
    public void onViewClicked(View v) {
        // Starts as RESULT_OK so the take case needs no assignment. Ids other than the two buttons
        // return without setting a result or finishing.
        int resultCode = RESULT_OK;
        switch (v.getId()) {
            case R.id.button_show_remote_photo_close:
                resultCode = RESULT_CANCELED;
                break;
            case R.id.button_show_remote_photo_take:
                break;
            default:
                return;
        }
        setResult(resultCode);
        finish();
    }
}
