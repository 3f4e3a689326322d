/*
 * Backs the home screen, a web view that also shows the account, shop name, unread messages,
 * notice, banner, avatar, QR code and reader connection. The presenter's load and refresh methods
 * pair with the model's fetch Observables. Getters such as getAccountInfo, getUserName and
 * getInterpersonalInfo answer at once without a request. bindHandler takes a Handler, and the
 * MSG_WHAT_* values are message codes. subscribeType and subscribeName take actions for Byte and
 * String values, and observeType streams Bytes. The REQUEST_CODE_* values tell results from opened
 * screens apart.
 */
package com.solronix.open.sales.contract;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.util.Pair;

import com.solronix.open.sales.IWebModel;
import com.solronix.open.sales.IWebPresenter;
import com.solronix.open.sales.IWebView;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.entity.http.resp.AccountInfoRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.InterpersonalInfoRespEntity;
import com.solronix.open.sales.entity.http.resp.ReplaceCardOrderRecoverRespEntity;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public interface HomeContract {
    interface Model extends IWebModel {

        Observable<Boolean> fetchLoginState();

        AccountInfoRespEntity getAccountInfo();

        Observable<AccountInfoRespEntity> fetchAccount();

        Observable<HttpRespEntity> openPage(String type);

        Observable<String> fetchShopName();

        Observable<Integer> fetchMessageCount();

        Observable<HttpRespEntity> fetchLogout();

        Observable<Boolean> fetchBalance();

        Observable<String> fetchNotice();

        Observable<HttpRespEntity> fetchBanner();

        Observable<Pair<String, Bitmap>> fetchAvatar(int size);

        /**
         * The avatar and the QR code both come as a Pair of String and Bitmap. This matches the
         * view's onReceiveQrCode(url, bitmap).
         */
        Observable<Pair<String, Bitmap>> fetchQrCode();

        Observable<InterpersonalInfoRespEntity> fetchInterpersonal();

        Observable<ReplaceCardOrderRecoverRespEntity> fetchReplaceCardOrder();

        String getUserName();

        String getAvatarUrl();

        boolean isDeviceConnected();

        Observable<Byte> observeType();

        void saveLoginToken(String value);

        String getPhoneText();

        InterpersonalInfoRespEntity getInterpersonalInfo();

        UserEntity getUserEntity();
    }

    interface View extends IWebView<Presenter> {

        void updateUnread(int messageCount);

        void startLoginView();

        void deviceConnected();

        void deviceDisconnected();

        void onReceiveQrCode(String url, Bitmap bitmap);

        void showQrCodeDialog();

        void dismissQrCodeDialog();

        boolean isKeyboardActive();

        void showReplaceCardOrderDialog(ReplaceCardOrderRecoverRespEntity order);
    }

    interface Presenter extends IWebPresenter<View, Model> {

        String getUserName();

        String getShopName();

        String getMessageCount();

        AccountInfoRespEntity getAccountInfo();

        String getAvatarUrl();

        String getPhoneText();

        boolean isReaderConnected();

        boolean isLoggedIn();

        String getLoginToken();

        InterpersonalInfoRespEntity getInterpersonalInfo();

        UserEntity getUserEntity();

        void openPage(String type);

        void loadPage(String url);

        void refreshUnread();

        void refreshAccount();

        void refreshBalance();

        void loadNotice();

        void loadBanner();

        void loadUserInfo();

        void loadInterpersonal();

        void loadReplaceCardOrder();

        void clearMessages();

        void logout();

        void saveAction(String action);

        void bindHandler(Handler handler);

        void subscribeType(Action1<Byte> action);

        void subscribeName(Action1<String> action);

        void handleIntent(Intent intent);
    }

    /**
     * The tab state bytes start at 4, clear of TYPE_NONE to TYPE_THREE (0 to 3). Both sets share
     * one Byte range, and SUPPORTED_TYPES mixes them.
     */
    byte STATE_TAB_HOME = 4;
    byte STATE_TAB_ORDER = 5;
    byte STATE_TAB_MINE = 6;
    byte STATE_TAB_SHOP = 7;
    byte STATE_TAB_MESSAGE = 8;
    byte STATE_TAB_TRAIN = 9;
    byte STATE_TAB_HELP = 10;
    byte STATE_TAB_CARD = 11;
    byte STATE_TAB_SETTING = 12;
    byte STATE_TAB_EXTRA = 13;

    /**
     * These keys store the saved state and the selected index, so the screen can restore the tab
     * it showed.
     */
    String KEY_SAVED_STATE = "home_state_key_saved_state";
    String KEY_SELECTED_INDEX = "home_state_key_selected_index";

    /**
     * The request codes run from 257 to 265 with no repeats, so each returning screen's result can
     * be told apart.
     */
    int REQUEST_CODE_LOGIN = 257;
    int REQUEST_CODE_SCAN = 258;
    int REQUEST_CODE_PERMISSION = 259;
    int REQUEST_CODE_CAMERA = 260;
    int REQUEST_CODE_GALLERY = 261;
    int REQUEST_CODE_SETTING = 262;
    int REQUEST_CODE_PAY = 263;
    int REQUEST_CODE_ORDER = 264;
    int REQUEST_CODE_UPDATE = 265;

    /**
     * The message codes run from 272 to 280, above every request code, so the two sets never share
     * a value.
     */
    int MSG_WHAT_UNREAD = 272;
    int MSG_WHAT_DEVICE = 273;
    int MSG_WHAT_QR = 274;
    int MSG_WHAT_LOGIN = 275;
    int MSG_WHAT_LOGOUT = 276;
    int MSG_WHAT_REFRESH = 277;
    int MSG_WHAT_INTERPERSONAL = 278;
    int MSG_WHAT_NOTICE = 279;
    int MSG_WHAT_BANNER = 280;

    /**
     * 50000 milliseconds is 50 seconds.
     */
    int TIMEOUT_MILLIS = 50000;
    int PAGE_SIZE = 4000;

    byte TYPE_NONE = 0;
    byte TYPE_ONE = 1;
    byte TYPE_TWO = 2;
    byte TYPE_THREE = 3;

    /**
     * SUPPORTED_TYPES is in no numeric order. It leaves out STATE_TAB_HOME, STATE_TAB_ORDER and
     * STATE_TAB_MINE, so contains answers false for those three. Arrays.asList gives a fixed-size
     * list, so add or remove throws UnsupportedOperationException. contains needs a Byte: an int
     * argument boxes to Integer and never matches, for example contains(8) is false while
     * contains((byte) 8) is true.
     */
    List<Byte> SUPPORTED_TYPES = Arrays.asList(TYPE_NONE, TYPE_ONE, STATE_TAB_MESSAGE, STATE_TAB_TRAIN,
            STATE_TAB_HELP, STATE_TAB_CARD, TYPE_TWO, TYPE_THREE, STATE_TAB_SETTING, STATE_TAB_EXTRA,
            STATE_TAB_SHOP);
}
