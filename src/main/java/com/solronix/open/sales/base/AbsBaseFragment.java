/*
 * Base fragment that inflates its layout, can keep that view when the view is re-created, and then
 * runs setup in a fixed order: presenter, data, views. The presenter is either set from outside
 * with setPresenter or, failing that, taken from the host activity when it is an IView, so by
 * default a fragment shares its page's presenter. Subclasses supply the layout id and the
 * bindViews, initData and initViews steps.
 */
package com.solronix.open.sales.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;

/**
 * description： BaseFragment, 控制器由宿主页面交给或从宿主页面取得
 */
public abstract class AbsBaseFragment<T extends IPresenter> extends Fragment {

    public T mPresenter;
    public Context mAppContext;
    public LayoutInflater mInflater;
    /**
     * needState 为 true 时保留, 重建视图时复用
     */
    public View mRootView;

    public abstract int initContentResId();

    public abstract void bindViews(View root);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    public abstract void initViews();

    /**
     * @return 是否在视图重建时保留原视图(及其状态)
     */
    public boolean needState() {
        return false;
    }

    /**
     * 提示, 经宿主页面
     */
    public void showToast(@StringRes int resId) {
        if (getActivity() instanceof IView) {
            ((IView) getActivity()).showToast(resId);
        }
    }

    public void setPresenter(T presenter) {
        mPresenter = presenter;
    }

    /**
     * 未交给控制器时, 使用宿主页面的控制器
     */
    @SuppressWarnings("unchecked")
    public void preparePresenter() {
        if (mPresenter == null && getActivity() instanceof IView) {
            mPresenter = (T) ((IView) getActivity()).getPresenter();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mAppContext = inflater.getContext().getApplicationContext();
        mInflater = inflater;
        // With needState, the first inflated view is returned again on later calls, so bindViews
        // runs only once and widget state survives.
        if (needState() && mRootView != null) {
            // A View can have only one parent, so it is detached from the previous container
            // before the fragment returns it.
            if (mRootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
            return mRootView;
        }
        View root = inflater.inflate(initContentResId(), container, false);
        bindViews(root);
        if (needState()) {
            mRootView = root;
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is resolved first so that initData and initViews can already use
        // mPresenter.
        preparePresenter();
        initData(savedInstanceState);
        initViews();
    }
}
