/*
 * Loads a cartoon book's details and chapter list and sends like and follow actions for it, each
 * as a network request whose response is parsed into ResultInfo of a payload type and passed to
 * the attached view on the main thread. All four methods follow one path: return early if no view
 * is attached or isLoading() reports a request in flight, set the shared loading flag, tell the
 * view which request started through requst with a tag ("1" details, "2" chapters, "3" follow, "4"
 * like), build parameters from getParams for the endpoint plus book_id, and register the
 * subscription through addSubscription. Each callback clears loading, so a later call can start
 * once the current one has reported back. A code of 1 means success; other codes, a null result
 * and request errors go to the view's error methods.
 */
package android;

import com.google.gson.reflect.TypeToken;
import com.dradevik.aquatic.cartoon.bean.CartoonDetails;
import com.dradevik.aquatic.cartoon.bean.CartoonResult;
import com.dradevik.aquatic.cartoon.bean.ChapterInfo;
import com.net.api.bean.ResultInfo;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public class CartoonDetailPresenter extends BasePresenter<CartoonContract.View>
        implements CartoonContract.Presenter<CartoonContract.View> {

    /**
     * Success needs code 1 and non-null data and calls showDetails. Otherwise showError receives
     * the server's code and message, or -1 with a fixed failure text when the request fails or the
     * result is null.
     */
    @Override
    public void loadDetails(String bookId) {
        // With no view there is nothing to show, so no request is started.
        if (null == view) {
            return;
        }
        // A call made while a request is in flight is dropped, not queued.
        if (isLoading()) {
            return;
        }
        // Set before the request so that a second call arriving before the response is rejected;
        // each callback below clears it again.
        loading = true;
        view.requst("1");
        Map<String, String> params = getParams(ApiConfig.getInstance().getDetailsUrl());
        params.put("book_id", bookId);
        // The anonymous TypeToken subclass keeps the full generic type ResultInfo<CartoonDetails>
        // at runtime so Gson can parse into it; the work is subscribed on the io scheduler, and
        // results are observed on the main thread so the view is touched only there.
        addSubscription(HttpClient.getInstance()
                .request(ApiConfig.getInstance().getDetailsUrl(),
                        new TypeToken<ResultInfo<CartoonDetails>>() {
                        }.getType(), params, appId, appKey, appSecret)
                .subscribeOn(RxSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<ResultInfo<CartoonDetails>>() {

                    @Override
                    public void onCompleted() {
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the flag on failure keeps a failed request from blocking every
                        // later one.
                        loading = false;
                        if (null != view) {
                            view.showError(-1, "请求失败");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<CartoonDetails> result) {
                        loading = false;
                        // The view may have been detached while the request was running.
                        if (view == null) {
                            return;
                        }
                        if (null != result) {
                            // Example: code 1 with data shows the details; code 1 with null data
                            // falls through to showError(1, message).
                            if (1 == result.getCode() &&
                                    result.getData() != null) {
                                view.showDetails(result.getData());
                            } else {
                                view.showError(result.getCode(), result.getMessage());
                            }
                        } else {
                            view.showError(-1, "请求失败");
                        }
                    }
                }));
    }

    @Override
    public void loadChapters(String bookId, String chapterId, int sort) {
        if (null == view) {
            return;
        }
        if (isLoading()) {
            return;
        }
        loading = true;
        view.requst("2");
        Map<String, String> params = getParams(ApiConfig.getInstance().getChaptersUrl());
        params.put("book_id", bookId);
        params.put("chapter_id", chapterId);
        addSubscription(HttpClient.getInstance()
                .request(ApiConfig.getInstance().getChaptersUrl(),
                        new TypeToken<ResultInfo<ChapterInfo>>() {
                        }.getType(), params, appId, appKey, appSecret)
                .subscribeOn(RxSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<ResultInfo<ChapterInfo>>() {

                    @Override
                    public void onCompleted() {
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        if (null != view) {
                            view.showErrorView(-1, "请求失败", bookId, chapterId);
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<ChapterInfo> result) {
                        loading = false;
                        if (view == null) {
                            return;
                        }
                        if (null != result) {
                            // Code 1 alone is not enough: null data, a null list or an empty list
                            // reports -2 with an empty message, which keeps "no chapters" apart
                            // from server errors (their own code) and failed requests (-1).
                            if (1 == result.getCode()) {
                                if (result.getData() != null &&
                                        result.getData().getList() != null &&
                                        result.getData().getList().size() > 0) {
                                    view.showChapters(result.getData(),
                                            chapterId, sort);
                                } else {
                                    view.showErrorView(-2, "",
                                            bookId,
                                            chapterId);
                                }
                            } else {
                                view.showErrorView(result.getCode(),
                                        result.getMessage(),
                                        bookId,
                                        chapterId);
                            }
                        } else {
                            view.showErrorView(-1, "请求失败", bookId, chapterId);
                        }
                    }
                }));
    }

    /**
     * Success needs code 1 and non-null data and calls likeSuccess; the CartoonResult content is
     * not read. Every error is reported with the tag "4" so the view can tell it came from the
     * like action.
     */
    @Override
    public void likeBook(String bookId) {
        if (null == view) {
            return;
        }
        if (isLoading()) {
            return;
        }
        loading = true;
        view.requst("4");
        Map<String, String> params = getParams(ApiConfig.getInstance().getLikeUrl());
        params.put("book_id", bookId);
        addSubscription(HttpClient.getInstance()
                .request(ApiConfig.getInstance().getLikeUrl(),
                        new TypeToken<ResultInfo<CartoonResult>>() {
                        }.getType(), params, appId, appKey, appSecret)
                .subscribeOn(RxSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<ResultInfo<CartoonResult>>() {

                    @Override
                    public void onCompleted() {
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        if (null != view) {
                            view.showErrorView(-1, "请求失败", "4");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<CartoonResult> result) {
                        loading = false;
                        if (view == null) {
                            return;
                        }
                        if (null != result) {
                            if (1 == result.getCode() &&
                                    result.getData() != null) {
                                view.likeSuccess();
                            } else {
                                view.showErrorView(result.getCode(),
                                        result.getMessage(),
                                        "4");
                            }
                        } else {
                            view.showErrorView(-1, "请求失败", "4");
                        }
                    }
                }));
    }

    /**
     * Works like likeBook but with the tag "3" and followSuccess on success.
     */
    @Override
    public void followBook(String bookId) {
        if (null == view) {
            return;
        }
        if (isLoading()) {
            return;
        }
        loading = true;
        view.requst("3");
        Map<String, String> params = getParams(ApiConfig.getInstance().getFollowUrl());
        params.put("book_id", bookId);
        addSubscription(HttpClient.getInstance()
                .request(ApiConfig.getInstance().getFollowUrl(),
                        new TypeToken<ResultInfo<CartoonResult>>() {
                        }.getType(), params, appId, appKey, appSecret)
                .subscribeOn(RxSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<ResultInfo<CartoonResult>>() {

                    @Override
                    public void onCompleted() {
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        if (null != view) {
                            view.showErrorView(-1, "请求失败", "3");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<CartoonResult> result) {
                        loading = false;
                        if (view == null) {
                            return;
                        }
                        if (null != result) {
                            if (1 == result.getCode() &&
                                    result.getData() != null) {
                                view.followSuccess();
                            } else {
                                view.showErrorView(result.getCode(),
                                        result.getMessage(),
                                        "3");
                            }
                        } else {
                            view.showErrorView(-1, "请求失败", "3");
                        }
                    }
                }));
    }

}
