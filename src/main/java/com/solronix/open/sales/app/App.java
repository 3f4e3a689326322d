/*
 * Runs one-time setup only in the main process and keeps a registry of presenters, held through
 * weak references and keyed by tag, plus one fixed top-layer slot. The registry is used to look up
 * any live presenter or the top-layer one, and to finish every known activity. onCreate sets the
 * static instance before initialize, which reads it, then installs a crash handler.
 */
package com.solronix.open.sales.app;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.solronix.open.sales.IView;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.service.PushIntentService;
import com.solronix.open.sales.utils.BDLocationUtil;
import com.solronix.open.sales.utils.PackageUtil;
import com.solronix.open.sales.utils.PhotoHolder;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class App extends Application {

    public static App instance;

    /**
     * Key presenter tag, value weak presenter.
     */
    public Map<String, WeakReference<AbsPresenter>> presenters;

    /**
     * Returns early when the current process name differs from the package name, so secondary
     * processes skip the photo, notification and location setup and leave presenters null.
     */
    private void initialize() {
        //避免程序被自动拉起的情况下多次重新初始化
        String processName = PackageUtil.getProcessName(android.os.Process.myPid());
        if (!getPackageName().equals(processName)) {
            return;
        }

        PhotoHolder.init(this);
        //初始化presenters
        presenters = new WeakHashMap<>(5, 0.5f);
        //清除通知
        NotificationManager mNM = (NotificationManager) instance.getSystemService(Context.NOTIFICATION_SERVICE);
        mNM.cancel(PushIntentService.NOTIFICATION_ID);
        //定位服务
        BDLocationUtil.getInstance().start();
    }

    /**
     * Finishes the activity behind each presenter that is still reachable, skipping any that is
     * already finishing, so an activity listed under both its tag and the top-layer key is
     * finished once; then it empties the registry.
     */
    public void finishAllActivities() {
        for (Object obj : presenters.values()) {
            if (obj instanceof WeakReference) {
                Object tmpObj = ((WeakReference) obj).get();
                if (tmpObj != null && tmpObj instanceof AbsPresenter) {
                    IView tmp = ((AbsPresenter) tmpObj).getView();
                    if (tmp != null) {
                        Activity curAct = tmp.getActivity();
                        if (curAct != null && !curAct.isFinishing()) {
                            curAct.finish();
                        }
                    }
                }
            }
        }
        presenters.clear();
    }

    public void registerPresenter(AbsPresenter presenter) {
        presenters.put(presenter.getTag(), new WeakReference<>(presenter));
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    /**
     * Returns the first live presenter in the map's iteration order, which a WeakHashMap does not
     * define, or null if none remain.
     */
    public AbsPresenter getAnyPresenter() {
        for (WeakReference<AbsPresenter> instance : presenters.values()) {
            if (instance != null && instance.get() != null) {
                return instance.get();
            }
        }

        return null;
    }

    /**
     * This key shares the presenters map, so a presenter whose tag equals this string would
     * replace the top-layer entry.
     */
    private static final String TAG_TOP_LAYER_PRESENTER = "TopLayerPresenter";

    public void setTopLayerPresenter(AbsPresenter presenter) {
        presenters.put(TAG_TOP_LAYER_PRESENTER, new WeakReference<>(presenter));
    }

    public AbsPresenter getTopLayerPresenter() {
        WeakReference<AbsPresenter> instance = presenters.get(TAG_TOP_LAYER_PRESENTER);
        if (instance == null) {
            return null;
        } else {
            return instance.get();
        }
    }

    public void unregisterPresenter(AbsPresenter presenter) {
        presenters.remove(presenter.getTag());
    }

    /**
     * Removes the top-layer entry only while it is still this presenter, so a newer top layer set
     * elsewhere survives.
     */
    public void clearTopLayerIf(AbsPresenter presenter) {
        AbsPresenter tmp = getTopLayerPresenter();
        if (tmp != null && tmp.equals(presenter)) {
            presenters.remove(TAG_TOP_LAYER_PRESENTER);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        initialize();

        // Replaces the default handler: it logs the trace, finishes activities if the registry
        // exists (it stays null in secondary processes), then exits with status 0.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                e.printStackTrace();
                if (presenters != null) {
                    finishAllActivities();
                }
                System.exit(0);
            }
        });
    }
}
