package com.dradevik.aquatic;

import android.AdConfigManager;
import android.AppConfig2;
import android.AppConfigStore;
import android.BasePresenter;
import android.HttpClient2;
import android.StringManager;
import android.UserManager;
import android.ValueAction;
import android.app.Application;
import android.content.Context;

import com.dradevik.aquatic.index.entity.AppConfig;
import com.dradevik.aquatic.user.entity.UserInfo;
import com.google.gson.reflect.TypeToken;
import com.net.api.bean.ResultInfo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The application. It keeps itself as the process-wide instance, so code without a context of its
 * own reaches one through getInstance().getContext().
 */
public class BookApplication extends Application {
    public static volatile BookApplication instance;

    /**
     * The time of the app's last return, in milliseconds.
     */
    public long backTime;

    /**
     * The app config fetched at start, answered again to whoever subscribes later.
     */
    public Observable<ResultInfo<AppConfig>> configRequest;

    public static BookApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        loadStartData();
    }

    /**
     * Fetches the app config (saved, then applied, then the cached reward ad preloaded) and, when
     * no user is saved yet, a guest user.
     */
    public void loadStartData() {
        final BasePresenter<Object> api = new BasePresenter<>();
        String configUrl = AppConfig2.getInstance().getConfigUrl();
        Observable<ResultInfo<AppConfig>> request = HttpClient2.getInstance().request(configUrl,
                new TypeToken<ResultInfo<AppConfig>>() {
                }.getType(), api.getParams(configUrl), api.appId, api.appKey, api.appSecret);
        configRequest = request.cache();
        api.addSubscription(configRequest
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ValueAction<ResultInfo<AppConfig>>() {
                    @Override
                    public void call(ResultInfo<AppConfig> result) {
                        if (result != null && result.getCode() == 1 && result.getData() != null) {
                            AppConfigStore.getInstance().saveConfig(getContext(), result.getData());
                            StringManager.getInstance().applyConfig(result.getData());
                            AdConfigManager.getInstance().loadCachedAd();
                        }
                    }
                }, new ValueAction<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
        if (UserManager.getInstance().getUserInfo() != null) {
            return;
        }
        api.addSubscription(HttpClient2.getInstance()
                .post(AppConfig2.getInstance().getUserUrl(), new TypeToken<ResultInfo<UserInfo>>() {
                }.getType(), api.buildParams(""), api.getHeaders(), api.appId, api.appSecret, api.channel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ValueAction<ResultInfo<UserInfo>>() {
                    @Override
                    public void call(ResultInfo<UserInfo> result) {
                        if (result != null && result.getCode() == 1 && result.getData() != null) {
                            UserManager.getInstance().saveUserInfo(result.getData());
                        }
                    }
                }, new ValueAction<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public void resetBackTime() {
        backTime = System.currentTimeMillis();
    }
}
