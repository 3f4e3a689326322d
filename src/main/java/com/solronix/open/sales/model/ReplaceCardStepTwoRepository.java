package com.solronix.open.sales.model;

import android.content.Context;

import com.solronix.open.sales.contract.ReplaceCardStepTwoContract;
import com.solronix.open.sales.entity.http.CallLogEntity;
import com.solronix.open.sales.entity.http.resp.ReplaceCardVerifyCallLogRespEntity;

import java.util.List;

import rx.Observable;

/**
 * Stateless model. init and destroy do nothing, and the call log check goes straight to
 * HttpRepository.
 */
public class ReplaceCardStepTwoRepository implements ReplaceCardStepTwoContract.Model {
    /**
     * 校验通话记录<br>
     *
     * @param phone       号码 {@link String}
     * @param callLogs    通话记录 {@link List}
     * @return Observable {@link ReplaceCardVerifyCallLogRespEntity}
     */
    @Override
    public Observable<ReplaceCardVerifyCallLogRespEntity> verifyCallLog(String phone, final List<CallLogEntity> callLogs) {
        // The number and list are passed as given, with no local filtering here.
        return HttpRepository.getInstance().verifyCallLog(phone, callLogs);
    }

    /**
     * 初始化<br>
     *
     * @param context {@link Context}
     */
    @Override
    public void init(Context context) {

    }

    /**
     * 资源回收
     */
    @Override
    public void destroy() {

    }
}
