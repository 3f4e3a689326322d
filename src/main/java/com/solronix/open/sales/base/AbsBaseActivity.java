/*
 * Base activity for the app's screens. It builds the layout, passes lifecycle calls to the
 * presenter, and provides shared dialogs, toasts, permission requests and the self-update flow.
 * onCreate sets activity_base with a title bar and adds the subclass content below it, or uses the
 * content layout alone. It then calls initCreate, initTitle and initViews in that order. The
 * numbered AbsBaseActivity$ classes are its posted runnables, permission callbacks and button
 * listeners, and they read the public dialog fields directly. Update flow: upgrade dialog,
 * permission request, downloadApkSupportO, downloadApk, and UpdateApkUtil progress driving the
 * download dialog.
 */
package com.solronix.open.sales.base;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.CallSuper;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.R;
import com.solronix.open.sales.app.App;
import com.solronix.open.sales.device.service.BluetoothDeviceService;
import com.solronix.open.sales.entity.http.PackageEntity;
import com.solronix.open.sales.utils.DensityUtil;
import com.solronix.open.sales.utils.DialogUtil;
import com.solronix.open.sales.utils.ReminderHelper;
import com.solronix.open.sales.utils.UpdateApkUtil;
import com.solronix.open.sales.utils.ViewClickFilter;
import com.solronix.open.sales.view.LoginActivity;
import com.solronix.open.sales.widget.statusbar.StatusBarCompat;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscription;

/**
 * description： BaseActivity
 */
public abstract class AbsBaseActivity<T extends IPresenter> extends AppCompatActivity implements IView<T> {
    public T mPresenter;
    public Context mAppContext;
    public LayoutInflater mInflater;
    public LinearLayout mLinearLayoutRootContainer;
    /**
     * Shared message dialog, created once and reused by AbsBaseActivity$1. Its button uses the
     * type code to log out, finish or go home.
     */
    public Dialog mAlertDialog;
    public ProgressDialog mProgressDialog;
    /**
     * While this dialog, the mandatory dialog or the download dialog is showing,
     * isUpgradeDialogShown is true. That blocks new alerts and upgrade dialogs.
     */
    public Dialog mDialogUpgrade;
    public Dialog mDialogActivation;
    public Dialog mDialogMandatoryUpgrade;
    public ProgressDialog mProgressDialogDownload;
    public RxPermissions mRxPermissions;
    /**
     * Latest storage permission subscription. Each upgrade request replaces it, and onDestroy
     * unsubscribes whichever one is stored.
     */
    public Subscription mSubscriptionPermission;
    public Dialog mDialogMerchantNeedAdditional;
    public Dialog mDialogAccountUnderView;
    /**
     * Bound to the main looper, so work posted from any thread runs on the UI thread. onDestroy
     * removes everything still pending.
     */
    public Handler mHandlerMainThread = new Handler(Looper.getMainLooper());
    /**
     * The listener currently given to UpdateApkUtil. Each download replaces it, and onDestroy
     * releases it.
     */
    public SafeCycleProgressListener mProgressListener;

    /**
     * Holds the activity only through a weak reference, so a download that outlives the activity
     * does not keep it alive. Progress that arrives after release or after garbage collection is
     * dropped.
     */
    private static class SafeCycleProgressListener implements UpdateApkUtil.OnDownloadProgressUpdateListener {
        public WeakReference<AbsBaseActivity> activityRef;
        public PackageEntity entity;

        private SafeCycleProgressListener(AbsBaseActivity activity, PackageEntity entity) {
            this.activityRef = new WeakReference<>(activity);
            this.entity = entity;
        }

        @Override
        public void onProgress(int progress) {
            //progress >= 100下载完成
            AbsBaseActivity activity = activityRef != null ? activityRef.get() : null;
            if (activity != null) {
                activity.showDownloadProgressDialog(entity, progress);
            }
        }

        /**
         * Clearing both fields turns later onProgress calls into no-ops, even if UpdateApkUtil
         * still holds this object.
         */
        private void clear() {
            activityRef.clear();
            entity = null;
        }

        public static void release(SafeCycleProgressListener progressListener) {
            progressListener.clear();
        }
    }

    /**
     * description: 根据下载进度更新进度框
     *
     * @param progress 进度
     */
    private void showDownloadProgressDialog(PackageEntity entity, int progress) {
        // Posted to the main thread, so progress can be reported from any thread.
        mHandlerMainThread.post(new Runnable() {
            @Override
            public void run() {
                // Negative progress means failure, 0 to 99 updates the bar, and 100 or more means
                // done. Example: 42 creates the dialog or moves it to 42; 100 closes it and starts
                // the install intent.
                if (progress < 0) {
                    dismissDownloadProgressDialog();
                    showToast(R.string.download_fail);
                    // For packages whose getValidTag is not 1, a failed download brings the
                    // mandatory upgrade dialog back.
                    if (entity.getValidTag() != 1) {
                        showMandatoryUpgradeDialog(entity);
                    }
                } else if (progress >= 0 && progress < 100) {
                    if (mProgressDialogDownload == null) {
                        mProgressDialogDownload = DialogUtil.createDownloadProgressDialog(AbsBaseActivity.this, getString(R.string
                                .downloading), progress, false);
                    } else {
                        mProgressDialogDownload.setProgress(progress);
                    }
                    if (!mProgressDialogDownload.isShowing()) {
                        mProgressDialogDownload.show();
                    }
                } else {
                    dismissDownloadProgressDialog();
                    // The download dialog is closed first; otherwise isUpgradeDialogShown would
                    // still be true and showMandatoryUpgradeDialog would return without showing
                    // anything.
                    if (entity.getValidTag() != 1) {
                        showMandatoryUpgradeDialog(entity);
                    }
                    startActivity(UpdateApkUtil.getInstance().getInstallIntent());
                }
            }
        });

    }


    /**
     * 关闭下载进度条
     */
    private void dismissDownloadProgressDialog() {
        if (mProgressDialogDownload != null && mProgressDialogDownload.isShowing()) {
            mProgressDialogDownload.dismiss();
        }
    }

    /**
     * 显示下载新版本进度框
     *
     * @param entity 新版本Entity
     * @param silent 是否静默更新
     */
    private void downloadApk(PackageEntity entity, boolean force, boolean silent) {
        //show dialog
        showDownloadProgressDialog(entity, 0);
        // The settings go to the shared UpdateApkUtil instance and apply to the download it runs.
        UpdateApkUtil.getInstance().setSilent(silent);
        UpdateApkUtil.getInstance().setTargetVersion(entity.getTargetVersion());
        UpdateApkUtil.getInstance().setShowVersion(entity.getShowVersion());
        UpdateApkUtil.getInstance().setForce(force);
        // The previous listener is released before the new one is registered, so progress for an
        // earlier package no longer reaches this activity's dialog.
        if (mProgressListener != null) {
            SafeCycleProgressListener.release(mProgressListener);
        }
        mProgressListener = new SafeCycleProgressListener(this, entity);
        UpdateApkUtil.getInstance().setOnDownloadProgressUpdateListener(mProgressListener);
        // If a download is already running, only the settings and the listener change; no second
        // download starts.
        if (!UpdateApkUtil.getInstance().isDownloading()) {
            UpdateApkUtil.getInstance().download(entity.getFilepath());
        }
    }

    /**
     * 跳转到安装未知应用程序授权界面
     */
    final void downloadApkSupportO(Dialog dialog, PackageEntity entity, Boolean force, Boolean silent) {
        // From Android O, installing an APK needs the user to allow unknown sources for this app.
        // Without that permission, the settings screen is opened and the method returns without
        // closing the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getPackageManager().canRequestPackageInstalls()) {
                // 跳转到系统安装设置页面
                showToast(R.string.does_not_have_install_package_permission);
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    startActivityForResult(intent, 1025);
                } catch (Exception ignored) {

                }
                return;
            }
        }
        dialog.dismiss();
        downloadApk(entity, force, silent);
    }

    private void dismissAlertDialog() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * Returning true in a subclass makes showDialog drop type 1 dialogs, which are the ones whose
     * button logs out.
     */
    public boolean canNotShowLogoutDialog() {
        return false;
    }

    @Override
    public T getPresenter() {
        return mPresenter;
    }

    /**
     * @return 标题栏布局资源id，加入到根布局中
     */
    public int initTitleResId() {
        return R.layout.layout_title;
    }

    public boolean enableTitle() {
        return true;
    }

    /**
     * 初始化CONTENT内容资源文件
     *
     * @return 内容布局资源id
     */
    public abstract int initContentResId();

    /**
     * @param savedInstanceState savedInstanceState
     */
    public abstract void initCreate(Bundle savedInstanceState);

    /**
     * 初始化title信息
     */
    public abstract void initTitle();

    /**
     * description： 默认不需要返回值的需求，有需要的话，交给子类自己实现
     */
    public boolean onCreateNeedReturn() {
        return false;
    }

    public abstract void initViews();

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppContext = getApplicationContext();
        // A subclass that returns true gets only super.onCreate and mAppContext. No layout is set
        // and no init hook runs.
        if (onCreateNeedReturn()) {
            return;
        }

        prepareData();

        StatusBarCompat.setStatusBarTranslucent(this, true);
        //根据开关，是否需要在onCreate前，加入 root_container
        if (enableTitle()) {
            setContentView(R.layout.activity_base);
            prepareViews();
            prepareContentView(initContentResId());
        } else {
            setContentView(initContentResId());
        }
        //初始化资源文件
        initCreate(savedInstanceState);
        initTitle();
        initViews();
    }

    private void prepareContentView(int layoutResId) {
        // A zero or negative id throws. This check only applies when the title is enabled;
        // otherwise the id goes straight to setContentView.
        if (layoutResId <= 0) {
            throw new IllegalArgumentException("layoutID can not be empty!");
        }
        // The content is inflated without a parent and then added with match-parent params, so it
        // fills the space below the title.
        View content = mInflater.inflate(layoutResId, null, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mLinearLayoutRootContainer.addView(content, layoutParams);
    }

    private void prepareData() {
        mInflater = getLayoutInflater();
    }


    private void prepareViews() {
        mLinearLayoutRootContainer = ButterKnife.findById(this, R.id.linearLayout_root_container);
        // The title is attached as the container's first child, and removeTitle depends on it
        // being at index 0.
        mInflater.inflate(initTitleResId(), mLinearLayoutRootContainer, true);
        // From Lollipop, the title container is made taller by the status bar height, so the title
        // clears the translucent status bar set in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FrameLayout frameLayout = mLinearLayoutRootContainer.findViewById(R.id.frameLayout_common_title_container);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .MATCH_PARENT, DensityUtil.getStatusBarHeight(frameLayout.getContext()) + frameLayout.getResources()
                    .getDimensionPixelOffset(R.dimen.title_height));
            frameLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onDestroy() {
        ViewClickFilter.reset();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (mSubscriptionPermission != null && !mSubscriptionPermission.isUnsubscribed()) {
            mSubscriptionPermission.unsubscribe();
        }
        dismissAlertDialog();
        dismissProgressDialog();
        dismissDownloadProgressDialog();
        // The listener is unregistered only if UpdateApkUtil still reports it as current, so a
        // listener set later by another screen stays in place.
        if (mProgressListener != null && UpdateApkUtil.getInstance().isCurrentListener(mProgressListener)) {
            UpdateApkUtil.getInstance().setOnDownloadProgressUpdateListener(null);
            SafeCycleProgressListener.release(mProgressListener);
            mProgressListener = null;
        }
        // Pending dialog, toast and progress posts are removed, so none of them runs after the
        // activity is destroyed.
        mHandlerMainThread.removeCallbacksAndMessages(null);
        mRxPermissions = null;
        super.onDestroy();
    }

    @Override
    public Context getAppContext() {
        return mAppContext;
    }

    public boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    @Override
    public final Activity getActivity() {
        return this;
    }

    @Override
    public void showProgressBar(@StringRes int resId) {
        // Off the main thread, the same call is re-posted to the UI thread instead of touching
        // views directly.
        if (isMainThread()) {
            showProgressBar(getString(resId));
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressBar(getString(resId));
                }
            });
        }
    }

    @Override
    public void showProgressBar(final String describe) {
        if (isMainThread()) {
            // The translucent loading layout is added to the decor view only once; later calls
            // find it by id and reuse it.
            if (findViewById(R.id.layout_progress_container) == null) {
                //添加loading布局到window的decorView
                FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
                decorView.addView(getLayoutInflater()
                        .inflate(R.layout.layout_frame_progress_translucent_background, decorView, false));
            }
            TextView textViewProgress = findViewById(R.id.textView_progress_desc);
            if (!TextUtils.isEmpty(describe)) {
                textViewProgress.setText(describe);
                textViewProgress.setVisibility(View.VISIBLE);
            } else {
                textViewProgress.setVisibility(View.GONE);
            }
            // FLAG_NOT_TOUCHABLE stops the window from taking touches while loading;
            // hideProgressBar clears the flag.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            findViewById(R.id.layout_progress_container).setVisibility(View.VISIBLE);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressBar(describe);
                }
            });
        }
    }

    @Override
    public void hideProgressBar() {
        if (isMainThread()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            View viewContainer = findViewById(R.id.layout_progress_container);
            if (viewContainer != null) {
                viewContainer.setVisibility(View.GONE);
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressBar();
                }
            });
        }
    }

    @Override
    public void showDialog(final String msg, final int type) {
        // A null or empty message shows nothing and posts nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Type 1 is the code whose button logs out, so subclasses can suppress it through
        // canNotShowLogoutDialog.
        if (type == 1 && canNotShowLogoutDialog()) {
            return;
        }
        mHandlerMainThread.post(new AbsBaseActivity$1(this, msg, type));
    }

    public void onAccountUnderView() {

    }

    public void removeTitle() {
        StatusBarCompat.resetStatusBar(this);
        // Needs the title to be enabled, since mLinearLayoutRootContainer is only set in
        // prepareViews.
        mLinearLayoutRootContainer.removeViewAt(0);
    }

    /**
     * description : 显示获取权限Dialog
     *
     * @param permissions 需要获取的权限
     */
    @Override
    public Observable<Boolean> requestPermission(String... permissions) {
        // RxPermissions is created lazily here and set to null in onDestroy.
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions(this);
        }
        return mRxPermissions.request(permissions);
    }

    @Override
    public void showUpgradeDialog(PackageEntity packageEntity) {
        dismissProgressDialog();
        // If an upgrade or download dialog is already showing, no permission request or second
        // dialog is started.
        if (isUpgradeDialogShown()) {
            return;
        }
        // The dialog appears in AbsBaseActivity$4 once the permission result arrives, whether or
        // not permission was granted.
        mSubscriptionPermission = requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new AbsBaseActivity$4(this, packageEntity));
    }

    @Override
    public void showMandatoryUpgradeDialog(PackageEntity packageEntity) {
        dismissProgressDialog();
        if (isUpgradeDialogShown()) {
            return;
        }
        mSubscriptionPermission = requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new AbsBaseActivity$5(this, packageEntity));
    }

    @Override
    public void showActivationDialog(final boolean permit, final boolean underReview) {
        // Posted so callers on any thread can trigger it; AbsBaseActivity$7 builds the dialog on
        // the main thread.
        mHandlerMainThread.post(new AbsBaseActivity$7(this, permit, underReview));
    }

    public boolean isUpgradeDialogShown() {
        return (mDialogUpgrade != null && mDialogUpgrade.isShowing()
                || mDialogMandatoryUpgrade != null && mDialogMandatoryUpgrade.isShowing()
                || mProgressDialogDownload != null && mProgressDialogDownload.isShowing());
    }

    @Override
    public void showMerchantNeedAdditionalDialog() {
        // Built once with the AbsBaseActivity$11 listener, then reused; it is shown again only if
        // not already visible.
        if (mDialogMerchantNeedAdditional == null) {
            mDialogMerchantNeedAdditional = DialogUtil.createAlertDialog(this, R.layout
                    .layout_dialog_merchant_need_additional_materials, null, new AbsBaseActivity$11(this));
        }
        if (!mDialogMerchantNeedAdditional.isShowing()) {
            mDialogMerchantNeedAdditional.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showProgressDialog(@StringRes int resId) {
        showProgressDialog(getString(resId));
    }

    @Override
    public void showProgressDialog(String msg) {
        // The progress dialog is created once and reused; later calls only change its message.
        if (mProgressDialog == null) {
            mProgressDialog = DialogUtil.createProgressDialog(this, null, msg, false);
        } else {
            mProgressDialog.setMessage(msg);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void showToast(@StringRes final int resId) {
        mHandlerMainThread.post(new Runnable() {
            @Override
            public void run() {
                // Toasts use the application context, so a pending toast does not hold the
                // activity.
                Toast.makeText(mAppContext, resId, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showToast(final String msg) {
        mHandlerMainThread.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mAppContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void startView(Intent intent) {
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        // Starts the Bluetooth device service on each resume if it is not running, before the
        // presenter resumes.
        if (!BluetoothDeviceService.isRunning()) {
            BluetoothDeviceService.start(mAppContext);
        }
        super.onResume();
        if (mPresenter != null) {
            mPresenter.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.stop();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPresenter != null) {
            mPresenter.saveState(outState);
        }
    }

    public void onLogout() {
        if (mPresenter != null) {
            mPresenter.logout();
        }
        // All activities are finished and reminders cleared before LoginActivity starts, started
        // with the application context.
        App.instance.finishAllActivities();
        ReminderHelper.clear(App.instance);
        final Intent intent = new Intent();
        intent.setClass(mAppContext, LoginActivity.class);
        startActivity(intent);
    }
}
