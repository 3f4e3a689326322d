/*
 * Wraps the app-wide database as a process singleton holding one writable connection. It keeps a
 * single reg row for the logged-in name and bind flag, and it reads or lazily creates the app id.
 * It decides once per version whether to show the guide page. It moves usage events through a
 * pending/in-flight cycle: getPendingActions marks status 0 rows as 1, and deleteSentActions or
 * resetSentActions then removes those rows or returns them to 0.
 */
package com.solronix.open.sales.db;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.solronix.open.sales.entity.http.req.UserActionsUploadReqEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * App 级别的数据库保存操作
 *
 */

public class AppDbSource {

    /**
     * Set by getInstance and shared by every caller. CommDbSource reaches the database only
     * through this instance.
     */
    public static AppDbSource instance;
    public SQLiteDatabase database;

    public AppDbSource(Context context) {
        // Always opens the database with the application context, so a short-lived context such as
        // an Activity is not held by the singleton.
        Context dbContext = context instanceof Application ? context : context.getApplicationContext();
        // The writable connection is opened once here, and every method below uses it without
        // reopening it.
        this.database = new AppDbHelper(dbContext).getWritableDatabase();
    }

    /**
     * desc: 获取实例
     */
    public static AppDbSource getInstance(Context context) {
        // The class lock ensures a single construction. Contexts passed on later calls are
        // ignored.
        synchronized (AppDbSource.class) {
            if (null == instance) {
                instance = new AppDbSource(context);
            }
        }
        return instance;
    }

    /**
     * desc: 保存登录信息
     */
    public long saveReg(String userId) {
        // Delete and insert run in one transaction, so reg never ends up empty or with two rows
        // when this succeeds.
        database.beginTransaction();
        database.delete("reg", null, null);
        ContentValues cv = new ContentValues();
        cv.put("name", userId);
        cv.put("bind_status", 0);
        // Writes a new row with bind_status 0, so saving a login also resets the bound flag.
        cv.put("update_time", System.currentTimeMillis());
        // SQLiteDatabase.insert returns the new row id, or -1 on failure. CommDbSource.saveRegName
        // relies on that value.
        long result = database.insert("reg",
                null,
                cv);
        database.setTransactionSuccessful();
        database.endTransaction();
        return result;
    }

    /**
     * desc: 删除动作
     */
    public void deleteSentActions() {
        // Removes only the rows that getPendingActions marked as in flight. Pending rows with
        // status 0 stay.
        database.delete("actions", "status = 1", null);
    }

    /**
     * desc: 新增动作
     */
    public void saveAction(String action, String userName) {
        // status is not set, so the column default of 0 makes the new event pending.
        ContentValues cv = new ContentValues();
        cv.put("act", action);
        cv.put("user", userName);
        cv.put("time", System.currentTimeMillis());
        // 插入动作数据
        database.insert("actions",
                null,
                cv);
    }

    /**
     * desc: 更新终端绑定状态
     */
    public void updateBindStatus(boolean status) {
        ContentValues cv = new ContentValues();
        cv.put("bind_status", status ? 1 : 0);
        // A null where clause updates every reg row. saveReg keeps that to the single login row.
        database.update("reg", cv, null, null);
    }

    /**
     * desc: 重置已发送的请求
     */
    public void resetSentActions() {
        ContentValues cv = new ContentValues();
        cv.put("status", 0);
        // Returns in-flight rows to pending so the next getPendingActions picks them up again.
        database.update("actions", cv, "status = 1", null);
    }


    /**
     * desc: 获取应用ID
     */
    public String getOrCreateAppId() {
        String appId = null;
        Cursor cursor = database.query("app", null, null, null, null, null, null);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                // Reads the first app row only. Normally this is the id seeded by
                // AppDbHelper.onCreate.
                appId = cursor.getString(cursor.getColumnIndex("app_id"));
            }
            cursor.close();
        }
        // Runs when the table has no row or the stored id is empty. It builds a new id in the
        // helper's "CM-millis-random" format and inserts it, so later calls find it.
        if (TextUtils.isEmpty(appId)) {
            int random = Math.abs(new Random().nextInt());
            appId = "CM-" + System.currentTimeMillis() + "-" + random;
            ContentValues cv = new ContentValues();
            cv.put("app_id", appId);
            database.insert("app", null, cv);
        }
        return appId;
    }

    /**
     * desc: 当前终端用户是否已绑定
     */
    public boolean isBound() {
        // Only the first reg row's bind_status counts. A value of 1 means bound, and any other
        // value or a missing row gives false.
        Cursor cursor = database.query("reg", new String[]{"bind_status"}, null, null, null, null, null);
        boolean status = false;
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) == 1) {
                    status = true;
                }
            }
            cursor.close();
        }
        return status;
    }

    /**
     * desc: 获取登录标志结果
     */
    public String getRegName() {
        Cursor cursor = database.query("reg", null, null, null, null, null, null);
        // Stays null when reg has no row, which callers treat as "not logged in".
        String name = null;
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex("name"));
            }
            cursor.close();
        }
        return name;
    }

    /**
     * desc: 是否应该显示指南页（如新版本安装，第一次打开app）
     */
    public boolean shouldShowGuide() {
        boolean show = false;
        database.beginTransaction();
        // Holds a transaction so the guide row is read and updated as one step.
        Cursor cursor = database.query("guide", null, null, null, null, null, null, null);
        if (null != cursor && cursor.moveToFirst()) {
            String versionCode = cursor.getString(cursor.getColumnIndex("version_code"));

            // 版本号未变更且已显示过时，才不需要显示
            if (!(versionCode.equals(String.valueOf(2019092600))
                    && cursor.getInt(cursor.getColumnIndex("used")) != 0)) {
                show = true;
            }
            cursor.close();

            // 更新为已显示
            ContentValues cv = new ContentValues();
            cv.put("used", 1);
            cv.put("version_code", String.valueOf(2019092600));
            cv.put("version_name", "1.0.6");
            // Matches the row by its old version_code, so the single row is rewritten in place to
            // the current code and used = 1.
            database.update("guide", cv, "version_code = ?", new String[]{versionCode});

            database.setTransactionSuccessful();
            database.endTransaction();
            return show;
        }

        // Reached only when the guide table has no row, as on first launch. A row is inserted so
        // the next call finds it and returns false.
        ContentValues cv = new ContentValues();
        cv.put("used", 1);
        cv.put("version_code", String.valueOf(2019092600));
        cv.put("version_name", "1.0.6");
        database.insert("guide", null, cv);

        database.setTransactionSuccessful();
        database.endTransaction();
        if (null != cursor) {
            cursor.close();
        }

        // 首次开启应用，显示Guide
        return true;
    }

    /**
     * desc: 当前用户登出，将自动清除表内数据
     */
    public int clearReg() {
        // 清除全部数据
        return database.delete("reg", null, null);
    }

    /**
     * desc: 获取所有未上传的统计数据 , 同时将其标记为上传中
     */
    public List<UserActionsUploadReqEntity.DataBean> getPendingActions() {
        // Reads and marks inside one transaction so the rows returned and the rows set to 1 are
        // the same set.
        database.beginTransaction();
        Cursor cursor = database.query("actions", null, "status = 0", null, null, null, null);
        // Stays null, not an empty list, when no row has status 0.
        List<UserActionsUploadReqEntity.DataBean> result = null;
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                result = new ArrayList<>();
                int userIdx = cursor.getColumnIndex("user");
                int actIdx = cursor.getColumnIndex("act");
                int timeIdx = cursor.getColumnIndex("time");
                UserActionsUploadReqEntity.DataBean dataBean;
                do {
                    dataBean = new UserActionsUploadReqEntity.DataBean();
                    dataBean.setUser(cursor.getString(userIdx));
                    dataBean.setAction(cursor.getString(actIdx));
                    // The stored millis become their decimal string; for example, 1500 becomes
                    // "1500".
                    dataBean.setTime(String.valueOf(cursor.getLong(timeIdx)));
                    result.add(dataBean);
                } while (cursor.moveToNext());
                // 更新至上传中
                ContentValues cv = new ContentValues();
                cv.put("status", 1);
                // Uses the same "status = 0" filter as the query, so exactly the rows just read
                // become in flight.
                database.update("actions", cv, "status = 0", null);
            }
            cursor.close();
        }
        database.setTransactionSuccessful();
        database.endTransaction();

        return result;
    }
}
