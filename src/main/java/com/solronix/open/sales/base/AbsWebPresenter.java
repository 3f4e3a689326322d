/*
 * Connects a JavaScript page hosted in a BridgeWebView to native screens. Each handle method
 * passes the raw string the page sent to a model request, subscribes to the resulting observable
 * and, in onNext, calls the view, posts an RxBus event or answers the page through its
 * CallBackFunction. Every subscription is added to mSubscriptions, which it shares with the parent
 * presenter. The largest path, handlePageActionCall, parses an action entity and routes on its
 * step code to one of many activities, then runs the onActionHandled hook and may finish the
 * screen. Only the page-action and page-back handlers check mView for null before using it.
 */
package com.solronix.open.sales.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.solronix.open.sales.IWebModel;
import com.solronix.open.sales.IWebPresenter;
import com.solronix.open.sales.IWebView;
import com.solronix.open.sales.R;
import com.solronix.open.sales.entity.bus.BusEventRefreshWebEntity;
import com.solronix.open.sales.entity.bus.BusEventWebPageBackEntity;
import com.solronix.open.sales.entity.bus.BusEventWebPayEntity;
import com.solronix.open.sales.entity.http.PackageEntity;
import com.solronix.open.sales.entity.web.HeaderInfo;
import com.solronix.open.sales.entity.web.WebLaunchAppEntity;
import com.solronix.open.sales.entity.web.WebMadeCardEntity;
import com.solronix.open.sales.entity.web.WebOpenCardDataEntity;
import com.solronix.open.sales.entity.web.WebPageActionEntity;
import com.solronix.open.sales.entity.web.WebPageReloadEntity;
import com.solronix.open.sales.entity.web.WebPayEntity;
import com.solronix.open.sales.entity.web.WebShowDialogEntity;
import com.solronix.open.sales.view.ApplyForSellCardActivity;
import com.solronix.open.sales.view.BuyPackageActivity;
import com.solronix.open.sales.view.CardActivationActivity;
import com.solronix.open.sales.view.CommonWebActivity;
import com.solronix.open.sales.view.HomeActivity;
import com.solronix.open.sales.view.LoginActivity;
import com.solronix.open.sales.view.ShareActivity;
import com.solronix.open.sales.view.MadeCardActivity;
import com.solronix.open.sales.view.MadeCardPayActivity;
import com.solronix.open.sales.view.MadeCardUploadInfoActivity;
import com.solronix.open.sales.view.MadeWhiteCardActivity;
import com.solronix.open.sales.view.MadeWhiteCardPayActivity;
import com.solronix.open.sales.view.OpenCardActivity;
import com.solronix.open.sales.view.SignUpUploadDataActivity;
import com.solronix.open.sales.view.OpenUnicomCardActivity;

import java.nio.charset.Charset;

import rx.Subscriber;

/**
 * Generic over the view and model interfaces so that subclasses supply concrete ones. It leaves
 * handleBackCall and showDeviceIsDisConnectedDialog empty, and exposes onActionHandled and
 * onStepSkipped as no-op hooks that subclasses can override.
 */
public abstract class AbsWebPresenter<T extends IWebView, S extends IWebModel> extends AbsPresenter<T, S> implements IWebPresenter<T, S> {

    /**
     * Tag of the screen that opened this page (CommonWebContract.EXTRA_TAG): pages opened from here
     * get it, and a page-back event carries it as its url. Subclasses opened with a tag set it.
     */
    protected String mFrom = getTag();

    @Override
    public void registerCallback(CallBackFunction function) {
        // Each call adds a new subscription, so calling it twice forwards every JS result string
        // to both functions. Errors and completion are ignored.
        mSubscriptions.add(mModel.observeJsResult()
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        function.onCallBack(s);
                    }
                }));
    }

    @Override
    public void handleSetStateCall(String state, BridgeWebView webView) {
        // The state argument must be a decimal integer string, because Integer.valueOf throws
        // NumberFormatException for anything else, including an empty string.
        int stateCode = Integer.valueOf(state);
        mView.setState(stateCode, webView);
    }

    @Override
    public void handleJsCall(String data, CallBackFunction callBackFunction) {
        // The page's request is forwarded as it is. On failure a request_fail toast is shown and
        // the page's callback is never invoked.
        mSubscriptions.add(mModel.requestPageData(data).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showToast(R.string.request_fail);
            }

            @Override
            public void onNext(String s) {
                // The response goes back Base64-encoded with NO_WRAP, so it arrives as a single
                // line. The Base64 alphabet is ASCII, so reading the encoded bytes as UTF-8 yields
                // exactly those characters. s.getBytes() uses the platform default charset.
                String base64 = new String(Base64.encode(s.getBytes(), Base64.NO_WRAP), Charset.forName("UTF-8"));
                callBackFunction.onCallBack(base64);
            }
        }));
    }

    /**
     * Does nothing, so a back call from the page gets no answer through its callback here.
     */
    @Override
    public void handleBackCall(CallBackFunction callBackFunction) {

    }

    @Override
    public void handleUpgradeCall(String data) {
        // Each package entity emitted is shown in the mandatory upgrade dialog; failures are
        // dropped silently.
        mSubscriptions.add(mModel.requestPackage(data)
                .subscribe(new Subscriber<PackageEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(PackageEntity entity) {
                        mView.showMandatoryUpgradeDialog(entity);
                    }
                }));
    }

    @Override
    public void handlePageReloadCall(String data, CallBackFunction callBackFunction) {
        // Errors go to handleThrowable and the callback is not used. A null entity is ignored;
        // otherwise the view reloads with the entity's url and depiction.
        mSubscriptions.add(mModel.requestReload(data)
                .subscribe(new Subscriber<WebPageReloadEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleThrowable(e);
                    }

                    @Override
                    public void onNext(WebPageReloadEntity entity) {
                        if (null != entity) {
                            mView.pageReload(entity.getUrl(), entity.getDepiction());
                        }
                    }
                }));
    }

    @Override
    public void handlePageActionCall(String data, CallBackFunction callBackFunction) {
        // The TypeToken makes the model parse the entity's data as WebOpenCardDataEntity. That is
        // why the 2010 and 2005 branches and the final fallback can cast getData() to it. The 2007
        // and 3001 branches need other data types, so they re-parse the raw payload themselves.
        mSubscriptions.add(mModel.requestWebAction(data, new TypeToken<WebPageActionEntity<WebOpenCardDataEntity>>() {
        }.getType()).subscribe(new Subscriber<WebPageActionEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(WebPageActionEntity entity) {
                if (entity != null) {
                    // Returns before any branch, hook or finish when the view is gone.
                    if (null == mView) {
                        return;
                    }

                    // Step codes are compared as strings, one after another. "999" and "800" both
                    // open the common web screen with mFrom, depiction and url, and differ only in
                    // the last boolean passed to createIntent.
                    if (TextUtils.equals("999", entity.getStepCode())) {
                        mView.startView(CommonWebActivity.createIntent(mView.getAppContext(), mFrom, entity.getDepiction(), entity.getUrl(), false));
                    } else if (TextUtils.equals("800", entity.getStepCode())) {
                        mView.startView(CommonWebActivity.createIntent(mView.getAppContext(), mFrom, entity.getDepiction(), entity.getUrl(), true));
                    } else if (TextUtils.equals(entity.getStepCode(), "2001")) {
                        // For 2001 the home screen opens, a refresh event is posted for other
                        // subscribers, and this screen finishes.
                        mView.startView(new Intent(mView.getActivity(), HomeActivity.class));
                        RxBus.get().post(new BusEventRefreshWebEntity());
                        mView.finish();
                    } else if (TextUtils.equals("2002", entity.getStepCode())) {
                        // 2002 and 2009 both open the package purchase screen, from the activity
                        // and from the application context respectively.
                        mView.startView(new Intent(mView.getActivity(), BuyPackageActivity.class));
                    } else if (TextUtils.equals("2003", entity.getStepCode())) {
                        mView.startView(new Intent(mView.getActivity(), SignUpUploadDataActivity.class));
                    } else if (TextUtils.equals("2004", entity.getStepCode())) {
                        mView.startView(new Intent(mView.getActivity(), ShareActivity.class));
                    } else if (TextUtils.equals("2010", entity.getStepCode())) {
                        Intent intent = new Intent(mView.getActivity(), LoginActivity.class);
                        // For 2010 the data's phone number is passed to the login screen as the
                        // "phone" extra.
                        WebOpenCardDataEntity data = ((WebOpenCardDataEntity) entity.getData());
                        intent.putExtra("phone", data.getPhoneNumber());
                        mView.startView(intent);
                    } else if (TextUtils.equals("2005", entity.getStepCode())) {
                        WebOpenCardDataEntity data = ((WebOpenCardDataEntity) entity.getData());
                        // For 2005 the card type and scope id are passed on, with true and an
                        // empty string as the last two arguments.
                        mView.startView(ApplyForSellCardActivity.createIntent(mView.getActivity(), data.getCardType(), data.getScopeId(), true, ""));
                    } else if (TextUtils.equals("2007", entity.getStepCode())) {
                        // Here data is the handler's raw string parameter, not the typed entity.
                        // It is Base64-decoded with NO_WRAP to JSON and parsed again with
                        // WebMadeCardEntity as the data type.
                        String base64 = new String(Base64.decode(data, Base64.NO_WRAP), Charset.forName("UTF-8"));
                        WebPageActionEntity<WebMadeCardEntity> json = (new Gson()).fromJson(
                                base64, new TypeToken<WebPageActionEntity<WebMadeCardEntity>>() {
                                }.getType());
                        WebMadeCardEntity madeCardEntity = json.getData();

                        // Order status picks the screen. CREATED with audited "1" opens a payment
                        // screen, CREATED without it opens the upload-info screen, and PAYED or
                        // GOTIMSI opens a card-making screen. Within each case, makeType "1" picks
                        // the normal screen and any other value the white-card one; e.g. PAYED
                        // with makeType "2" opens MadeWhiteCardActivity. Any other status opens
                        // nothing, yet onActionHandled and the destroyed check below still run.
                        if ("CREATED".equals(madeCardEntity.getOrderStatus())) {
                            if ("1".equals(madeCardEntity.getAudited())) {
                                if ("1".equals(madeCardEntity.getMakeType())) {
                                    mView.startView(MadeCardPayActivity.createIntent(mView.getActivity(), madeCardEntity));
                                } else {
                                    // 白卡
                                    mView.startView(MadeWhiteCardPayActivity.createIntent(mView.getActivity(), madeCardEntity));
                                }
                            } else {
                                MadeCardUploadInfoActivity.start(mView.getActivity(), madeCardEntity);
                            }
                        } else if ("PAYED".equals(madeCardEntity.getOrderStatus()) || "GOTIMSI".equals(madeCardEntity.getOrderStatus())) {
                            if ("1".equals(madeCardEntity.getMakeType())) {
                                mView.startView(MadeCardActivity.createIntent(mView.getActivity(), madeCardEntity));
                            } else {
                                //白卡
                                mView.startView(MadeWhiteCardActivity.createIntent(mView.getActivity(), madeCardEntity));
                            }
                        }
                    } else if (TextUtils.equals("3001", entity.getStepCode())) {
                        // The raw payload is decoded and parsed again, this time with
                        // WebLaunchAppEntity as the data type.
                        String base64 = new String(Base64.decode(data, Base64.NO_WRAP), Charset.forName("UTF-8"));
                        WebPageActionEntity<WebLaunchAppEntity> launchAppEntity = (new Gson()).fromJson(
                                base64, new TypeToken<WebPageActionEntity<WebLaunchAppEntity>>() {
                                }.getType());
                        WebLaunchAppEntity webLaunchAppEntity = launchAppEntity.getData();
                        // Only two schema prefixes are recognised. Each opens a VIEW intent with
                        // the schema when the matching package is installed, and with the fallback
                        // subUrl otherwise. Any other schema starts nothing. This path starts the
                        // activity directly rather than through mView.startView.
                        if (webLaunchAppEntity.getSchema().contains("taobao://")) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(isAppInstalled(AbsWebPresenter.this, "com.taobao.taobao")
                                    ? webLaunchAppEntity.getSchema()
                                    : webLaunchAppEntity.getSubUrl()));
                            mView.getActivity().startActivity(intent);
                        } else if (webLaunchAppEntity.getSchema().contains("openapp.jdmobile://")) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(isAppInstalled(AbsWebPresenter.this, "com.jingdong.app.mall")
                                    ? webLaunchAppEntity.getSchema()
                                    : webLaunchAppEntity.getSubUrl()));
                            mView.getActivity().startActivity(intent);
                        }
                    } else if (TextUtils.equals("2008", entity.getStepCode())) {
                        // 2008 only calls the onStepSkipped hook, which does nothing unless a
                        // subclass overrides it.
                        onStepSkipped();
                    } else if (TextUtils.equals("2009", entity.getStepCode())) {
                        mView.startView(new Intent(mView.getAppContext(), BuyPackageActivity.class));
                    } else {
                        // Every unlisted step code lands here and needs typed open-card data.
                        // bizType "4" or "5" opens card activation. Otherwise, cardType "2" opens
                        // the other open-card screen and any other card type opens the standard
                        // one; e.g. bizType "1" with cardType "2" leads to OpenUnicomCardActivity.
                        WebOpenCardDataEntity data = (WebOpenCardDataEntity) entity.getData();
                        if (!"4".equals(data.getBizType()) && !"5".equals(data.getBizType())) {
                            if (TextUtils.equals(data.getCardType(), "2")) {
                                // 联通卡
                                mView.startView(OpenUnicomCardActivity.createIntent(mView.getAppContext(), mFrom, entity.getUrl(), data));
                            } else {
                                mView.startView(OpenCardActivity.createIntent(mView.getAppContext(), mFrom, entity.getUrl(), data));
                            }
                        } else {
                            mView.startView(CardActivationActivity.createIntent(mView.getAppContext(), mFrom, entity.getUrl(), data));
                        }
                    }

                    // Runs after whichever branch was taken, including branches that opened
                    // nothing, and before the optional finish.
                    onActionHandled(entity);

                    // A page marked destroyed closes this screen after its target has been
                    // started.
                    if (entity.isDestroyed()) {
                        mView.finish();
                    }
                }
            }
        }));
    }

    @Override
    public void handlePageBackCall(String data, CallBackFunction callBackFunction) {
        // Parsed with the raw entity type, so only top-level fields are read: the load flag, url,
        // city code and city name. The data field is not used.
        mSubscriptions.add(mModel.requestWebAction(data, new TypeToken<WebPageActionEntity>() {
        }.getType()).subscribe(new Subscriber<WebPageActionEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(WebPageActionEntity entity) {
                if (entity != null) {
                    if (null == mView) {
                        return;
                    }

                    if (entity.isLoad()) {
                        // The event carries the entity url in two positions, alongside mFrom
                        // and the city fields. The screen finishes whether or not the event was
                        // posted.
                        RxBus.get().post(new BusEventWebPageBackEntity(entity.getUrl(), entity.getUrl(), mFrom, entity.getCityCode(), entity.getCityName()));
                    }

                    mView.finish();
                }
            }
        }));
    }

    @Override
    public void handleSetHeaderCall(String data, CallBackFunction callBackFunction) {
        // A null header is ignored, errors go to handleThrowable, and the callback is not used.
        mSubscriptions.add(mModel.requestHeader(data)
                .subscribe(new Subscriber<HeaderInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleThrowable(e);
                    }

                    @Override
                    public void onNext(HeaderInfo info) {
                        if (null != info) {
                            mView.setHeader(info);
                        }
                    }
                }));
    }

    @Override
    public void handleShowDialogCall(String data, CallBackFunction callBackFunction) {
        mSubscriptions.add(mModel.requestDialog(data).subscribe(new Subscriber<WebShowDialogEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(WebShowDialogEntity entity) {
                if (null != entity) {
                    // The page callback is handed to the dialog only when the entity's yes text is
                    // non-empty; when yes is null or empty the dialog receives null instead.
                    if (TextUtils.isEmpty(entity.getYes())) {
                        mView.showDialog(entity.getCode(), entity.getContent(), entity.getBtn(), null);
                    } else {
                        mView.showDialog(entity.getCode(), entity.getContent(), entity.getBtn(), callBackFunction);
                    }

                }
            }
        }));
    }

    @Override
    public void handleHeaderCall(String data, CallBackFunction callBackFunction) {
        // The model's JSON string is returned to the page unchanged; a null string skips the
        // callback.
        mSubscriptions.add(mModel.requestJsonData(data)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleThrowable(e);
                    }

                    @Override
                    public void onNext(String header) {
                        if (null != header) {
                            callBackFunction.onCallBack(header);
                        }
                    }
                }));
    }

    @Override
    public HeaderInfo getHeaderInfo() {
        return mModel.getHeaderInfo();
    }

    @Override
    public void handlePayCall(String data, CallBackFunction callBackFunction) {
        // A pay entity is not acted on here. It is posted on RxBus together with the page's
        // callback, so whichever subscriber handles it holds what it needs to answer the page.
        mSubscriptions.add(mModel.requestPay(data, new TypeToken<WebPayEntity>() {
        }.getType()).subscribe(new Subscriber<WebPayEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The pay_fail toast appears only when handleThrowable returns false.
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.pay_fail);
                }
            }

            @Override
            public void onNext(WebPayEntity entity) {
                if (null != entity) {
                    RxBus.get().post(new BusEventWebPayEntity(entity, callBackFunction));
                }
            }
        }));
    }


    /**
     * 判断手机是否安装该软件
     */
    private boolean isPackageInstalled(String packageName) {
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, which maps
            // to false. GET_UNINSTALLED_PACKAGES also lets it find apps that were uninstalled with
            // their data kept.
            ApplicationInfo info = mView.getAppContext().getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Static entry that delegates to the private package check of the given presenter, which needs
     * that presenter's view for its context.
     */
    public static boolean isAppInstalled(AbsWebPresenter absWebPresenter, String packageName) {
        return absWebPresenter.isPackageInstalled(packageName);
    }

    /**
     * Called with the parsed entity after every handled page action. It is empty here so that
     * subclasses can override it.
     */
    public void onActionHandled(WebPageActionEntity entity) {

    }

    /**
     * Called only for step code 2008; empty so that subclasses can override it.
     */
    public void onStepSkipped() {

    }

    @Override
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                mView.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which yields false,
        // as does a network reported as unavailable.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

    /**
     * Empty here; subclasses can override it.
     */
    @Override
    public void showDeviceIsDisConnectedDialog() {

    }
}
