package android;

import com.dradevik.aquatic.cartoon.bean.IndexHeader;
import com.google.gson.reflect.TypeToken;
import com.net.api.bean.ResultInfo;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the home header (carousel, category tabs, tips) from the backend.
 */
public class IndexPresenter extends BasePresenter<IndexContract.View2> {

    public void loadIndex() {
        view.showLoading();
        String url = AppConfig2.getInstance().getIndexHeaderUrl();
        addSubscription(HttpClient2.getInstance()
                .<ResultInfo<IndexHeader>>request(url, new TypeToken<ResultInfo<IndexHeader>>() {
                }.getType(), getParams(url), appId, appKey, appSecret)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ValueAction<ResultInfo<IndexHeader>>() {
                    @Override
                    public void call(ResultInfo<IndexHeader> result) {
                        if (result.getCode() == 1) {
                            view.showIndex(result.getData());
                        } else {
                            view.showError(result.getCode(), result.getMessage());
                        }
                    }
                }, new ValueAction<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showError(-1, StringManager.getInstance().getConfig().getRequst_error2());
                    }
                }));
    }
}
