/*
 * Creates one SQLite database per user and builds its tables the first time that database is
 * opened. The constructor passes dbName's file name to SQLiteOpenHelper, which calls onCreate only
 * when that file has no schema yet. onCreate runs each CREATE TABLE in turn, and createLogsTable
 * gives both log tables the same columns.
 */
package com.solronix.open.sales.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 存放用户级别的数据表 , 每个用户一个数据库
 */

public class UserDbHelper extends SQLiteOpenHelper {

    public static final String DB_PREFIX = "user_";
    /**
     * SQLiteOpenHelper stores this number in the file; a new file gets onCreate, and an older
     * stored number leads to onUpgrade.
     */
    public static final int DB_VERSION = 1;

    public UserDbHelper(Context context, String userId) {
        super(context, dbName(userId), null, DB_VERSION);
    }

    /**
     * desc: 用户数据库文件名 , userId 中不能作为文件名的字符替换为 _
     */
    public static String dbName(String userId) {
        return DB_PREFIX + userId.replaceAll("[^A-Za-z0-9_-]", "_") + ".db";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 用户表 , 只保留一条数据 ; 列名同 UserEntity.toContentValues , cache 为 1 时有未上传的修改
        db.execSQL("CREATE TABLE user ( user_id TEXT PRIMARY KEY , pwd TEXT , phone TEXT , name TEXT , role TEXT , "
                + "city_code TEXT , city_name TEXT , invite_code TEXT , character TEXT , user_type TEXT , sign TEXT , "
                + "update_time INTEGER , attribute TEXT , attribute_state TEXT , attribute_str TEXT , status TEXT , "
                + "defaultPayType TEXT , withdraw_limit TEXT , payTypeList TEXT , shqp TEXT , additional_status TEXT , "
                + "cache INTEGER DEFAULT 0 );");
        // 消息表 , session 为消息类型 , message 为消息主体的 JSON , active 为 1 时已收藏
        db.execSQL("CREATE TABLE message ( _id INTEGER PRIMARY KEY AUTOINCREMENT , msg_id TEXT UNIQUE NOT NULL , "
                + "msg_type TEXT , session TEXT , sender TEXT , recipient TEXT , create_time INTEGER , "
                + "expired_time INTEGER , message TEXT , stick_top INTEGER DEFAULT 0 , unread INTEGER DEFAULT 0 , "
                + "active INTEGER DEFAULT 0 );");
        // 通用数据表 , tag 为数据名称 , cache 为 1 时是缓存数据
        db.execSQL("CREATE TABLE data ( _id INTEGER PRIMARY KEY AUTOINCREMENT , tag TEXT NOT NULL , content TEXT , "
                + "cache INTEGER DEFAULT 0 , update_time INTEGER );");
        // 设置表
        db.execSQL("CREATE TABLE setting ( name TEXT PRIMARY KEY , content TEXT );");
        // 统计数据表 , 只保留一条数据 , content 为列表的 JSON
        db.execSQL("CREATE TABLE statistical ( content TEXT , statistical_update TEXT , update_time INTEGER );");
        // 活体日志表与读卡日志表 , status 0: 未上传 , 1: 已上传
        createLogsTable(db, "aliveness_logs");
        createLogsTable(db, "logs");
    }

    /**
     * The body is empty, so raising DB_VERSION leaves the tables of existing files unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * desc: 创建日志表 , create_time 为日志的 timestamp , message 为错误信息
     */
    private void createLogsTable(SQLiteDatabase db, String table) {
        // The table name is concatenated into the SQL. Rows inserted without a status get 0, the
        // not-uploaded state.
        db.execSQL("CREATE TABLE " + table + " ( _id INTEGER PRIMARY KEY AUTOINCREMENT , create_time TEXT , "
                + "device_id TEXT , device_name TEXT , result TEXT , message TEXT , similarity TEXT , order_id TEXT , "
                + "operation TEXT , id_num TEXT , phone TEXT , status INTEGER DEFAULT 0 );");
    }

}
