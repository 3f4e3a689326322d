/*
 * Runs a background service that watches the Bluetooth adapter and passes its on and off states to
 * DeviceManager.onBluetoothStateChanged. The states arrive through the broadcast receiver
 * registered in onCreate, or directly from enable and disable when the adapter switches at once.
 * The static instance points to the system-created service while it lives and is cleared in
 * onDestroy. Until then getInstance returns a plain object, whose enable, disable and isEnabled
 * still work because they only read the default adapter. onCreate registers the receiver before
 * asking DeviceManager to auto-connect, and onDestroy unregisters it, so the two calls must stay
 * paired.
 */
package com.solronix.open.sales.device.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.solronix.open.sales.device.DeviceManager;

/**
 * 蓝牙读卡器后台服务: 页面回到前台时确保其运行; 蓝牙开关, 开关变化交给 DeviceManager (事件260),
 * 启动时按设置自动连接上次的读卡器
 */
public class BluetoothDeviceService extends Service {

    /**
     * Volatile so that isRunning on any thread sees the flag set in onCreate and cleared in
     * onDestroy.
     */
    private static volatile boolean running;
    /**
     * Guarded by the class lock, both in getInstance and in the lifecycle methods that replace it.
     */
    private static BluetoothDeviceService instance;

    public BroadcastReceiver mStateReceiver;

    public static boolean isRunning() {
        return running;
    }

    public static void start(Context context) {
        context.startService(new Intent(context, BluetoothDeviceService.class));
    }

    /**
     * 运行中的服务; 系统尚未创建它时 (或宿主不运行服务) 是一个只用到蓝牙适配器的普通实例
     */
    public static synchronized BluetoothDeviceService getInstance() {
        if (instance == null) {
            instance = new BluetoothDeviceService();
        }
        return instance;
    }

    /**
     * 手机是否有蓝牙
     */
    public static boolean isBluetoothAvailable(Context context) {
        // A null default adapter means the device has no Bluetooth; the context argument is not
        // read.
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public static boolean isBluetoothEnabled(Context context) {
        return isBluetoothAvailable(context) && BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    public boolean isEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 打开蓝牙; 结果以事件260到达
     *
     * @return 是否已发出请求
     */
    public boolean enable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }
        // Only tells whether the request was accepted, not that the radio is already on.
        boolean requested = adapter.enable();
        // An adapter that is on at once sends no state broadcast, so it is reported here
        if (adapter.isEnabled()) {
            DeviceManager.getInstance().onBluetoothStateChanged(BluetoothAdapter.STATE_ON);
        }
        return requested;
    }

    /**
     * 关闭蓝牙; 结果以事件260到达
     */
    public void disable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return;
        }
        adapter.disable();
        // Only an adapter that already reports STATE_OFF is forwarded here; a shutdown still under
        // way reaches DeviceManager later through the receiver.
        if (adapter.getState() == BluetoothAdapter.STATE_OFF) {
            DeviceManager.getInstance().onBluetoothStateChanged(BluetoothAdapter.STATE_OFF);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        synchronized (BluetoothDeviceService.class) {
            instance = this;
        }
        mStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // States in between, such as turning on or turning off, are dropped, and so is
                // ERROR when the extra is missing, so DeviceManager only ever sees STATE_ON and
                // STATE_OFF.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                    DeviceManager.getInstance().onBluetoothStateChanged(state);
                }
            }
        };
        registerReceiver(mStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        DeviceManager.getInstance().autoConnect();
    }

    @Override
    public void onDestroy() {
        running = false;
        // Must match the registration in onCreate, because unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(mStateReceiver);
        synchronized (BluetoothDeviceService.class) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound, so returning null refuses any binding.
        return null;
    }
}
