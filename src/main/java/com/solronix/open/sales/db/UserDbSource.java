/*
 * Reads and writes one user's SQLite database as created by UserDbHelper: the user row, messages
 * grouped into sessions by type, tagged data items, settings, one statistics row and two log
 * tables that track uploads. A static instance is shared through getInstance, which opens the
 * database for the requested userId and closes the previous user's one, so a reference kept from
 * before a switch points at a closed helper. Entities go in as ContentValues and come back from
 * cursor columns read by name, with lists and nested objects stored as Gson JSON text.
 * saveMessages, deleteTables and the uploaded-log saves each run in one transaction.
 */
package com.solronix.open.sales.db;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solronix.open.sales.entity.PayInfoEntity;
import com.solronix.open.sales.entity.ShqpEntity;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.entity.http.AlivenessLogEntity;
import com.solronix.open.sales.entity.http.MessageBodyEntity;
import com.solronix.open.sales.entity.http.MessageEntity;
import com.solronix.open.sales.entity.http.MessageSessionEntity;
import com.solronix.open.sales.entity.http.ReaderReadLogEntity;
import com.solronix.open.sales.entity.http.StatisticalDataEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用户级别的数据库保存操作 , 每个 userId 一个数据库
 */

public class UserDbSource {

    /**
     * Only the last opened user's database is kept; opening another user closes it.
     */
    public static UserDbSource instance;

    /**
     * Identifies whose database this is; getInstance compares it to decide whether to reopen.
     */
    public final String userId;
    public final UserDbHelper helper;
    public final SQLiteDatabase database;
    public final Gson gson = new Gson();

    /**
     * 会话置顶保存在设置表 , 名称为此前缀加会话
     */
    public static final String SESSION_TOP = "session_top_";

    public UserDbSource(Context context, String userId) {
        // An Application context is kept as it is; any other context is swapped for its
        // application context so the helper does not hold an activity.
        Context dbContext = context instanceof Application ? context : context.getApplicationContext();
        this.userId = userId;
        this.helper = new UserDbHelper(dbContext, userId);
        // Opens the file at construction, creating the tables through UserDbHelper.onCreate when
        // the file is new; every method then uses this one handle.
        this.database = helper.getWritableDatabase();
    }

    /**
     * desc: 获取用户数据库实例
     */
    public static synchronized UserDbSource getInstance(Context context, String userId) {
        // Example: with instance open for user a, getInstance(ctx, b) closes a and opens b;
        // calling again with b returns the same object.
        if (null == instance || !TextUtils.equals(instance.userId, userId)) {
            if (null != instance) {
                instance.close();
            }
            instance = new UserDbSource(context, userId);
        }
        return instance;
    }

    /**
     * desc: 关闭数据库 , 之后 getInstance 重新打开
     */
    public void close() {
        synchronized (UserDbSource.class) {
            // Drops the static reference only while it still points here, so closing an old source
            // does not discard the current user's one.
            if (instance == this) {
                instance = null;
            }
        }
        // Calls on this object after close find the database closed.
        helper.close();
    }

    /**
     * desc: 清空所有的表 (表结构保留 , 下次登录可直接使用)
     */
    public boolean deleteTables() {
        database.beginTransaction();
        try {
            // Deletes rows from all seven tables in one transaction; if any delete throws
            // SQLException the transaction ends without success and every table keeps its rows.
            for (String table : new String[]{"user", "message", "data", "setting", "statistical", "aliveness_logs", "logs"}) {
                database.delete(table, null, null);
            }
            database.setTransactionSuccessful();
            return true;
        } catch (SQLException e) {
            return false;
        } finally {
            database.endTransaction();
        }
    }

    // ---------------- 用户 ----------------

    /**
     * desc: 保存用户信息 , 只写入非空字段 ; 表中只有一条用户数据 , 无则新增
     */
    public boolean saveUser(UserEntity user) {
        return writeUser(user, 0);
    }

    /**
     * desc: 保存未上传的用户修改 (cache 标记为 1)
     */
    public boolean saveUnsyncedUser(UserEntity user) {
        return writeUser(user, 1);
    }

    /**
     * Updates first: an update with no WHERE rewrites the single row that this method keeps, and
     * only when no row exists does it insert.
     */
    private synchronized boolean writeUser(UserEntity user, int cache) {
        ContentValues cv = user.toContentValues();
        // cache 0 marks the row as synced and 1 as holding changes not yet uploaded; every save
        // rewrites the flag.
        cv.put("cache", cache);
        if (database.update("user", cv, null, null) > 0) {
            return true;
        }
        // 新增时必须有 user_id
        return cv.containsKey("user_id") && database.insert("user", null, cv) != -1;
    }

    /**
     * desc: 获取用户信息 , 无则返回 null
     */
    public UserEntity getUser() {
        // Limit 1, since writeUser keeps the table to a single row.
        Cursor c = database.query("user", null, null, null, null, null, null, "1");
        UserEntity user = null;
        if (c.moveToFirst()) {
            user = new UserEntity(str(c, "user_id"));
            user.setPassword(str(c, "pwd"));
            user.setPhone(str(c, "phone"));
            user.setName(str(c, "name"));
            user.setRole(str(c, "role"));
            user.setCityCode(str(c, "city_code"));
            user.setCityName(str(c, "city_name"));
            user.setInviteCode(str(c, "invite_code"));
            user.setUserCharacter(str(c, "character"));
            user.setUserType(str(c, "user_type"));
            user.setSign(str(c, "sign"));
            user.setAttribute(str(c, "attribute"));
            user.setAttributeState(str(c, "attribute_state"));
            user.setAttributeStr(str(c, "attribute_str"));
            user.setStatus(str(c, "status"));
            user.setDefaultPayType(str(c, "defaultPayType"));
            user.setWithdrawLimit(str(c, "withdraw_limit"));
            user.setAdditionalStatus(str(c, "additional_status"));
            int time = c.getColumnIndex("update_time");
            // A NULL update_time reads back as -1.
            user.setUpdateTime(c.isNull(time) ? -1 : c.getLong(time));
            String payTypes = str(c, "payTypeList");
            if (null != payTypes) {
                // payTypeList holds a JSON array of PayInfoEntity, copied into a modifiable
                // ArrayList.
                user.setPayTypes(new ArrayList<>(Arrays.asList(gson.fromJson(payTypes, PayInfoEntity[].class))));
            }
            // shqp holds JSON for a ShqpEntity; Gson returns null for a null string, so a missing
            // value leaves shqpInfo null.
            user.setShqpInfo(gson.fromJson(str(c, "shqp"), ShqpEntity.class));
        }
        c.close();
        return user;
    }

    public boolean hasUser() {
        // True once writeUser has inserted the row.
        return DatabaseUtils.queryNumEntries(database, "user") > 0;
    }

    /**
     * desc: 获取当前用户的用户名 , 无用户时为 null
     */
    public String getCurrentUserName() {
        // MAX over the single row yields its name, and NULL, hence null, when the table is empty.
        return DatabaseUtils.stringForQuery(database, "SELECT MAX(name) FROM user", null);
    }

    // ---------------- 消息 ----------------

    /**
     * desc: 保存消息 , 已存在的(同 msg_id)更新内容但保留本地的未读状态
     *
     * @param isFavorite true 时同时标记为收藏 ; false 不改变已有的收藏状态
     * @return 写入的条数
     */
    public synchronized int saveMessages(List<MessageEntity> list, boolean isFavorite) {
        if (null == list) {
            return 0;
        }
        int count = 0;
        database.beginTransaction();
        try {
            for (MessageEntity msg : list) {
                // Entries that are null or lack a msg_id are skipped and not counted.
                if (null == msg || TextUtils.isEmpty(msg.getMsgId())) {
                    continue;
                }
                ContentValues cv = new ContentValues();
                cv.put("msg_id", msg.getMsgId());
                cv.put("msg_type", msg.getMsgType());
                // Messages are grouped by type: session is set to msg_type.
                cv.put("session", msg.getMsgType());
                cv.put("sender", msg.getSender());
                cv.put("recipient", msg.getRecipient());
                cv.put("create_time", msg.getCreateTime());
                cv.put("expired_time", msg.getExpTime());
                cv.put("message", gson.toJson(msg.getBody()));
                cv.put("stick_top", msg.isStickTop() ? 1 : 0);
                // active is put only when marking a favourite, so otherwise an update leaves an
                // existing favourite flag unchanged.
                if (isFavorite) {
                    cv.put("active", 1);
                }
                // Updates by msg_id first; unread is not yet in cv, so an existing message keeps
                // its local read state.
                if (database.update("message", cv, "msg_id = ?", new String[]{msg.getMsgId()}) > 0) {
                    count++;
                    continue;
                }
                // Only a newly inserted message takes unread from the server entity.
                cv.put("unread", msg.isUnread() ? 1 : 0);
                if (database.insert("message", null, cv) != -1) {
                    count++;
                }
            }
            // The whole list is committed together; an exception leaves none of it written.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return count;
    }

    public MessageEntity getMessage(String id) {
        // msg_id is UNIQUE, so at most one row matches; the result is null when none does.
        List<MessageEntity> list = queryMessages("msg_id = ?", new String[]{id});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * desc: 获取本地已有的消息中 id 在 remote 内的 ; remote 为 null 时返回全部
     */
    public List<MessageEntity> getLocalMessages(String[] remote) {
        if (null == remote) {
            return queryMessages(null, null);
        }
        // An empty array returns an empty list without querying.
        if (remote.length == 0) {
            return new ArrayList<>();
        }
        // Builds one placeholder per id: for three ids the clause is msg_id IN (?,?,?).
        StringBuilder in = new StringBuilder("?");
        for (int i = 1; i < remote.length; i++) {
            in.append(",?");
        }
        return queryMessages("msg_id IN (" + in + ")", remote);
    }

    public List<MessageEntity> getSessionMessages(String sessionId) {
        return queryMessages("session = ?", new String[]{sessionId});
    }

    public String[] getSessionMessageIds(String sessionId) {
        return queryIds("session = ?", new String[]{sessionId});
    }

    public String[] getAllIds() {
        return queryIds(null, null);
    }

    /**
     * desc: 消息所在的会话 , 无此消息时为 null
     */
    public String getSessionId(String id) {
        Cursor c = database.query("message", new String[]{"session"}, "msg_id = ?", new String[]{id}, null, null, null);
        String session = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return session;
    }

    /**
     * desc: 按消息类型分组的会话 , 置顶的(会话置顶或有置顶消息)在前 , 其余按最新消息时间倒序
     */
    public List<MessageSessionEntity> getSessions() {
        // With MAX(create_time) as the only min/max aggregate, SQLite takes the bare message column
        // from the newest row of each session.
        Cursor c = database.rawQuery("SELECT session, MAX(create_time), SUM(stick_top) > 0 OR EXISTS (SELECT 1 FROM setting"
                + " WHERE name = ? || session AND content = '1'), SUM(unread), COUNT(*), message"
                + " FROM message GROUP BY session ORDER BY 3 DESC, 2 DESC", new String[]{SESSION_TOP});
        List<MessageSessionEntity> sessions = new ArrayList<>();
        // Columns by index: 0 session, 1 newest create_time, 2 pinned flag (a stick_top message,
        // or a setting session_top_ plus the session whose content is 1), 3 unread sum, 4 message
        // count, 5 message JSON of the newest row. ORDER BY 3 then 2 puts pinned sessions first,
        // each group newest first.
        while (c.moveToNext()) {
            MessageBodyEntity body = gson.fromJson(c.getString(5), MessageBodyEntity.class);
            // The preview text is the body content, or the title when the content is empty; it is
            // null when the JSON is null.
            String text = null == body ? null : TextUtils.isEmpty(body.getContent()) ? body.getTitle() : body.getContent();
            sessions.add(new MessageSessionEntity(c.getString(0), c.getLong(1), c.getInt(2) != 0, text, c.getInt(3), c.getInt(4)));
        }
        c.close();
        return sessions;
    }

    public int getRecordCount() {
        return (int) DatabaseUtils.queryNumEntries(database, "message");
    }

    public boolean deleteItem(String id) {
        return database.delete("message", "msg_id = ?", new String[]{id}) > 0;
    }

    public boolean isFavorite(String id) {
        return DatabaseUtils.queryNumEntries(database, "message", "msg_id = ? AND active = 1", new String[]{id}) > 0;
    }

    public void markFavorite(String id, boolean favor) {
        ContentValues cv = new ContentValues();
        cv.put("active", favor ? 1 : 0);
        database.update("message", cv, "msg_id = ?", new String[]{id});
    }

    /**
     * desc: 更新收藏状态
     *
     * @return 更新后的状态 , true : 收藏 , false : 未收藏(或无此数据)
     */
    public boolean updateFavorite(String id, boolean favor) {
        markFavorite(id, favor);
        // Reads the flag back after writing, so the result is false when no message has this id,
        // even if favor was true.
        return isFavorite(id);
    }

    private List<MessageEntity> queryMessages(String selection, String[] args) {
        // All message lists share this order: messages with stick_top first, then newest
        // create_time first.
        Cursor c = database.query("message", null, selection, args, null, null, "stick_top DESC, create_time DESC");
        List<MessageEntity> list = new ArrayList<>();
        while (c.moveToNext()) {
            MessageEntity msg = new MessageEntity();
            msg.setMsgId(str(c, "msg_id"));
            msg.setMsgType(str(c, "msg_type"));
            msg.setSender(str(c, "sender"));
            msg.setRecipient(str(c, "recipient"));
            msg.setCreateTime(c.getLong(c.getColumnIndex("create_time")));
            msg.setExpTime(c.getLong(c.getColumnIndex("expired_time")));
            msg.setBody(gson.fromJson(str(c, "message"), MessageBodyEntity.class));
            msg.setStickTop(c.getInt(c.getColumnIndex("stick_top")) != 0);
            msg.setUnread(c.getInt(c.getColumnIndex("unread")) != 0);
            list.add(msg);
        }
        c.close();
        return list;
    }

    private String[] queryIds(String selection, String[] args) {
        Cursor c = database.query("message", new String[]{"msg_id"}, selection, args, null, null, "stick_top DESC, create_time DESC");
        // The array is sized from the cursor's row count before iterating, so it is filled
        // exactly.
        String[] ids = new String[c.getCount()];
        for (int i = 0; c.moveToNext(); i++) {
            ids[i] = c.getString(0);
        }
        c.close();
        return ids;
    }

    // ---------------- 通用数据 ----------------

    /**
     * desc: 新增条目 , 同名同内容的已有条目只更新时间
     *
     * @return 条目的 _id
     */
    public synchronized long saveItem(String tableName, String content) {
        ContentValues cv = new ContentValues();
        cv.put("update_time", System.currentTimeMillis());
        // String.valueOf turns a null content into the text null for the lookup, while the insert
        // below stores an SQL NULL.
        String[] args = {tableName, String.valueOf(content)};
        Cursor c = database.query("data", new String[]{"_id"}, "tag = ? AND content = ?", args, null, null, null, "1");
        // -1 means no row has this tag and content yet.
        long id = c.moveToFirst() ? c.getLong(0) : -1;
        c.close();
        if (id != -1) {
            // An existing match only gets a new update_time and its _id is returned; no duplicate
            // is added.
            database.update("data", cv, "_id = ?", new String[]{String.valueOf(id)});
            return id;
        }
        cv.put("tag", tableName);
        cv.put("content", content);
        // insert returns the new _id, or -1 when it fails.
        return database.insert("data", null, cv);
    }

    /**
     * desc: 保存字段 , 每个名称只保留一条
     *
     * @param cache true : 作为缓存数据(getCachedData) , false : 作为详情数据(getLatestDetail)
     * @return 新的 _id , 失败为 -1
     */
    public synchronized long saveField(String tableName, String content, boolean cache) {
        // Deletes every row with this tag before inserting, so each tag keeps one row.
        database.delete("data", "tag = ?", new String[]{tableName});
        ContentValues cv = new ContentValues();
        cv.put("tag", tableName);
        cv.put("content", content);
        cv.put("cache", cache ? 1 : 0);
        cv.put("update_time", System.currentTimeMillis());
        return database.insert("data", null, cv);
    }

    /**
     * desc: 该名称数据最近一次保存的时间 , 无则为 0
     */
    public long getSavedTime(String modelName) {
        // IFNULL turns the NULL that MAX gives over no rows into 0.
        return DatabaseUtils.longForQuery(database, "SELECT IFNULL(MAX(update_time), 0) FROM data WHERE tag = ?", new String[]{modelName});
    }

    public String getCachedData() {
        return latestData("1");
    }

    public String getLatestDetail() {
        return latestData("0");
    }

    private String latestData(String cache) {
        // Picks the newest row across every tag with this cache flag; an equal update_time falls
        // back to the higher _id.
        Cursor c = database.query("data", new String[]{"content"}, "cache = ?", new String[]{cache}, null, null, "update_time DESC, _id DESC", "1");
        String content = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return content;
    }

    // ---------------- 设置 ----------------

    public boolean saveSetting(String key, String value) {
        ContentValues cv = new ContentValues();
        cv.put("name", key);
        cv.put("content", value);
        // name is the primary key, so CONFLICT_REPLACE overwrites an existing setting instead of
        // failing.
        return database.insertWithOnConflict("setting", null, cv, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    public String getSetting(String key) {
        Cursor c = database.query("setting", new String[]{"content"}, "name = ?", new String[]{key}, null, null, null);
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return value;
    }

    // ---------------- 统计 ----------------

    /**
     * desc: 保存统计数据 , 替换之前保存的
     */
    public synchronized boolean saveStatistics(List<StatisticalDataEntity> statistic, String lastModified) {
        // Deletes the previous row first, so the table keeps one; a null list is stored as an
        // empty JSON array.
        database.delete("statistical", null, null);
        ContentValues cv = new ContentValues();
        cv.put("content", gson.toJson(null == statistic ? new ArrayList<StatisticalDataEntity>() : statistic));
        cv.put("statistical_update", lastModified);
        cv.put("update_time", System.currentTimeMillis());
        return database.insert("statistical", null, cv) != -1;
    }

    /**
     * desc: 保存的统计数据 , 无则为 null
     */
    public List<StatisticalDataEntity> getStatistics() {
        Cursor c = database.query("statistical", new String[]{"content"}, null, null, null, null, null, "1");
        List<StatisticalDataEntity> list = null;
        // Returns null both when there is no row and when content is NULL; an empty saved list
        // comes back as an empty list.
        if (c.moveToFirst() && null != c.getString(0)) {
            list = new ArrayList<>(Arrays.asList(gson.fromJson(c.getString(0), StatisticalDataEntity[].class)));
        }
        c.close();
        return list;
    }

    // ---------------- 日志 ----------------

    /**
     * desc: 保存一条未上传的活体日志
     */
    public boolean saveAlivenessLog(AlivenessLogEntity log) {
        // Inserted with status defaulting to 0, so getAlivenessLogs returns it until it is marked
        // uploaded.
        return database.insert("aliveness_logs", null, logValues(log)) != -1;
    }

    /**
     * desc: 保存已上传的活体日志 : 本地已有的(同 timestamp)标记为已上传 , getAlivenessLogs 不再返回
     */
    public boolean saveAlivenessLogs(List<AlivenessLogEntity> logs) {
        List<ContentValues> values = new ArrayList<>();
        if (null != logs) {
            for (AlivenessLogEntity log : logs) {
                values.add(logValues(log));
            }
        }
        return saveUploadedLogs("aliveness_logs", values);
    }

    /**
     * desc: 未上传的活体日志
     */
    public List<AlivenessLogEntity> getAlivenessLogs() {
        // status 0 rows in insertion order (_id); saveAlivenessLogs flips uploaded ones to 1.
        Cursor c = database.query("aliveness_logs", null, "status = 0", null, null, null, "_id");
        List<AlivenessLogEntity> list = new ArrayList<>();
        while (c.moveToNext()) {
            list.add(new AlivenessLogEntity(str(c, "create_time"), str(c, "device_id"), str(c, "device_name"), str(c, "result"),
                    str(c, "message"), str(c, "similarity"), str(c, "order_id"), str(c, "operation"), str(c, "id_num"), str(c, "phone")));
        }
        c.close();
        return list;
    }

    /**
     * desc: 保存一条未上传的读卡日志
     */
    public boolean saveReaderReadLog(ReaderReadLogEntity log) {
        return database.insert("logs", null, logValues(log)) != -1;
    }

    /**
     * desc: 保存已上传的读卡日志 , 同 saveAlivenessLogs
     */
    public boolean saveReaderReadLogs(List<ReaderReadLogEntity> logs) {
        List<ContentValues> values = new ArrayList<>();
        if (null != logs) {
            for (ReaderReadLogEntity log : logs) {
                values.add(logValues(log));
            }
        }
        return saveUploadedLogs("logs", values);
    }

    /**
     * desc: 未上传的读卡日志
     */
    public List<ReaderReadLogEntity> getReaderReadLogs() {
        Cursor c = database.query("logs", null, "status = 0", null, null, null, "_id");
        List<ReaderReadLogEntity> list = new ArrayList<>();
        while (c.moveToNext()) {
            list.add(new ReaderReadLogEntity(str(c, "create_time"), str(c, "device_id"), str(c, "device_name"), str(c, "result"),
                    str(c, "message"), str(c, "order_id"), str(c, "operation"), str(c, "id_num"), str(c, "phone")));
        }
        c.close();
        return list;
    }

    /**
     * Marks each stored log with the same timestamp as uploaded (status 1); a log not stored yet is
     * inserted already marked.
     */
    private synchronized boolean saveUploadedLogs(String table, List<ContentValues> values) {
        database.beginTransaction();
        try {
            for (ContentValues cv : values) {
                // status is set on the caller's ContentValues itself, so the same values carry
                // status 1 into both the update and the insert.
                cv.put("status", 1);
                String time = cv.getAsString("create_time");
                // Matches by create_time; a null time cannot match and goes straight to insert.
                // Several stored logs sharing that time are all updated.
                int updated = null == time ? 0
                        : database.update(table, cv, "create_time = ?", new String[]{time});
                // Example: an uploaded log whose time is already stored updates that row to status
                // 1; an unknown time inserts a new row already marked uploaded.
                if (updated == 0) {
                    database.insert(table, null, cv);
                }
            }
            database.setTransactionSuccessful();
            return true;
        } finally {
            // There is no catch: an exception ends the transaction without success, rolls back the
            // batch and propagates.
            database.endTransaction();
        }
    }

    private ContentValues logValues(AlivenessLogEntity log) {
        ContentValues cv = logValues(log.getTimestamp(), log.getDeviceId(), log.getDeviceName(), log.getResult(),
                log.getErrorMsg(), log.getOrderId(), log.getOperation(), log.getIdCardNo(), log.getPhone());
        // Only aliveness logs carry similarity; the similarity column of the logs table stays
        // NULL.
        cv.put("similarity", log.getSimilarity());
        return cv;
    }

    private ContentValues logValues(ReaderReadLogEntity log) {
        return logValues(log.getTimestamp(), log.getDeviceId(), log.getDeviceName(), log.getResult(),
                log.getErrorMsg(), log.getOrderId(), log.getOperation(), log.getIdCardNo(), log.getPhone());
    }

    /**
     * Maps the shared log fields to columns; the timestamp lands in create_time, which
     * saveUploadedLogs matches on.
     */
    private ContentValues logValues(String timestamp, String deviceId, String deviceName, String result, String errorMsg,
                                    String orderId, String operation, String idCardNo, String phone) {
        ContentValues cv = new ContentValues();
        cv.put("create_time", timestamp);
        cv.put("device_id", deviceId);
        cv.put("device_name", deviceName);
        cv.put("result", result);
        cv.put("message", errorMsg);
        cv.put("order_id", orderId);
        cv.put("operation", operation);
        cv.put("id_num", idCardNo);
        cv.put("phone", phone);
        return cv;
    }

    // ---------------- 消息状态 ----------------

    /**
     * desc: 未读消息数 , sessionId 为 null 时为全部会话
     */
    public int getUnreadCount(String sessionId) {
        // SUM over no rows is NULL, which IFNULL turns into 0; a null sessionId drops both the
        // WHERE clause and its argument.
        String sql = "SELECT IFNULL(SUM(unread), 0) FROM message" + (null == sessionId ? "" : " WHERE session = ?");
        return (int) DatabaseUtils.longForQuery(database, sql, null == sessionId ? null : new String[]{sessionId});
    }

    /**
     * desc: 标记一条消息已读或未读
     */
    public boolean setMessageRead(String msgId, boolean read) {
        ContentValues cv = new ContentValues();
        // The column stores unread, so read true writes 0.
        cv.put("unread", read ? 0 : 1);
        return database.update("message", cv, "msg_id = ?", new String[]{msgId}) > 0;
    }

    /**
     * desc: 会话中创建时间不早于 from 的消息标记为已读
     *
     * @return 标记的条数
     */
    public int markSessionRead(String sessionId, long from) {
        ContentValues cv = new ContentValues();
        cv.put("unread", 0);
        // Example: from = 1000 marks the session's unread messages with create_time 1000 or later;
        // unread = 1 keeps already read rows out of the returned count.
        return database.update("message", cv, "session = ? AND create_time >= ? AND unread = 1",
                new String[]{sessionId, String.valueOf(from)});
    }

    /**
     * desc: 删除会话的全部消息 , sessionId 为 null 时删除所有会话 ; 会话置顶一并清除
     *
     * @return 删除的条数
     */
    public synchronized int deleteSession(String sessionId) {
        if (null == sessionId) {
            // With no session given, every session_top_ setting is removed along with all
            // messages.
            database.delete("setting", "name LIKE ?", new String[]{SESSION_TOP + "%"});
            return database.delete("message", null, null);
        }
        // Clears this session's pin setting too, so a later session of that type does not start
        // pinned.
        database.delete("setting", "name = ?", new String[]{SESSION_TOP + sessionId});
        return database.delete("message", "session = ?", new String[]{sessionId});
    }

    /**
     * desc: 会话置顶或取消置顶
     */
    public boolean setSessionStickTop(String sessionId, boolean top) {
        // getSessions treats a pin setting as set only when its content is 1, so 0 unpins.
        return saveSetting(SESSION_TOP + sessionId, top ? "1" : "0");
    }

    private static String str(Cursor c, String column) {
        // Reads a column by name, so the query must have selected it.
        return c.getString(c.getColumnIndex(column));
    }
}
