/*
 * Base for request bodies: each constructor fills packageName, a millisecond timestamp and, when a
 * user is known, userId and a token from LoginUtil.createToken. The no-argument form signs with
 * the stored user and the literal "null" for signature and merchant type, the two-argument form
 * passes the given values, and the single-argument form is for login and reads no stored user.
 * Subclasses call one of these first, so the credentials reflect whoever is current at
 * construction.
 */
package com.solronix.open.sales.entity.http.req;

import com.solronix.open.sales.app.App;
import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.utils.LoginUtil;

/**
 * 信息-请求接口基类
 *
 */

public class HttpBaseReqEntity {

    /**
     * Field initializers run before any constructor body, so applicationID is set whichever
     * constructor is used.
     */
    public String applicationID = CommDbSource.getAppId();
    public String packageName;
    public String token;
    public String timestamp;
    public String userId;

    public HttpBaseReqEntity() {
        super();
        packageName = App.instance.getPackageName();
        UserEntity currentUser;
        // The same timeStamp value is both stored as timestamp and fed into the token, so the two
        // agree in this constructor.
        long timeStamp = System.currentTimeMillis();
        timestamp = String.valueOf(timeStamp);
        try {
            CommDbSource dbSource = CommDbSource.getInstance(App.instance);
            if (dbSource != null) {
                currentUser = dbSource.getCurrentUser();
                if (currentUser != null) {
                    userId = currentUser.getUserId();
                    String password = currentUser.getPasswordWithContext(App.instance);
                    token = LoginUtil.createToken(timeStamp, password, userId, "null", "null");
                }
            }
        } catch (IllegalArgumentException e) {
            // If the database lookup or user calls throw IllegalArgumentException, the trace is
            // printed and the object is still built, with userId and token possibly left null.
            e.printStackTrace();
        }

    }

    public HttpBaseReqEntity(String signature, String merchantType) {
        super();
        packageName = App.instance.getPackageName();
        UserEntity currentUser;
        try {
            CommDbSource dbSource = CommDbSource.getInstance(App.instance);
            if (dbSource != null) {
                currentUser = dbSource.getCurrentUser();
                if (currentUser != null) {
                    userId = currentUser.getUserId();
                    long timeStamp = System.currentTimeMillis();
                    String password = currentUser.getPasswordWithContext(App.instance);
                    token = LoginUtil.createToken(timeStamp, password, userId, signature, merchantType);
                    // Here timestamp is set only inside the user branch, so with no database
                    // source or no current user it stays null, unlike the no-argument constructor.
                    timestamp = String.valueOf(timeStamp);
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public HttpBaseReqEntity(String userId) {    //这里定了一个登录专用
        super();
        this.userId = userId;
        long timeStamp = System.currentTimeMillis();
        // No stored user is consulted; the given userId is passed as both the password and the
        // user arguments of createToken.
        token = LoginUtil.createToken(timeStamp, userId, userId, "null", "null");
        timestamp = String.valueOf(timeStamp);
        packageName = App.instance.getPackageName();
    }

    public String getApplicationID() {
        return applicationID;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
