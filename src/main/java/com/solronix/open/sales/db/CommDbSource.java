/*
 * Acts as the single entry point for local storage, joining the app-wide AppDbSource with a
 * per-user UserDbSource picked by the logged-in name. The no-argument constructor and getInstance
 * need a saved reg name and throw without one. initWithUser writes the reg row (or only switches
 * databases if an instance exists) and opens that user's database. Static helpers reach the app
 * database through App.instance and need no login. Instance methods forward to userDbSource, and
 * when it is null they either throw IllegalArgumentException or return false or null.
 */
package com.solronix.open.sales.db;

import android.content.Context;
import android.text.TextUtils;

import com.solronix.open.sales.app.App;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.entity.http.AlivenessLogEntity;
import com.solronix.open.sales.entity.http.MessageEntity;
import com.solronix.open.sales.entity.http.MessageSessionEntity;
import com.solronix.open.sales.entity.http.ReaderReadLogEntity;
import com.solronix.open.sales.entity.http.StatisticalDataEntity;
import com.solronix.open.sales.entity.http.req.UserActionsUploadReqEntity;

import java.util.List;

/**
 * 通用数据库源
 */

public class CommDbSource {

    public static final String TAG = "CommDbSource";

    /**
     * Volatile so the double-checked reads in getInstance and initWithUser see a fully built
     * object. clearAll keeps the instance and only drops its user source.
     */
    public static volatile CommDbSource instance;

    /**
     * Null until a user database is opened, and null again after clearAll. isInitialized checks
     * this field as well as the instance.
     */
    public UserDbSource userDbSource;

    public AppDbSource appDbSource;

    public CommDbSource(Context context) {
        if (null == context) {
            throw new IllegalArgumentException("Context is null");
        }

        // Opens the app database first, because the reg row it holds decides which user database
        // to open.
        appDbSource = AppDbSource.getInstance(context);

        // 是否已经登录
        String regName = appDbSource.getRegName();
        // Without a saved login the constructor throws, so getInstance fails and leaves instance
        // null.
        if (TextUtils.isEmpty(regName)) {
            throw new IllegalArgumentException("Not initialized and not logged in , must login first");
        }
        // 使用注册名称 create 数据库
        initUserDb(context, regName);
    }

    /**
     * Used by initWithUser for first-time setup with a known user.
     */
    public CommDbSource(Context context, String userId) {
        if (null == context) {
            throw new IllegalArgumentException("Context is null");
        }

        appDbSource = AppDbSource.getInstance(context);
        // Writes the reg row before the emptiness check, so an empty userId still replaces the
        // saved login but opens no user database, and isInitialized stays false.
        appDbSource.saveReg(userId);

        if (!TextUtils.isEmpty(userId)) {
            initUserDb(context, userId);
        }
    }

    /**
     * Double-checked locking on the volatile field. The context is used only when the first
     * instance is built, and construction throws when nobody is logged in.
     */
    public static CommDbSource getInstance(Context context) {
        if (instance == null) {
            synchronized (CommDbSource.class) {
                if (null == instance) {
                    instance = new CommDbSource(context);
                }
            }
        }
        return instance;
    }

    /**
     * desc: 使用用户初始化数据库
     */
    public static CommDbSource initWithUser(Context context, String userId) {
        // The first call builds the instance and saves the reg row. Later calls only switch
        // userDbSource to the given user's database and leave the reg row unchanged, so
        // saveRegName or saveUser must be called to record the new login.
        if (null == instance) {
            synchronized (CommDbSource.class) {
                if (null == instance) {
                    instance = new CommDbSource(context, userId);
                } else {
                    // 重新 init
                    instance.initUserDb(context, userId);
                }
            }
        } else {
            // 重新 init
            instance.initUserDb(context, userId);
        }
        return instance;
    }

    /**
     * desc: 删除所有已经发送的统计
     */
    public static void deleteSentActions() {
        // Goes straight to the app database through App.instance, so it works before any
        // CommDbSource exists or anyone logs in.
        AppDbSource.getInstance(App.instance).deleteSentActions();
    }

    /**
     * desc: 重置已发送的请求
     */
    public static void resetSentActions() {
        AppDbSource.getInstance(App.instance).resetSentActions();
    }

    private void initUserDb(Context context, String userId) {
        // Replaces the held user source with the one for userId. It is the single place where
        // userDbSource is assigned a database.
        userDbSource = UserDbSource.getInstance(context, userId);
    }

    public static String getAppId() {
        return AppDbSource.getInstance(App.instance).getOrCreateAppId();
    }

    /**
     * desc: 保存动作
     */
    public static void saveAction(String action) {
        // Events are stored only while a login name exists, and each is tagged with that name.
        AppDbSource appDbSource = AppDbSource.getInstance(App.instance);
        String userName = appDbSource.getRegName();
        if (TextUtils.isEmpty(userName)) {
            // 无用户登录不统计
            return;
        }
        appDbSource.saveAction(action, userName);
    }

    public static synchronized CommDbSource requireInstance() {
        CommDbSource tmp = instance;
        // Succeeds only when both the instance and its user database exist. After clearAll the
        // instance remains but this throws.
        if (isInitialized()) {
            return tmp;
        }
        throw new IllegalArgumentException("Not initialized and not logged in , must login first");
    }

    /**
     * desc: 获取已登录用户的实例 , 需要时按登录标志打开 ; 无用户登录时抛出异常
     */
    public static CommDbSource getLoggedInInstance() {
        // getInstance is called for its side effect of building the instance from the saved login.
        // It throws the same exception when nobody is logged in.
        getInstance(App.instance);
        return requireInstance();
    }

    /**
     * desc: 应用是否已经初始化
     */
    public static synchronized boolean hasInstance() {
        // Can be true while isInitialized is false, for example after clearAll or after
        // initWithUser with an empty id.
        return null != instance;
    }

    /**
     * desc: 应用是否已经初始化 , 并且有user参数
     */
    public static synchronized boolean isInitialized() {
        return null != instance && null != instance.userDbSource;
    }

    /**
     * desc: 是否应该显示 指南页
     *
     * @return true: 显示 ; false: 不显示
     */
    public static boolean shouldShowGuide() {
        return AppDbSource.getInstance(App.instance).shouldShowGuide();
    }

    /**
     * desc: 获取所有未处理的用户行为数据
     */
    public static List<UserActionsUploadReqEntity.DataBean> getPendingActions() {
        return AppDbSource.getInstance(App.instance).getPendingActions();
    }

    /**
     * desc: 保存绑定终端状态
     */
    public void saveBindStatus(boolean status) {
        // Updates the single reg row through AppDbSource. This works without a user database.
        appDbSource.updateBindStatus(status);
    }

    /**
     * desc: 新增或者更新 条目
     */
    public long saveItem(String tableName, String content) {
        // Throws instead of returning a default, in the same way as the other user-data accessors
        // here that need an open user database.
        if (null == userDbSource) {
            throw new IllegalArgumentException("Not initialized and not logged in , must login first");
        }
        return userDbSource.saveItem(tableName, content);
    }

    /**
     * desc: 新增或者更新保存字段
     */
    public long saveField(String tableName, String content, boolean cache) {
        if (null == userDbSource) {
            throw new IllegalArgumentException("Not initialized and not logged in , must login first");
        }
        return userDbSource.saveField(tableName, content, cache);
    }

    /**
     * desc: 获取本地已收到的数据
     */
    public List<MessageEntity> getLocalMessages(String[] remote) {
        if (null == userDbSource) {
            throw new IllegalArgumentException("Not initialized and not logged in , must login first");
        }
        return userDbSource.getLocalMessages(remote);
    }

    /**
     * desc: 标记数据是否是收藏的
     */
    public void markFavorite(String id, boolean favor) {
        if (null == userDbSource) {
            throw new IllegalArgumentException("Not initialized and not logged in , must login first");
        }
        userDbSource.markFavorite(id, favor);
    }

    /**
     * desc: 保存用户信息
     */
    public boolean saveUser(UserEntity userInfo) {
        // A null userInfo throws, but a missing user database only returns false.
        if (null == userInfo) {
            throw new IllegalArgumentException("userInfo is null");
        }
        boolean save;
        if (null != userDbSource) {
            save = userDbSource.saveUser(userInfo);
        } else {
            return false;
        }
        // 保存登录标志
        if (save) {
            // saveRegName rewrites reg through AppDbSource.saveReg, which also resets bind_status
            // to 0.
            saveRegName(userInfo.getUserId());
        }
        return save;
    }

    /**
     * desc: 保存活体照片日志
     */
    public boolean saveAlivenessLog(AlivenessLogEntity aliveLog) {
        // 若用户数据还未初始化完成
        return null != userDbSource && userDbSource.saveAlivenessLog(aliveLog);
    }

    /**
     * desc: 保存阅读会员日志
     */
    public boolean saveReaderReadLog(ReaderReadLogEntity readLog) {
        // 若用户数据还未初始化完成
        return null != userDbSource && userDbSource.saveReaderReadLog(readLog);
    }

    /**
     * desc: 删除保存的列表数据
     */
    public boolean deleteItem(String id) {
        if (null == userDbSource) {
            throw new IllegalArgumentException("Not initialized and not logged in , must login first");
        }
        return userDbSource.deleteItem(id);
    }

    /**
     * desc: 批量保存未上传的活体日志
     */
    public boolean saveAlivenessLogs(List<AlivenessLogEntity> alivenessLogEntities) {
        if (null != userDbSource) {
            // Returns true whenever a user database is open, without reading any result from the
            // batch save.
            userDbSource.saveAlivenessLogs(alivenessLogEntities);
            return true;
        }
        return false;
    }

    /**
     * desc: 批量保存统计数据
     */
    public boolean saveStatistics(List<StatisticalDataEntity> statistic, String lastModified) {
        if (null == userDbSource) {
            throw new IllegalArgumentException("Not initialized and not logged in , must login first");
        }
        return userDbSource.saveStatistics(statistic, lastModified);
    }

    /**
     * desc: 保存新的日志列表
     */
    public boolean saveMessages(List<MessageEntity> list, boolean isFavorite) {
        if (null == userDbSource) {
            throw new IllegalArgumentException("Not initialized and not logged in , must login first");
        }
        // Reduces the delegate's count to a boolean: true only when the count is above 0.
        return userDbSource.saveMessages(list, isFavorite) > 0;
    }

    /**
     * desc: 获取分享详情
     */
    public MessageEntity getMessage(String id) {
        if (null == userDbSource) {
            throw new IllegalArgumentException("Not initialized and not logged in , must login first");
        }
        return userDbSource.getMessage(id);
    }

    /**
     * desc: 保存更新用户信息时未上传的途径图标
     */
    public boolean saveUnsyncedUser(UserEntity userInfo) {
        // The null check comes before the database check, so a null user throws even when logged
        // out.
        if (null == userInfo) {
            throw new IllegalArgumentException("userInfo is null");
        }
        return null != userDbSource && userDbSource.saveUnsyncedUser(userInfo);
    }

    /**
     * Returns false rather than throwing when no user database is open.
     */
    public boolean saveSetting(String key, String value) {
        if (null != userDbSource) {
            return userDbSource.saveSetting(key, value);
        }
        return false;
    }

    /**
     * desc: 保存商户, 或者收藏状态
     *
     * @param id 数据id
     * @return true : 收藏 , false : 取消收藏
     */
    public boolean updateFavorite(String id, boolean favor) {
        if (null == userDbSource) {
            throw new IllegalArgumentException("Not initialized and not logged in , must login first");
        }
        return userDbSource.updateFavorite(id, favor);
    }

    /**
     * desc: 批量保存未上传的阅读会员日志
     */
    public boolean saveReaderReadLogs(List<ReaderReadLogEntity> readerReadLogEntities) {
        if (null != userDbSource) {
            // Returns true whenever a user database is open, without reading any result from the
            // batch save.
            userDbSource.saveReaderReadLogs(readerReadLogEntities);
            return true;
        }
        return false;
    }

    /**
     * desc: 获取 本地保存的时间
     */
    public long getSavedTime(String modelName) {
        if (null == userDbSource) {
            throw new IllegalArgumentException("Not initialized and not logged in , must login first");
        }
        return userDbSource.getSavedTime(modelName);
    }

    /**
     * desc: 获取当前角色的用户名
     */
    public String getCurrentUserName() {
        if (null == userDbSource) {
            throw new IllegalArgumentException("Not initialized and not logged in , must login first");
        }
        return userDbSource.getCurrentUserName();
    }

    /**
     * desc: 根据会话获取当前会话的会话记录
     */
    public List<MessageEntity> getSessionMessages(String sessionId) {
        if (null == userDbSource) {
            throw new IllegalArgumentException("Not initialized and not logged in , must login first");
        }
        return userDbSource.getSessionMessages(sessionId);
    }

    public List<MessageSessionEntity> getSessions() {
        if (null == userDbSource) {
            throw new IllegalArgumentException("Not initialized and not logged in , must login first");
        }
        return userDbSource.getSessions();
    }

    public int getRecordCount() {
        if (null == userDbSource) {
            throw new IllegalArgumentException("Not initialized and not logged in , must login first");
        }
        return userDbSource.getRecordCount();
    }

    /**
     * desc: 持久化保存用户登录标志
     */
    public synchronized boolean saveRegName(String userName) {
        // SQLiteDatabase.insert returns -1 on failure, so -1 gives false and any row id of 0 or
        // above gives true.
        long id = appDbSource.saveReg(userName);
        return id >= 0;

    }

    /**
     * desc: 获取某个设置
     */
    public String getSetting(String key) {
        if (null == userDbSource) {
            // Returns null, the same value as an unset key, when no user database is open.
            return null;
        }
        return userDbSource.getSetting(key);
    }

    /**
     * desc: 获取 本地记录的活体日志
     */
    public List<AlivenessLogEntity> getAlivenessLogs() {
        if (null == userDbSource) {
            // Returns null rather than an empty list when no user database is open.
            return null;
        }
        return userDbSource.getAlivenessLogs();
    }

    /**
     * desc: 获取 本地记录的阅读会员日志
     */
    public List<ReaderReadLogEntity> getReaderReadLogs() {
        if (null == userDbSource) {
            // Returns null rather than an empty list when no user database is open.
            return null;
        }
        return userDbSource.getReaderReadLogs();
    }

    /**
     * desc: 获取特定session下的数据id
     */
    public String[] getSessionMessageIds(String sessionId) {
        if (null == userDbSource) {
            throw new IllegalArgumentException("Not initialized and not logged in , must login first");
        }
        return userDbSource.getSessionMessageIds(sessionId);
    }

    /**
     * desc: 根据id查询session
     */
    public String getSessionId(String id) {
        if (null == userDbSource) {
            throw new IllegalArgumentException("Not initialized and not logged in , must login first");
        }
        return userDbSource.getSessionId(id);
    }

    /**
     * desc: 获取未上传的统计数据
     */
    public List<StatisticalDataEntity> getStatistics() {
        if (null == userDbSource) {
            throw new IllegalArgumentException("Not initialized and not logged in , must login first");
        }
        return userDbSource.getStatistics();
    }

    /**
     * desc: 是否是收藏
     */
    public boolean isFavorite(String id) {
        return null != userDbSource && userDbSource.isFavorite(id);
    }

    /**
     * desc: 查询获取最近一次拉取的详情数据
     */
    public String getLatestDetail() {
        if (null == userDbSource) {
            throw new IllegalArgumentException("Not initialized and not logged in , must login first");
        }
        return userDbSource.getLatestDetail();
    }

    /**
     * desc: 获取用户信息
     */
    public UserEntity getUser() {
        if (null == userDbSource) {
            throw new IllegalArgumentException("Not initialized and not logged in , must login first");
        }
        // Throws when logged out, while getCurrentUser returns null in that case.
        return userDbSource.getUser();
    }

    /**
     * desc: 获取当前登录的用户 , 无则为 null
     */
    public UserEntity getCurrentUser() {
        // A variant of getUser that returns null instead of throwing when no user database is
        // open.
        return null == userDbSource ? null : userDbSource.getUser();
    }

    /**
     * desc: 更新已保存用户的非空字段 ; 无已保存的用户时不写入 , 返回 false
     */
    public boolean updateUser(UserEntity userInfo) {
        // hasUser checks userDbSource first, so the delegate call is reached only with an open
        // database that already holds a user.
        return hasUser() && userDbSource.saveUser(userInfo);
    }

    /**
     * desc: 获取 登录标志
     */
    public String getRegName() {
        // Reads straight from the app database and works with or without a user database.
        return appDbSource.getRegName();
    }

    /**
     * desc: 是否有用户信息
     */
    public boolean hasUser() {
        return null != userDbSource && userDbSource.hasUser();
    }

    /**
     * desc: 是否已绑定
     */
    public boolean isBound() {
        return appDbSource.isBound();
    }

    /**
     * desc: 删除所有的表
     *
     * @return true : success
     */
    public synchronized boolean clearAll() {
        // With no user database open, only the login row is removed. The result is true when at
        // least one reg row was deleted.
        if (null == userDbSource) {
            int changes = appDbSource.clearReg();
            return changes > 0;
        }
        // Clears the named preferences file before dropping tables, so it is wiped even when the
        // drop fails.
        App.instance.getSharedPreferences("self_invite", Context.MODE_PRIVATE).edit().clear().apply();
        boolean existUserTable = userDbSource.deleteTables();

        // 用户表删除失败时不清除登录标志
        boolean success = existUserTable && appDbSource.clearReg() > 0;

        // The user source is closed and dropped in both outcomes. After this, isInitialized is
        // false and user-data accessors throw until a user database is opened again.
        userDbSource.close();
        userDbSource = null;

        return success;
    }

    public String[] getAllIds() {
        if (null == userDbSource) {
            throw new IllegalArgumentException("Not initialized and not logged in , must login first");
        }
        return userDbSource.getAllIds();
    }

    public String getCachedData() {
        if (null == userDbSource) {
            throw new IllegalArgumentException("Not initialized and not logged in , must login first");
        }
        return userDbSource.getCachedData();
    }

    /**
     * desc: 未读消息数 , sessionId 为 null 时为全部会话
     */
    public int getUnreadCount(String sessionId) {
        // A null sessionId counts across all sessions, as the method's own comment states.
        if (null == userDbSource) {
            throw new IllegalArgumentException("Not initialized and not logged in , must login first");
        }
        return userDbSource.getUnreadCount(sessionId);
    }

    /**
     * desc: 标记一条消息已读或未读
     */
    public boolean setMessageRead(String msgId, boolean read) {
        if (null == userDbSource) {
            throw new IllegalArgumentException("Not initialized and not logged in , must login first");
        }
        return userDbSource.setMessageRead(msgId, read);
    }

    /**
     * desc: 会话中创建时间不早于 from 的消息标记为已读
     */
    public int markSessionRead(String sessionId, long from) {
        if (null == userDbSource) {
            throw new IllegalArgumentException("Not initialized and not logged in , must login first");
        }
        // Only messages created at or after from are affected. The int result is passed through
        // from the delegate.
        return userDbSource.markSessionRead(sessionId, from);
    }

    /**
     * desc: 删除会话的全部消息 , sessionId 为 null 时删除所有会话
     */
    public int deleteSession(String sessionId) {
        if (null == userDbSource) {
            throw new IllegalArgumentException("Not initialized and not logged in , must login first");
        }
        // A null sessionId deletes every session. The int result is passed through from the
        // delegate.
        return userDbSource.deleteSession(sessionId);
    }

    /**
     * desc: 会话置顶或取消置顶
     */
    public boolean setSessionStickTop(String sessionId, boolean top) {
        if (null == userDbSource) {
            throw new IllegalArgumentException("Not initialized and not logged in , must login first");
        }
        // A null user database throws rather than returning false, unlike the boolean methods
        // earlier in the class.
        return userDbSource.setSessionStickTop(sessionId, top);
    }

}
