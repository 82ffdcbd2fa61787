/*
 * Sends one event code per call to the report URL as a POST, using credentials inherited from
 * BasePresenter. The answer is ignored and a failure only prints its stack trace. Each request's
 * subscription is handed to addSubscription.
 */
package android;

import com.google.gson.reflect.TypeToken;
import com.net.api.bean.ResultInfo;

import java.util.Map;

/**
 * Posts event codes to the backend, which counts them.
 */
public class StatisticsReporter extends BasePresenter<Object> {
    public static volatile StatisticsReporter instance;

    public static StatisticsReporter getInstance() {
        if (instance == null) {
            synchronized (StatisticsReporter.class) {
                if (instance == null) {
                    instance = new StatisticsReporter();
                }
            }
        }
        return instance;
    }

    public void report(String code) {
        String url = ApiConfig.getInstance().getReportUrl();
        Map<String, String> params = getParams(url);
        // The code is added to the parameters that getParams built for this URL.
        params.put("code", code);
        addSubscription(HttpClient.getInstance()
                .post(url, new TypeToken<ResultInfo<Map<String, String>>>() {
                }.getType(), params, getHeaders(), appId, appSecret, channel)
                .subscribe(new ValueAction<Object>() {
                    // Success needs no handling; nothing is done with the answer.
                    @Override
                    public void call(Object result) {
                    }
                }, new ValueAction<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Without this error action, RxJava would raise
                        // OnErrorNotImplementedException when the request fails.
                        throwable.printStackTrace();
                    }
                }));
    }
}
