/*
 * Requests the home header and passes the outcome to the attached view. The view is put into
 * loading first. The request and a callback then go to deliver, and the callback reports either an
 * error code and message or the header.
 */
package android;

import com.dradevik.aquatic.cartoon.bean.IndexHeader;
import com.google.gson.reflect.TypeToken;
import com.net.api.bean.ResultInfo;

/**
 * Loads the home header (carousel, category tabs, tips) from the backend.
 */
public class IndexPresenter extends BasePresenter<IndexContract.View> {

    public void loadIndex() {
        view.showLoading();
        String url = ApiConfig.getInstance().getIndexHeaderUrl();
        // The anonymous TypeToken subclass keeps the full generic type ResultInfo<IndexHeader> at
        // run time, so the request knows which type to parse the answer into.
        deliver(HttpClient.getInstance().request(url, new TypeToken<ResultInfo<IndexHeader>>() {
        }.getType(), getParams(url), appId, appKey, appSecret), new RequestCallback() {
            @Override
            public void onError(int code, String msg) {
                view.showError(code, msg);
            }

            @Override
            public void onSuccess(Object result) {
                view.showIndex((IndexHeader) result);
            }
        });
    }
}
