/*
 * Manages one Bluetooth card reader through a process-wide singleton. Scanning lists readers on an
 * IO thread, and connecting opens one ReaderLink and saves its address so that a later scan can
 * reconnect to it. Identity reads run on an IO thread, through either the SAM-server driver or the
 * WebSocket read client as chosen by mDeviceType. SIM IMSI and ICCID reads and writes send SELECT,
 * then READ or UPDATE BINARY, synchronously on the caller's thread. Background work and callers
 * share state through volatile fields, and every event and message reaches presenters on the main
 * thread through runOnMain.
 */
package com.solronix.open.sales.device;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.cyrelio.sdk.IDCardItem;
import com.cyrelio.sdk.KaerReadClient;
import com.renletro.apdu.ApduPacket;
import com.renletro.reader.BluetoothReaderDriver;
import com.renletro.reader.ErrorListener;
import com.renletro.reader.ManagerInfo;
import com.renletro.reader.ReaderLink;
import com.renletro.reader.ReaderServerInfo;
import com.solronix.open.sales.R;
import com.solronix.open.sales.app.App;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.device.service.BluetoothDeviceService;
import com.solronix.open.sales.entity.DeviceEntity;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 蓝牙读卡器管理: 扫描, 连接, 断开, 自动连接, 读身份证与SIM卡.
 * <p>
 * 状态以事件 (Constant.DeviceCode) 在主线程交给每个已注册的 presenter (handleEvent): 257 发现设备
 * (DeviceEntity), 258 开始扫描, 259 扫描结束, 260 蓝牙状态 (Integer, BluetoothAdapter.STATE_*),
 * 513 已连接 (DeviceEntity), 514 连接失败或连接断开, 515 已断开, 769 读到身份证 (IDCardItem).
 * 读卡失败以结果码与提示交给最上层的 presenter (handleMessage).
 */
public class DeviceManager {

    /**
     * 系统属性: 安全模块服务器 "host:port", 设置后替换 Constant.Reader 中的地址
     */
    public static final String KEY_SAM_SERVER = "sales.sam";
    /**
     * 系统属性: WebSocket 身份证识别服务器 "host:port"
     */
    public static final String KEY_ID_SERVER = "sales.idserver";

    /** 读卡器类型: 经安全模块服务器读卡 (TransactionThread) */
    public static final int DEVICE_TYPE_SAM = 1;
    /** 读卡器类型: 经WebSocket识别服务器读卡 (KaerReadClient) */
    public static final int DEVICE_TYPE_ID_SERVER = 2;
    /** getConnectType: 蓝牙连接 */
    public static final int CONNECT_TYPE_BLUETOOTH = 1;

    // Result codes besides TransactionThread's (-5 … -11)
    public static final int CODE_NOT_CONNECTED = -2;
    /**
     * Returned by readIdentity while another read is running (mReading set); getMessage maps this
     * code and CODE_NOT_CONNECTED to their own strings.
     */
    public static final int CODE_BUSY = -4;

    /**
     * Used both as the SAM driver's readCard deadline and as the latch wait in
     * readThroughIdServer, where expiry cancels the client and leaves the default -7 result.
     */
    private static final long READ_TIMEOUT_MILLIS = 20000;
    /**
     * Preferences file and key that hold the Bluetooth address of the last reader that connected
     * successfully; only connect's success path writes it, and nothing here clears it.
     */
    private static final String PREFS = "device_manager";
    private static final String KEY_LAST_DEVICE = "last_device";

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DeviceManager instance;

    /**
     * readIdentity copies this into a local, so a change made during a read affects only the next
     * read.
     */
    private volatile int mDeviceType = DEVICE_TYPE_SAM;
    private volatile boolean mAutoConnect = true;
    /**
     * Set by a successful connect and cleared by disconnect; isConnected also checks isOpen, so a
     * link that closed by itself counts as disconnected even though the field stays set.
     */
    private volatile ReaderLink mLink;
    private volatile DeviceEntity mConnectedDevice;
    /**
     * Holds the device while its background connect runs; a later connect to another reader
     * overwrites it, which makes the earlier attempt's callback treat its result as stale.
     */
    private volatile DeviceEntity mConnectingDevice;
    /**
     * Cleared in both the success and error callbacks, which run on the main thread.
     */
    private volatile boolean mReading;
    /**
     * Non-null only while a read is running, so that release() can stop the driver or cancel the
     * client in progress.
     */
    private volatile BluetoothReaderDriver mDriver;
    private volatile KaerReadClient mClient;
    /**
     * A non-null value means a scan is in flight; the scan's callbacks and stopScan clear it.
     */
    private Subscription mScanSubscription;

    public static DeviceManager getInstance() {
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new DeviceManager();
                }
            }
        }
        return instance;
    }

    /**
     * @param deviceType DEVICE_TYPE_SAM 或 DEVICE_TYPE_ID_SERVER, 决定 readIdentity 经哪个服务器
     */
    public void setDeviceType(int deviceType) {
        mDeviceType = deviceType;
    }

    /**
     * 打开时扫描到上次连接的读卡器就自动连接
     */
    public void setAutoConnect(boolean autoConnect) {
        mAutoConnect = autoConnect;
    }

    public boolean isConnected() {
        // Reads the volatile field once, so a disconnect that nulls mLink between the two checks
        // cannot cause a NullPointerException.
        ReaderLink link = mLink;
        return link != null && link.isOpen();
    }

    /**
     * @param device null: 是否正在连接任一设备
     */
    public boolean isConnecting(DeviceEntity device) {
        // Compares by serial number (the Bluetooth address), so a separate DeviceEntity for the
        // same reader still counts as connecting.
        DeviceEntity connecting = mConnectingDevice;
        return connecting != null && (device == null
                || TextUtils.equals(connecting.getSerialNumber(), device.getSerialNumber()));
    }

    /**
     * 已连接的设备, 未连接时为null
     */
    public DeviceEntity getConnectedDevice() {
        return isConnected() ? mConnectedDevice : null;
    }

    /**
     * CONNECT_TYPE_BLUETOOTH, 未连接时为0
     */
    public int getConnectType() {
        return isConnected() ? CONNECT_TYPE_BLUETOOTH : 0;
    }

    // ---- 扫描

    /**
     * 扫描读卡器: 258, 每个读卡器一次257, 最后259; 蓝牙未开启时只有259
     */
    public void startScan() {
        // Ends any earlier scan first, which sends 259 if that scan was still live, so 258 and 259
        // stay paired.
        stopScan();
        if (!BluetoothDeviceService.isBluetoothEnabled(App.instance)) {
            dispatchEvent(Constant.DeviceCode.deviceCode259, null);
            return;
        }
        dispatchEvent(Constant.DeviceCode.deviceCode258, null);
        mScanSubscription = Observable.fromCallable(new Callable<List<ReaderLink>>() {
            @Override
            public List<ReaderLink> call() {
                // ReaderLink.scan blocks, which is why it runs on the IO scheduler.
                return ReaderLink.scan();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ReaderLink>>() {
                    @Override
                    public void call(List<ReaderLink> links) {
                        // Cleared before any event goes out, so a stopScan called from an event
                        // handler sends no extra 259.
                        mScanSubscription = null;
                        String lastDevice = getLastDevice();
                        for (ReaderLink link : links) {
                            DeviceEntity device = toDevice(link);
                            // Only the reader whose address equals the saved last device is marked
                            // bound.
                            device.setBound(TextUtils.equals(lastDevice, link.getAddress()));
                            dispatchEvent(Constant.DeviceCode.deviceCode257, device);
                            // isConnected stays false while a background connect runs; a second
                            // entry with the same address is dropped by connect's isConnecting
                            // check.
                            if (mAutoConnect && device.isBound() && !isConnected()) {
                                connect(device);
                            }
                        }
                        // Sent after every 257, so listeners can treat it as the end of the list.
                        dispatchEvent(Constant.DeviceCode.deviceCode259, null);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mScanSubscription = null;
                        // A failed scan also ends with 259, so listeners are not left waiting for
                        // the end of the scan.
                        dispatchEvent(Constant.DeviceCode.deviceCode259, null);
                    }
                });
    }

    /**
     * 停止正在进行的扫描, 这时发259
     */
    public void stopScan() {
        // The field is cleared before unsubscribing, and 259 goes out only if the subscription was
        // still live, so calling this while idle sends nothing.
        Subscription scan = mScanSubscription;
        mScanSubscription = null;
        if (scan != null && !scan.isUnsubscribed()) {
            scan.unsubscribe();
            dispatchEvent(Constant.DeviceCode.deviceCode259, null);
        }
    }

    /**
     * 蓝牙服务启动时: 打开了自动连接且有上次连接的读卡器就扫描 (扫到后自动连接)
     */
    public void autoConnect() {
        if (mAutoConnect && !isConnected() && getLastDevice() != null) {
            startScan();
        }
    }

    // ---- 连接

    /**
     * 在后台连接, 结果为513或514 (蓝牙未开启时也是514)
     */
    public void connect(final DeviceEntity device) {
        // A repeat request for a reader that is already connecting is ignored without any event.
        if (device == null || isConnecting(device)) {
            return;
        }
        if (!BluetoothDeviceService.isBluetoothEnabled(App.instance)) {
            dispatchEvent(Constant.DeviceCode.deviceCode514, device);
            return;
        }
        if (isConnected()) {
            // If the same reader is already connected, the existing entity is announced again with
            // 513 and the link is not reopened.
            if (TextUtils.equals(mConnectedDevice.getSerialNumber(), device.getSerialNumber())) {
                dispatchEvent(Constant.DeviceCode.deviceCode513, mConnectedDevice);
                return;
            }
            // A different reader is connected: disconnect sends 515 for it before the new attempt
            // starts.
            disconnect();
        }
        // Also serves as the token that the callback compares by reference to detect a superseded
        // attempt.
        mConnectingDevice = device;
        Observable.fromCallable(new Callable<ReaderLink>() {
            @Override
            public ReaderLink call() {
                // The device's serial number is its Bluetooth address
                ReaderLink link = ReaderLink.find(device.getSerialNumber());
                // A reader that is found but fails to open yields null, which the callback reports
                // as 514.
                return link != null && link.open() ? link : null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ReaderLink>() {
                    @Override
                    public void call(ReaderLink link) {
                        // A newer connect replaced mConnectingDevice, so this link is closed and
                        // 514 is sent for this device, while the newer attempt's marker is left in
                        // place.
                        if (mConnectingDevice != device) {
                            if (link != null) {
                                link.close();
                            }
                            dispatchEvent(Constant.DeviceCode.deviceCode514, device);
                            return;
                        }
                        mConnectingDevice = null;
                        if (link == null) {
                            dispatchEvent(Constant.DeviceCode.deviceCode514, device);
                            return;
                        }
                        mLink = link;
                        // The device code is refreshed from the serial of the opened link.
                        device.setDeviceCode(link.getSerial());
                        device.setEnabled(true);
                        device.setBound(true);
                        mConnectedDevice = device;
                        // Saving the address lets startScan mark this reader as bound and lets
                        // autoConnect reconnect to it later.
                        saveLastDevice(link.getAddress());
                        dispatchEvent(Constant.DeviceCode.deviceCode513, device);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The marker is cleared only if it still belongs to this attempt, so a
                        // newer connect is not disturbed.
                        if (mConnectingDevice == device) {
                            mConnectingDevice = null;
                        }
                        dispatchEvent(Constant.DeviceCode.deviceCode514, device);
                    }
                });
    }

    /**
     * 断开已连接的读卡器 (停止读卡), 发515
     */
    public void disconnect() {
        // Both fields are cleared first, so isConnected is already false during release and close,
        // and any readIdentity started now reports not connected.
        ReaderLink link = mLink;
        DeviceEntity device = mConnectedDevice;
        mLink = null;
        mConnectedDevice = null;
        // With no link there is no 515, and release is not called, so a running scan continues.
        if (link == null) {
            return;
        }
        // Stops the scan and any read on this link before the link is closed.
        release();
        link.close();
        if (device != null) {
            device.setEnabled(false);
        }
        dispatchEvent(Constant.DeviceCode.deviceCode515, device);
    }

    /**
     * 停止扫描与正在进行的读卡, 连接保留
     */
    public void release() {
        // Leaves mLink and mConnectedDevice untouched.
        stopScan();
        BluetoothReaderDriver driver = mDriver;
        if (driver != null) {
            driver.stop();
        }
        KaerReadClient client = mClient;
        if (client != null) {
            client.cancel();
        }
    }

    /**
     * 蓝牙开关变化 (BluetoothDeviceService): 发260, 关闭时连接随之断开
     */
    public void onBluetoothStateChanged(int state) {
        // Disconnects first, so listeners receive 515 before 260.
        if (state == BluetoothAdapter.STATE_OFF) {
            disconnect();
        }
        dispatchEvent(Constant.DeviceCode.deviceCode260, state);
    }

    // ---- 读卡

    /**
     * 在后台读读卡器上的身份证: 成功发769 (IDCardItem), 失败以结果码与提示交给最上层的 presenter
     */
    public void readIdentity() {
        final ReaderLink link = mLink;
        if (link == null || !link.isOpen()) {
            postMessage(CODE_NOT_CONNECTED);
            return;
        }
        // Allows only one read at a time; a second call gets CODE_BUSY through handleMessage.
        if (mReading) {
            postMessage(CODE_BUSY);
            return;
        }
        mReading = true;
        final int deviceType = mDeviceType;
        Observable.fromCallable(new Callable<IDCardItem>() {
            @Override
            public IDCardItem call() {
                return deviceType == DEVICE_TYPE_ID_SERVER ? readThroughIdServer(link) : readThroughSam(link);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IDCardItem>() {
                    @Override
                    public void call(IDCardItem item) {
                        mReading = false;
                        // An errorCode of 0 means success; any other code is turned into text by
                        // getMessage and sent to the top presenter.
                        if (item.errorCode == 0) {
                            dispatchEvent(Constant.DeviceCode.deviceCode769, item);
                        } else {
                            postMessage(item.errorCode);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mReading = false;
                        // A thrown exception is reported as -7, the same code that
                        // readThroughIdServer returns when it gets no result.
                        postMessage(-7);
                    }
                });
    }

    /**
     * TransactionThread 经安全模块服务器读卡, 服务器答出身份信息 (JSON)
     */
    private IDCardItem readThroughSam(ReaderLink link) {
        ManagerInfo managerInfo = new ManagerInfo(Constant.Reader.samAccount, link.getSerial(), 1, false);
        // The listener only logs server errors; the read's outcome comes from the code that
        // readCard returns.
        BluetoothReaderDriver driver = new BluetoothReaderDriver(link, managerInfo, null, new ErrorListener() {
            @Override
            public void serverError(ReaderServerInfo serverInfo, int code) {
                Log.w("DeviceManager", "server error " + code + " at " + serverInfo);
            }
        });
        // Published so that release() can stop this read, and cleared once readCard returns.
        mDriver = driver;
        // Blocks for up to READ_TIMEOUT_MILLIS; a sales.sam system property replaces the default
        // server.
        int code = driver.readCard(server(KEY_SAM_SERVER, Constant.Reader.samHost, Constant.Reader.samPort), READ_TIMEOUT_MILLIS);
        mDriver = null;
        if (code != 0) {
            // A non-zero driver code becomes an IDCardItem with that error code, which
            // readIdentity passes to postMessage.
            return new IDCardItem(code);
        }
        // The 0xF3 answer sets the identity; 0xF2 and 0xF4 carry it as their data
        String identity = driver.identity != null ? driver.identity
                : new String(driver.result.getData(), Charset.forName("UTF-8"));
        return new IDCardItem(identity);
    }

    /**
     * KaerReadClient 经WebSocket识别服务器读卡, 服务器发来的包经读卡器交给身份证
     */
    private IDCardItem readThroughIdServer(final ReaderLink link) {
        // A one-element array lets the listener's thread hand back the item; it starts at -7, so a
        // timeout, interrupt or cancel without a callback yields -7.
        final IDCardItem[] result = {new IDCardItem(-7)};
        // Released by the listener's first onCardResult.
        final CountDownLatch done = new CountDownLatch(1);
        ReaderServerInfo server = server(KEY_ID_SERVER, Constant.Reader.idServerHost, Constant.Reader.idServerPort);
        KaerReadClient client = new KaerReadClient(Constant.Reader.idServerAccount,
                Constant.Reader.idServerPassword, Constant.Reader.idServerAesKey);
        mClient = client;
        // Each packet from the server is parsed into an APDU, sent to the reader, and its payload
        // is returned; null goes back when the reader gives no answer.
        client.readCard(server.host(), server.port(), false, new KaerReadClient.CardReader() {
            @Override
            public byte[] transceive(byte[] packet) {
                ApduPacket answer = link.transmit(ApduPacket.parse(packet));
                return answer == null ? null : answer.getPayload();
            }
        }, new KaerReadClient.CardResultListener() {
            @Override
            public void onCardResult(IDCardItem item) {
                result[0] = item;
                done.countDown();
            }
        });
        try {
            // On timeout the client is cancelled, and the result stays -7 unless the callback has
            // already stored an item.
            if (!done.await(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)) {
                client.cancel();
            }
        } catch (InterruptedException e) {
            client.cancel();
            // Restores the interrupt flag that await cleared.
            Thread.currentThread().interrupt();
        }
        mClient = null;
        return result[0];
    }

    /**
     * SIM卡的IMSI (EF 6F07): 未连接或读不到时抛出 IllegalStateException
     */
    public String readImsi() {
        // readSimFile throws when not connected or when the file is empty, so file[0] always
        // exists here.
        byte[] file = readSimFile(0x6F07);
        // Its length, then the digits after the parity nibble
        String digits = bcdDigits(file, 1, Math.min(file.length, 1 + (file[0] & 0xFF)));
        // Drops the parity digit; for example the 9-byte file written for "123456789012345"
        // decodes to "9123456789012345" and becomes the IMSI again.
        return digits.substring(1);
    }

    /**
     * SIM卡的ICCID (EF 2FE2)
     */
    public String readIccid() {
        // The whole file is decoded, and F filler nibbles are dropped.
        byte[] file = readSimFile(0x2FE2);
        return bcdDigits(file, 0, file.length);
    }

    /**
     * 写卡: IMSI 写入 EF 6F07, 短信中心号码(有时)写入 EF 6F42, 再读回IMSI核对; 未连接、写不进或读回不符时抛出
     * IllegalStateException
     */
    public void writeImsi(String imsi, String smsp) {
        // EF IMSI: its length, then the digits after the parity nibble (9 for an odd count)
        String digits = (imsi.length() % 2 == 1 ? "9" : "1") + imsi;
        // One length byte plus half the digits, rounded up: 16 digits give 9 bytes, and file[0] is
        // 8.
        byte[] file = new byte[1 + (digits.length() + 1) / 2];
        file[0] = (byte) (file.length - 1);
        bcdBytes(digits, file, 1);
        // writeSimFile throws on failure, so the SMSP write and the check that follows are
        // skipped.
        writeSimFile(0x6F07, file);
        // EF SMSP: the centre's address, its length then international TON/NPI (0x91); none: kept
        if (smsp != null) {
            // For an 11-digit number: 2 + 6 = 8 bytes, and centre[0] = 7 counts the TON/NPI byte
            // and six digit bytes, the last of which is padded with F.
            byte[] centre = new byte[2 + (smsp.length() + 1) / 2];
            centre[0] = (byte) (centre.length - 1);
            centre[1] = (byte) 0x91;
            bcdBytes(smsp, centre, 2);
            writeSimFile(0x6F42, centre);
        }
        // Reads the IMSI back through readImsi, which can itself throw if the file cannot be read.
        if (!imsi.equals(readImsi())) {
            throw new IllegalStateException(App.instance.getString(R.string.device_write_verify_fail));
        }
    }

    /**
     * Same precondition as readSimFile: an open link, or IllegalStateException with the
     * not-connected message.
     */
    private void writeSimFile(int fileId, byte[] data) {
        ReaderLink link = mLink;
        if (link == null || !link.isOpen()) {
            throw new IllegalStateException(getMessage(CODE_NOT_CONNECTED));
        }
        // SELECT then UPDATE BINARY, with the GSM class byte
        ApduPacket select = link.transmit(new ApduPacket().setCla((byte) 0xA0).setCommand((byte) 0xA4)
                .setData(new byte[]{(byte) (fileId >> 8), (byte) fileId}));
        // UPDATE is sent only if SELECT answered with status 0; a missing answer or any other
        // status counts as failure.
        ApduPacket update = select == null || select.getStatus() != 0 ? null
                : link.transmit(new ApduPacket().setCla((byte) 0xA0).setCommand((byte) 0xD6).setData(data));
        if (update == null || update.getStatus() != 0) {
            // The file id is shown in hex, so 0x6F07 appears as "6f07".
            throw new IllegalStateException("SIM file " + Integer.toHexString(fileId) + " not written");
        }
    }

    /**
     * Two digits a byte from offset on, the first in the low nibble, F filling an odd count:
     * "8986" gives {0x98, 0x68}.
     */
    private static void bcdBytes(String digits, byte[] out, int offset) {
        // Runs ceil(n/2) times, so the caller must leave that many bytes from offset; "123" gives
        // {0x21, 0xF3}.
        for (int i = 0; 2 * i < digits.length(); i++) {
            // Each character is turned into a digit by subtracting '0'.
            int low = digits.charAt(2 * i) - '0';
            int high = 2 * i + 1 < digits.length() ? digits.charAt(2 * i + 1) - '0' : 0x0F;
            out[offset + i] = (byte) ((high << 4) | low);
        }
    }

    private byte[] readSimFile(int fileId) {
        ReaderLink link = mLink;
        if (link == null || !link.isOpen()) {
            throw new IllegalStateException(getMessage(CODE_NOT_CONNECTED));
        }
        // SELECT then READ BINARY, with the GSM class byte
        ApduPacket select = link.transmit(new ApduPacket().setCla((byte) 0xA0).setCommand((byte) 0xA4)
                .setData(new byte[]{(byte) (fileId >> 8), (byte) fileId}));
        // READ BINARY goes out with no data; the answer must have status 0 and non-empty data.
        ApduPacket read = select == null || select.getStatus() != 0 ? null
                : link.transmit(new ApduPacket().setCla((byte) 0xA0).setCommand((byte) 0xB0));
        if (read == null || read.getStatus() != 0 || read.getData().length == 0) {
            throw new IllegalStateException("SIM file " + Integer.toHexString(fileId) + " not read");
        }
        return read.getData();
    }

    /**
     * Two digits a byte, the low nibble first, F skipped: {0x98, 0x68} gives "8986".
     */
    private static String bcdDigits(byte[] bytes, int from, int to) {
        StringBuilder digits = new StringBuilder();
        for (int i = from; i < to; i++) {
            int low = bytes[i] & 0x0F;
            int high = (bytes[i] >> 4) & 0x0F;
            // A filler F is skipped in either nibble, so a 0xFF byte adds no digits.
            if (low != 0x0F) {
                digits.append((char) ('0' + low));
            }
            if (high != 0x0F) {
                digits.append((char) ('0' + high));
            }
        }
        return digits.toString();
    }

    // ---- 结果码, 事件

    /**
     * 结果码的提示
     */
    public String getMessage(int code) {
        int resId;
        switch (code) {
            case CODE_NOT_CONNECTED:
                resId = R.string.device_read_not_connected;
                break;
            case CODE_BUSY:
                resId = R.string.device_read_busy;
                break;
            case -5:
                resId = R.string.device_read_decode_fail;
                break;
            case -6:
                resId = R.string.device_read_reader_fail;
                break;
            case -8:
                resId = R.string.device_read_no_card;
                break;
            case -9:
                resId = R.string.device_read_server_fail;
                break;
            case -11:
                resId = R.string.device_read_server_refused;
                break;
            case -7:
                resId = R.string.device_read_interrupted;
                break;
            default:
                // Any unlisted code, including driver codes such as -10, is inserted into the
                // generic failure string.
                return App.instance.getString(R.string.device_read_fail, code);
        }
        return App.instance.getString(resId);
    }

    private void postMessage(final int code) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Only the top-layer presenter gets messages; if there is none, the message is
                // dropped.
                AbsPresenter presenter = App.instance.getTopLayerPresenter();
                if (presenter != null) {
                    presenter.handleMessage(code, getMessage(code));
                }
            }
        });
    }

    /**
     * 交给每个已注册的 presenter (最上层的也在其中, 只交一次)
     */
    private void dispatchEvent(final int code, final Object data) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Events are dropped while the application or its presenter map is not yet
                // available.
                if (App.instance == null || App.instance.presenters == null) {
                    return;
                }
                // The LinkedHashSet removes a presenter registered under several keys, so each one
                // gets the event once, in the map's order.
                Set<AbsPresenter> presenters = new LinkedHashSet<>();
                // Iterates over a copy of the values, so presenters that register or unregister
                // during handleEvent do not disturb the loop; collected references are skipped.
                for (WeakReference<AbsPresenter> ref : new ArrayList<>(App.instance.presenters.values())) {
                    if (ref != null && ref.get() != null) {
                        presenters.add(ref.get());
                    }
                }
                for (AbsPresenter presenter : presenters) {
                    presenter.handleEvent(code, data);
                }
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        // On the main thread the runnable runs at once, so events keep the order of the calls that
        // sent them; other threads post it to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    private static DeviceEntity toDevice(ReaderLink link) {
        DeviceEntity device = new DeviceEntity();
        // The address is stored as the serial number, which is what connect later passes to
        // ReaderLink.find.
        device.setSerialNumber(link.getAddress());
        device.setDeviceName(link.getName());
        device.setDeviceCode(link.getSerial());
        device.setType(DeviceEntity.TYPE_PRIMARY);
        return device;
    }

    /**
     * 设置了系统属性时用其 "host:port", 否则用默认地址
     */
    private static ReaderServerInfo server(String key, String host, int port) {
        String address = System.getProperty(key);
        // lastIndexOf(':') > 0 requires a non-empty host before the last colon; "srv:8443" gives
        // host "srv" and port 8443, and a non-numeric port throws NumberFormatException.
        if (!TextUtils.isEmpty(address) && address.lastIndexOf(':') > 0) {
            int colon = address.lastIndexOf(':');
            return new ReaderServerInfo(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)), 100);
        }
        return new ReaderServerInfo(host, port, 100);
    }

    private static SharedPreferences prefs() {
        return App.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String getLastDevice() {
        // Null until a reader has connected successfully, which is the case that makes autoConnect
        // do nothing.
        return prefs().getString(KEY_LAST_DEVICE, null);
    }

    private static void saveLastDevice(String address) {
        prefs().edit().putString(KEY_LAST_DEVICE, address).apply();
    }
}
