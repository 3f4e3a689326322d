package com.solronix.open.sales.presenter;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.entity.DeviceEntity;

/**
 * 补卡各步骤共用: 标题栏上读卡器的状态
 */
public abstract class AbsReplaceCardPresenter<V extends IView, M extends IModel> extends AbsPresenter<V, M> {

    /**
     * Connected (513), connect failed or link lost (514), disconnected (515): the title's reader
     * state is stale
     */
    public static boolean isDeviceStateEvent(int eventCode) {
        return eventCode == Constant.DeviceCode.deviceCode513 || eventCode == Constant.DeviceCode.deviceCode514
                || eventCode == Constant.DeviceCode.deviceCode515;
    }

    /**
     * The connected reader's name the title shows, "" when none
     */
    public String getIccid() {
        DeviceEntity device = DeviceManager.getInstance().getConnectedDevice();
        return device == null ? "" : device.getDeviceName();
    }

    public boolean isBleConnected() {
        return DeviceManager.getInstance().isConnected();
    }
}
