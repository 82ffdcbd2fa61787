package android;

import com.google.gson.reflect.TypeToken;
import com.net.api.bean.ResultInfo;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Product prices from the backend.
 */
public class PriceRepository {

    /**
     * The price text of the product; emits nothing when the backend has none or can't be reached
     * (the caller subscribes without an error handler).
     */
    public static Observable<String> getProductPrice(String productId) {
        BasePresenter<Object> base = new BasePresenter<>();
        String url = ApiConfig.getInstance().getPriceUrl();
        Map<String, String> params = base.getParams(url);
        params.put("product_id", productId);
        Observable<ResultInfo<String>> answer = HttpClient.getInstance().request(url, new TypeToken<ResultInfo<String>>() {
        }.getType(), params, base.appId, base.appKey, base.appSecret);
        return answer.filter(new Func1<ResultInfo<String>, Boolean>() {
            @Override
            public Boolean call(ResultInfo<String> result) {
                return result != null && result.getCode() == 1;
            }
        }).map(new Func1<ResultInfo<String>, String>() {
            @Override
            public String call(ResultInfo<String> result) {
                return result.getData();
            }
        })
                .onErrorResumeNext(Observable.<String>empty());
    }
}
