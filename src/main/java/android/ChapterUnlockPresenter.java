/*
 * Presenter for chapter unlocking: requestUnlock posts the current user id to the user endpoint
 * and, on a valid reply, stores the returned user and reports success for that chapter; loadPrice
 * fetches a product price and shows it as a number. Results arrive on the main thread, and the
 * result callbacks check view for null first because the view can detach while a request is
 * pending.
 */
package android;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dradevik.aquatic.user.entity.UserInfo;
import com.net.api.bean.ResultInfo;

import java.lang.reflect.Type;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public class ChapterUnlockPresenter extends BasePresenter<ChapterUnlockContract.View> implements ChapterUnlockContract.Presenter<ChapterUnlockContract.View> {
    private double readPrice(String priceText) {
        return StringManager.getInstance().parsePrice(priceText, 3);
    }

    @Override
    public void requestUnlock(String chapterId) {
        // Returns early while a request counts as running. requesting is set right after, and
        // onError, onCompleted and onNext each clear it before checking the view, so the flag
        // resets even when the view has gone.
        if (isRunning()) return;
        requesting = true;
        if (view != null) view.showLoading(chapterId);

        String userId = ApiConfig.getInstance().getUserId();
        Map<String, String> params = buildParams(userId);
        Type type = new TypeToken<ResultInfo<UserInfo>>() {
        }.getType();
        addSubscription(HttpClient.getInstance()
                .post(ApiConfig.getInstance().getUserUrl(), type, params, getHeaders(), appId, appSecret, channel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<ResultInfo<UserInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        requesting = false;
                        if (view == null) return;
                        // Network and parsing failures are reported with code -1 and a fixed
                        // message.
                        view.showError(chapterId, -1, "请求失败");
                    }

                    @Override
                    public void onCompleted() {
                        requesting = false;
                    }

                    @Override
                    public void onNext(ResultInfo<UserInfo> resultInfo) {
                        requesting = false;
                        if (view == null) return;
                        if (resultInfo != null) {
                            // Success needs all three: code 1, non-null data and a non-empty user
                            // id. The user is saved before showUnlockSuccess runs.
                            if (1 == resultInfo.getCode() && resultInfo.getData() != null) {
                                if (!TextUtils.isEmpty(resultInfo.getData().getUserid())) {
                                    UserManager.getInstance().saveUserInfo(resultInfo.getData());
                                    view.showUnlockSuccess(chapterId, resultInfo.getData());
                                    return;
                                }
                            }
                            // Any other reply, including code 1 with missing data or an empty user
                            // id, shows the server's own code and message.
                            view.showError(chapterId, resultInfo.getCode(), resultInfo.getMessage());
                        } else {
                            // A null result is reported as code -1 with the text json error.
                            view.showError(chapterId, -1, "json error");
                        }
                    }
                })
        );
    }

    @Override
    public void loadPrice(String productId) {
        // Uses "0" as the loading key, where requestUnlock uses the chapter id.
        if (view != null) view.showLoading("0");
        addSubscription(PriceRepository.getProductPrice(productId)
                .map(new PriceMapper<String, Double>() {
                    @Override
                    public Double call(String priceText) {
                        // This map sits upstream of observeOn, so parsing happens before the hop
                        // and only the parsed Double is handed to the main thread.
                        return readPrice(priceText);
                    }
                })
                .subscribeOn(RxSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ValueAction<Double>() {
                    @Override
                    public void call(Double price) {
                        if (view == null) return;
                        view.showPrice(price);
                    }
                })
        );
    }
}
