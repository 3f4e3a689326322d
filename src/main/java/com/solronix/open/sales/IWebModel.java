/*
 * Data layer for a page that embeds a JS-bridge web view; it extends IModel, so init and destroy
 * still frame its use. Each request method takes a String, two of them also a reflection Type, and
 * returns an rx Observable of the matching entity. getHeaderInfo instead returns a HeaderInfo at
 * once, and observeJsResult takes no argument.
 */
package com.solronix.open.sales;

import com.solronix.open.sales.entity.http.PackageEntity;
import com.solronix.open.sales.entity.web.HeaderInfo;
import com.solronix.open.sales.entity.web.WebPageActionEntity;
import com.solronix.open.sales.entity.web.WebPageReloadEntity;
import com.solronix.open.sales.entity.web.WebPayEntity;
import com.solronix.open.sales.entity.web.WebShowDialogEntity;

import java.lang.reflect.Type;

import rx.Observable;

/**
 * 带网页(JS桥)的数据层
 */
public interface IWebModel extends IModel {

    Observable<PackageEntity> requestPackage(String data);

    Observable<WebPayEntity> requestPay(String data, Type type);

    Observable<WebShowDialogEntity> requestDialog(String data);

    Observable<HeaderInfo> requestHeader(String data);

    HeaderInfo getHeaderInfo();

    Observable<WebPageActionEntity> requestWebAction(String data, Type type);

    Observable<WebPageReloadEntity> requestReload(String data);

    Observable<String> observeJsResult();

    Observable<String> requestJsonData(String data);

    Observable<String> requestPageData(String json);
}
