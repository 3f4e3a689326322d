package com.solronix.open.sales.model;

import android.content.Context;

import com.solronix.open.sales.contract.FlowRechargeHistoryContract;
import com.solronix.open.sales.entity.http.resp.FlowRechargeHistoryEntity;
import com.solronix.open.sales.entity.view.FlowRechargesItemEntity;
import com.solronix.open.sales.entity.view.HistoryItemEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 流量充值记录 数据层: the server's orders, newest first, as list rows with a title row (type 0)
 * starting each month and one row (type 1) per order.
 */
public class FlowRechargeHistoryRepository implements FlowRechargeHistoryContract.Model {

    public static final int PAGE_SIZE = 20;

    private final HttpRepository http = HttpRepository.getInstance();
    private boolean mHasMore;
    /**
     * Month of the last row loaded, so a later page opens a section only for a new month.
     */
    private String mLastTitle;

    @Override
    public void init(Context context) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public Observable<List<FlowRechargesItemEntity>> fetchRechargeList() {
        return queryRows(1, PAGE_SIZE);
    }

    @Override
    public Observable<List<FlowRechargesItemEntity>> fetchHistory() {
        return queryRows(1, PAGE_SIZE);
    }

    /**
     * Each HistoryItemEntity holds its row, with the row's type.
     */
    @Override
    public Observable<List<HistoryItemEntity>> queryHistory(int page, int size) {
        return queryRows(page, size).map(rows -> {
            List<HistoryItemEntity> items = new ArrayList<>();
            for (FlowRechargesItemEntity row : rows) {
                items.add(new HistoryItemEntity<>(row.itemType, row));
            }
            return items;
        });
    }

    @Override
    public boolean hasMoreHistory() {
        return mHasMore;
    }

    /**
     * A full page means there may be another.
     */
    private Observable<List<FlowRechargesItemEntity>> queryRows(final int page, final int size) {
        return http.requestFlowOrders(page, size).map(orders -> {
            mHasMore = orders.size() >= size;
            if (page == 1) {
                mLastTitle = null;
            }
            List<FlowRechargesItemEntity> rows = new ArrayList<>();
            for (FlowRechargeHistoryEntity order : orders) {
                // createTime "yyyy-MM-dd HH:mm:ss": the section is its year and month
                String time = order.getCreateTime() == null ? "" : order.getCreateTime();
                String title = time.length() >= 7 ? time.substring(0, 4) + "年" + time.substring(5, 7) + "月" : time;
                if (!title.equals(mLastTitle)) {
                    FlowRechargesItemEntity titleRow = new FlowRechargesItemEntity();
                    titleRow.itemType = 0;
                    titleRow.title = title;
                    rows.add(titleRow);
                    mLastTitle = title;
                }
                FlowRechargesItemEntity row = new FlowRechargesItemEntity();
                row.itemType = 1;
                row.flowRecharge = order;
                row.subtitle = time;
                rows.add(row);
            }
            return rows;
        });
    }
}
