/*
 * Opens the app-wide SQLite file and builds its schema on first creation. It creates four tables:
 * guide for the guide-page flag, reg for the single login row, app for the generated app id, and
 * actions for pending usage events. The app table is seeded with one generated id at creation.
 */
package com.solronix.open.sales.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Random;

/**
 * 存放应用级别的数据表
 */

public class AppDbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "comm.db";
    public static final int DB_VERSION = 1;

    public AppDbHelper(Context context) {
        // Passes the same literal name and version that DB_NAME and DB_VERSION hold, so a change
        // to either value must be made in both places.
        this(context, "comm.db", null, 1, null);
    }

    public AppDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    /**
     * SQLiteOpenHelper calls this only when the database file is first created, so the seeded app
     * id is generated once per install of the file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建指引页 , version_code 防止在覆盖安装时  used 数据保留但是使用新的模板
        db.execSQL("CREATE TABLE guide ( used INTEGER DEFAULT 0 , version_code TEXT , version_name TEXT );");
        // 创建登录标志表，此表中只保留一条数据
        db.execSQL("CREATE TABLE reg ( name TEXT , bind_status INTEGER , update_time UPDATE_TIME );");
        // 创建应用基础数据表
        createAppTable(db);
        // 创建未上传的统计表
        createActionsTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * desc: 创建应用级别的数据表
     */
    private void createAppTable(SQLiteDatabase db) {
        int random = Math.abs(new Random().nextInt());
        // The id is "CM-" followed by the current millis and the random number; for example,
        // millis 1000 and random 42 give "CM-1000-42".
        String app_id = "CM-" + System.currentTimeMillis() + "-" + random;
        // 创建App主表 app_id
        db.execSQL("CREATE TABLE app ( app_id TEXT );");
        // 插入默认数据
        ContentValues appIdCV = new ContentValues();
        appIdCV.put("app_id", app_id);
        // Seeding here lets AppDbSource.getOrCreateAppId find an existing row instead of
        // generating a second id.
        db.insert("app", null, appIdCV);
    }

    /**
     * desc: 创建统计表
     */
    private void createActionsTable(SQLiteDatabase db) {
        // The status column defaults to 0, which marks an event as pending. AppDbSource sets it to
        // 1 while events are being uploaded, then resets or deletes those rows.
        db.execSQL("CREATE TABLE actions ( "
                + "user TEXT NOT NULL , act TEXT NOT NULL , time INTEGER ,status INTEGER DEFAULT 0)");
    }

}
