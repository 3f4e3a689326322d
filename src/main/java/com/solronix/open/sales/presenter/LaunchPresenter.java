/*
 * Chooses where the launch screen goes next, with each RxJava subscription added to the inherited
 * mSubscriptions. attachView must run first, because every other method reads mModel or mView.
 * checkLaunchState sends a true result to the home view, and a false result or an error to the
 * login view. checkAdvertisingState opens the welcome view when asked to, and otherwise hands off
 * to loadAdvertising. loadAdvertising opens the advert view only when a banner list is present,
 * and otherwise opens home.
 */
package com.solronix.open.sales.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.LaunchContract;
import com.solronix.open.sales.entity.http.AdvertingEntity;
import com.solronix.open.sales.model.AdvertingRepository;
import com.solronix.open.sales.model.LaunchRepository;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 启动页 控制器
 */

public class LaunchPresenter extends AbsPresenter<LaunchContract.View, LaunchContract.Model>
		implements LaunchContract.Presenter {

	@Override
	public void attachView(LaunchContract.View view, @Nullable Bundle savedInstanceState) {
		super.attachView(view, savedInstanceState);
		// The model is created and initialised here, so checkLaunchState dereferences null if it
		// is called before attachView.
		mModel = new LaunchRepository();
		mModel.init(mView.getAppContext());
	}

	/**
	 * 检测是否已登录
	 * 已登录则显示主页,否则(或出错时)显示登录页
	 */
	@Override
	public void checkLaunchState() {
		mSubscriptions.add(
				mModel.queryAdvertingSwitch().subscribe(new Subscriber<Boolean>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// An error still moves the user on, to the login view, so the launch
						// screen never stays waiting.
						handleThrowable(e);
						mView.goLoginView();
					}

					@Override
					public void onNext(Boolean hasLogin) {
						if (hasLogin) {
							mView.goHomeView();
						} else {
							mView.goLoginView();
						}
					}
				})
		);
	}

	/**
	 * 查询广页数据
	 */
	private void loadAdvertising() {
		mSubscriptions.add(
				AdvertingRepository.isAdvertingEnabled()
						.flatMap(new Func1<Boolean, Observable<AdvertingEntity>>() {
							@Override
							public Observable<AdvertingEntity> call(Boolean isForceUpdate) {
								// When the flag is false, no query is made. A freshly constructed
								// entity is emitted, so onNext still runs and picks the screen
								// through the banner-list check.
								if (isForceUpdate) {
									return AdvertingRepository.queryAdverting();
								}
								return Observable.just(new AdvertingEntity());
							}
						}).subscribe(new Subscriber<AdvertingEntity>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						handleThrowable(e);
						mView.goHomeView();
					}

					@Override
					public void onNext(AdvertingEntity advertingEntity) {
						// Both a null entity and a null banner list fall back to the home view.
						if (advertingEntity != null && advertingEntity.getBannerList() != null) {
							mView.goAdvertingView(advertingEntity);
						} else {
							mView.goHomeView();
						}
					}
				})
		);
	}

	private void checkAdvertisingState() {
		mSubscriptions.add(
				AdvertingRepository.needShowWelcome().subscribe(new Subscriber<Boolean>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						// Errors are only passed to handleThrowable, and no navigation follows.
						handleThrowable(e);
					}

					@Override
					public void onNext(Boolean shouldShow) {
						if (shouldShow) {
							mView.goWelcomeView();
						} else {
							loadAdvertising();
						}
					}
				})
		);
	}
}
