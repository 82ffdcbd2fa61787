package android;

import android.content.Context;
import android.net.Uri;

import com.dradevik.aquatic.BookApplication;
import com.dradevik.aquatic.R;
import com.net.api.bean.ResultInfo;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: the attached view, the busy flags, the app's backend settings and the
 * common parameters every request carries. Requests still running are dropped on detachView.
 */
public class BasePresenter<V> implements BaseContract.Presenter<V> {
    public V view;
    public boolean loading;
    public boolean requesting;
    public String appId;
    public String appKey;
    public String appSecret;
    public String channel;
    public CompositeSubscription subscriptions = new CompositeSubscription();

    public BasePresenter() {
        Context context = BookApplication.getInstance().getContext();
        appId = context.getString(R.string.app_id);
        appKey = context.getString(R.string.app_key);
        appSecret = context.getString(R.string.app_secret);
        channel = context.getString(R.string.channel);
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isRunning() {
        return requesting;
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * The user id, the time in seconds and the sign: the MD5 of the url's path, the time and the
     * app secret, which the backend checks.
     */
    public Map<String, String> getParams(String url) {
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", ApiConfig.getInstance().getUserId());
        params.put("time", time);
        params.put("sign", md5(Uri.parse(url).getPath() + time + appSecret));
        return params;
    }

    /**
     * The common parameters of a post to the user address, for the given user.
     */
    public Map<String, String> buildParams(String userId) {
        Map<String, String> params = getParams(ApiConfig.getInstance().getUserUrl());
        params.put("user_id", userId);
        params.put("channel", channel);
        return params;
    }

    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-App-Key", appKey);
        return headers;
    }

    /**
     * Hands one answer to the callback on the main thread: its data on code 1, else the backend's
     * code and message, or -1 when the request failed.
     */
    public <T> void deliver(Observable<ResultInfo<T>> request, final RequestCallback callback) {
        addSubscription(request.observeOn(AndroidSchedulers.mainThread()).subscribe(new ValueAction<ResultInfo<T>>() {
            @Override
            public void call(ResultInfo<T> result) {
                if (result.getCode() == 1 && result.getData() != null) {
                    callback.onSuccess(result.getData());
                } else {
                    callback.onError(result.getCode(), result.getMessage());
                }
            }
        }, new ValueAction<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                callback.onError(-1, "请求失败");
            }
        }));
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
