package com.dradevik.aquatic;

import android.AdConfigManager;
import android.ApiConfig;
import android.AppConfigStore;
import android.BasePresenter;
import android.HttpClient;
import android.RequestCallback;
import android.StringManager;
import android.UserManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dradevik.aquatic.index.entity.AppConfig;
import com.dradevik.aquatic.task.service.TaskReceiver;
import com.dradevik.aquatic.user.entity.UserInfo;
import com.google.gson.reflect.TypeToken;
import com.net.api.bean.ResultInfo;

import rx.Observable;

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
        // Android hands the added package to a receiver registered at run time only.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        registerReceiver(new TaskReceiver(), filter);
        loadStartData();
    }

    /**
     * Fetches the app config (saved, then applied, then the cached reward ad preloaded) and, when
     * no user is saved yet, a guest user.
     */
    public void loadStartData() {
        final BasePresenter<Object> api = new BasePresenter<>();
        String configUrl = ApiConfig.getInstance().getConfigUrl();
        Observable<ResultInfo<AppConfig>> request = HttpClient.getInstance().request(configUrl,
                new TypeToken<ResultInfo<AppConfig>>() {
                }.getType(), api.getParams(configUrl), api.appId, api.appKey, api.appSecret);
        configRequest = request.cache();
        api.deliver(configRequest, new RequestCallback() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(Object result) {
                AppConfigStore.getInstance().saveConfig(getContext(), (AppConfig) result);
                StringManager.getInstance().applyConfig((AppConfig) result);
                AdConfigManager.getInstance().loadCachedAd();
            }
        });
        if (UserManager.getInstance().getUserInfo() != null) {
            return;
        }
        api.deliver(HttpClient.getInstance().post(ApiConfig.getInstance().getUserUrl(),
                new TypeToken<ResultInfo<UserInfo>>() {
                }.getType(), api.buildParams(""), api.getHeaders(), api.appId, api.appSecret, api.channel),
                new RequestCallback() {
                    @Override
                    public void onError(int code, String msg) {
                    }

                    @Override
                    public void onSuccess(Object result) {
                        UserManager.getInstance().saveUserInfo((UserInfo) result);
                    }
                });
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public void resetBackTime() {
        backTime = System.currentTimeMillis();
    }
}
