/*
 * Runs one ID-card transaction on a daemon thread. It opens the card through the reader, connects
 * to the back-end server, then relays packets between server and reader until the server sends a
 * finishing command or a step fails. Results go back through the shared driver: setResult or the
 * identity field, plus resultCode. The finally block notifies every thread waiting on
 * driver.getLock(), so a caller can wait on that lock and then read getResultCode.
 * driver.isSamEnabled() chooses between Reader helper calls, each preceded by activateChannel, and
 * plain ApduPacket transmits through the link.
 */
package com.renletro.reader;

import android.util.Log;

import com.renletro.apdu.ApduPacket;
import com.renletro.util.ByteFormatter;
import com.renletro.bluetooth.BluetoothCommand;
import com.renletro.bluetooth.Reader;

/**
 * 交互处理线程
 */
public class TransactionThread extends Thread {

    public final BluetoothReaderDriver driver;
    public ReaderLink link;
    public ServerConnection serverConnection;

    /**
     * Stays -7 when run returns without setting it, for example if the driver is already stopped
     * or the open step throws.
     */
    public int resultCode = -7;
    //要求的截止时间（缓存）
    public long deadlineCache = -1;
    //后台服务器优先级
    public long priority = -1;

    /**
     * 构造函数
     *
     * @param driver           读卡器驱动
     * @param link             消息处理类
     * @param serverConnection 后台服务器连接
     */
    public TransactionThread(BluetoothReaderDriver driver,
                             ReaderLink link, ServerConnection serverConnection) {
        super();
        this.driver = driver;
        setName("Reader-Trans");
        //后台服务器优先级
        this.priority = serverConnection.getServerInfo().priority();
        // As a daemon, the thread does not keep the process alive on its own.
        setDaemon(true);
        this.link = link;
        this.serverConnection = serverConnection;
    }

    /**
     * 返回要求的截止时间：优先级加150，未设置优先级时为-1
     *
     * @return 要求的截止时间
     */
    private long getDeadline() {
        // Because -1 is also the empty-cache marker, an unset priority is recomputed on every
        // call; a priority of 100 gives a deadline of 250.
        if (deadlineCache == -1)
            if (priority == -1)
                deadlineCache = -1;
            else
                deadlineCache = priority + 150;
        return deadlineCache;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * 运行交换循环，直到一张卡被识别出来
     */
    @Override
    public void run() {
        try {
            // An early return still reaches the finally block, so waiters on the lock are
            // released.
            if (driver.isStopped())
                return;

            if (driver.getManagerInfo().accessAccount() != null) {
                if (driver.getManagerInfo().accessAccount().equals("china_telecom")) {
                    driver.setChannelId(driver.getChannelId());
                    Log.i("BTReaderDriver", driver.isSamEnabled() + "");
                }
            }

            // State 10 is reported before the card is opened, and state 16 once a finishing
            // command arrives.
            driver.getListener().stateChanged(10);

            //打开身份证
            ApduPacket request = null;
            int tryCount = 0; //打开身份证失败重试次数
            // Up to three attempts. A reply fails when it is null, has a non-zero status, or has
            // data that is null, empty or exactly 2 bytes long. The third failure sets -8, while
            // an exception returns at once with no retry.
            do {
                tryCount++;
                try {
                    if (driver.isSamEnabled()) {
                        BluetoothCommand command = new BluetoothCommand();
                        request = command;
                        try {
                            driver.activateChannel();
                            // Any Throwable from activation or the read clears request, so the
                            // attempt counts as a failure.
                            command.setResponseData(Reader.read_cmcc0(link));
                        } catch (Throwable e) {
                            request = null;
                        }
                    } else {
                        // Without SAM, the open request is command 0x90 with parameter 0x00, sent
                        // through the link.
                        request = new ApduPacket()
                                .setCommand((byte) 0x90)
                                .setParam((byte) 0x00);
                        request = link.transmit(request);
                    }

                    if (request == null || request.getStatus() != 0
                            || request.getData() == null || request.getData().length == 0 || request.getData().length == 2) {
                        if (request != null && request.getPayload().length > 0) {
                            Log.e("BTReaderDriver", ByteFormatter.format(request.getPayload(), 0, 0, request.getPayload().length));
                            UiMessage.post(ByteFormatter.format(request.getPayload(), 0, 0, request.getPayload().length));
                        } else {
                            Log.e("BTReaderDriver", "OPENID REUTN NULL");
                            UiMessage.post("OPENID REUTN NULL");
                        }
                        if (tryCount == 3) {
                            resultCode = -8;
                            Log.e("BTReaderDriver", "打开身份证: 失败");
                            UiMessage.post("打开身份证: 失败");
                            return;
                        } else {
                            // In a do-while, continue jumps to the tryCount check, so the loop
                            // does not go past three attempts.
                            continue;
                        }
                    } else {
                        UiMessage.post("打开身份证: 成功");
                        Log.i("BTReaderDriver", "打开身份证: 成功");
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } while (tryCount < 3);

            try {
                //连接后台服务器
                int connectStatus = serverConnection.connect(driver.getManagerInfo());

                UiMessage.post("connect sam result: " + connectStatus);
                Log.i("BTReaderDriver", "connect sam result: " + connectStatus);


				 /*
				  * 连接失败
				  */
                if (connectStatus != 0) {
                    if (connectStatus < 0) {
                        resultCode = -9;
                        driver.getErrorListener().serverError(serverConnection.getServerInfo(), 0);
                        return;
                    } else {
                        resultCode = -11;
                        return;
                    }
                }

                if (driver.isSamEnabled()) {

                    driver.activateChannel();
                    Reader.setProtocol(driver.getManagerInfo().getChannel());

                    // The open reply's data chooses the first request: 5 bytes use read_cmcc1, and
                    // any other length is passed to read_cmccid. The protocol is set from the
                    // manager's channel first.
                    final byte[] openData = request.getData();
                    request = new ApduPacket();
                    if (openData.length == 5) {
                        driver.activateChannel();
                        request.setData(Reader.read_cmcc1(link));
                    } else {
                        driver.activateChannel();
                        request.setData(Reader.read_cmccid(link, openData));
                    }
                }


                // Each round sends request and handles the reply. If the driver stops, the loop
                // exits and resultCode keeps its last value.
                while (!driver.isStopped()) {
                    Log.i("BTReaderDriver", "STS");
                    ApduPacket response = serverConnection.exchange(request);
                    Log.i("BTReaderDriver", "RFS");
                    Log.i("BTReaderDriver", "CMD:" + Integer.toHexString(response.getCommand() & 0xFF) + ","
                            + "SAM resStatus:" + response.getStatus());

                    // Any non-zero server status ends the transaction with -5; status 0xa1 also
                    // marks the card as locked.
                    if (response != null && response.getStatus() != 0) {
                        if (response.getStatus() == (byte) 0xa1) {
                            driver.setCardLocked(true);
                        }
                        Log.i("BTReaderDriver", "CMD:" + Integer.toHexString(response.getCommand() & 0xFF) + ","
                                + "SAM resStatus:" + response.getStatus());
                        resultCode = -5;
                        return;
                    }

					 /*
					  * 如果返回结束命令，循环结束
					  */
                    if (response.getCommand() == (byte) 0xf2) {
                        driver.getListener().stateChanged(16);
                        if (response.getStatus() == 0) {
                            UiMessage.post("身份证识别成功");
                            driver.setResult(response);
                            resultCode = 0;
                            break;
                        } else {
                            UiMessage.post("身份证识别失败:SAM处理失败");
                        }
                    } else if (response.getCommand() == (byte) 0xf3) {
                        driver.getListener().stateChanged(16);
                        if (response.getStatus() == 0) {
                            UiMessage.post("识别成功");
                            // The reply data is decoded as UTF-8. On SAM readers whose model is
                            // neither empty nor X-SR (compared case-insensitively), a fixed
                            // five-byte command is then sent to the reader.
                            driver.identity = new String(response.getData(), "UTF-8");
                            resultCode = 0;
                            //非X-SR型号时向读卡器发送指令
                            if (driver.isSamEnabled() && !driver.getReaderModel().equals("")
                                    && !driver.getReaderModel().equalsIgnoreCase("X-SR")) {
                                link.send_cmd_to_reader(new byte[]{11, 0, 0, 5, 0});
                            }
                            break;
                        } else {
                            UiMessage.post("识别失败:SAM处理失败");
                        }
                    } else if (response.getCommand() == (byte) 0xf4){
                        driver.getListener().stateChanged(16);
                        if (response.getStatus()== 0) {
                           UiMessage.post("识别成功");
                            driver.setResult(response);
                            resultCode = 0;
                            break;
                        }else{
                            UiMessage.post("识别失败:SAM处理失败");
                        }
                    } else {
                        // Any other command is a step for the reader. Without SAM, the reply is
                        // forwarded through the link and the reader's answer replaces it, and a
                        // null answer or non-zero status sets -6. With SAM, commands 0xa4 and 0xa5
                        // get their data from read_cmcc2 or read_cmcc3, and a positive driver
                        // delay in milliseconds follows each.
                        if (!driver.isSamEnabled()) {
                            response = link.transmit(response);
                            if (response == null || response.getStatus() != 0) {
                                resultCode = -6;
                                UiMessage.post("错误:-6");
                                if (response != null)
                                    UiMessage.post(ByteFormatter.format(response.getPayload(), 0, 0, response.getPayload().length));
                                break;
                            }
                        }
                        if (response.getCommand() == (byte) 0xa4) {
                            if (driver.isSamEnabled()) {
                                driver.activateChannel();
                                response.setData(Reader.read_cmcc2(link, response.getPayload()));
                            }
                            if (driver.cmcc2Delay > 0) Thread.sleep(driver.cmcc2Delay);
                        }
                        if (response.getCommand() == (byte) 0xa5) {
                            if (driver.isSamEnabled()) {
                                driver.activateChannel();
                                response.setData(Reader.read_cmcc3(link, response.getPayload()));
                            }
                            if (driver.cmcc3Delay > 0) Thread.sleep(driver.cmcc3Delay);
                        }
                        // Whatever the reader step produced, or the unchanged reply, goes to the
                        // server in the next round.
                        request = response;
                        continue;
                    }
                    resultCode = -5;
                    break;
                }
            } catch (Exception e) {
                // An exception in the connect or exchange phase is only logged, so resultCode
                // keeps whatever value it had.
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // notifyAll must run while holding the lock's monitor, or it throws
            // IllegalMonitorStateException.
            synchronized (driver.getLock()) {
                driver.getLock().notifyAll();
            }
        }
    }


}
