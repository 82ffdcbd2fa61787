package android;

import com.dradevik.aquatic.BookApplication;
import com.dradevik.aquatic.cartoon.bean.CartoonData;
import com.dradevik.aquatic.index.entity.AppConfig;
import com.google.gson.reflect.TypeToken;
import com.net.api.bean.ResultInfo;

import rx.Observable;
import rx.functions.Func2;

/**
 * Loads the home feed (banners and rows) from the backend.
 */
public class HomePresenter extends BasePresenter<CartoonContract.Callback> {

    public void loadIndex() {
        String url = ApiConfig.getInstance().getIndexUrl();
        Observable<ResultInfo<CartoonData>> feed = HttpClient.getInstance().request(url,
                new TypeToken<ResultInfo<CartoonData>>() {
                }.getType(), getParams(url), appId, appKey, appSecret);
        if (StringManager.getInstance().config == null) {
            // The rows and the floating window read the app config, which the app may still be
            // fetching at start: the feed waits for it, and reaches the main thread after it. A
            // start config that failed holds the feed back no longer.
            feed = Observable.zip(BookApplication.getInstance().configRequest
                            .onErrorResumeNext(Observable.<ResultInfo<AppConfig>>just(null)), feed,
                    new Func2<ResultInfo<AppConfig>, ResultInfo<CartoonData>, ResultInfo<CartoonData>>() {
                        @Override
                        public ResultInfo<CartoonData> call(ResultInfo<AppConfig> config, ResultInfo<CartoonData> data) {
                            return data;
                        }
                    });
        }
        deliver(feed, new RequestCallback() {
            @Override
            public void onError(int code, String msg) {
                view.showError(code, msg);
            }

            @Override
            public void onSuccess(Object result) {
                view.showIndex((CartoonData) result);
            }
        });
    }
}
