/*
 * Stores the user as Gson JSON under the key "info" in the "user" SharedPreferences file, and
 * reads it back. It also sends a book's unlock queries and unlock steps to the backend. The status
 * query goes through request with appId, appKey and appSecret. The unlock step is a POST with
 * headers and channel. Both hand their answer and the caller's callback to deliver. The deblock
 * tips come from the applied app config.
 */
package android;

import android.content.Context;
import android.text.TextUtils;

import com.dradevik.aquatic.BookApplication;
import com.dradevik.aquatic.cartoon.bean.DeblockingStatus;
import com.dradevik.aquatic.user.entity.UserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.net.api.bean.ResultInfo;

import java.util.Map;

/**
 * The saved user, kept as JSON in SharedPreferences, and the user's unlock steps of a book.
 */
public class UserManager extends BasePresenter<Object> {
    public static volatile UserManager instance;

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    public void saveUserInfo(UserInfo userInfo) {
        // apply() writes to disk in the background, but SharedPreferences updates its in-memory
        // copy at once. A getUserInfo call right afterwards therefore sees the new user.
        BookApplication.getInstance().getContext().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("info", new Gson().toJson(userInfo)).apply();
    }

    /**
     * The saved user, or null when none is saved yet.
     */
    public UserInfo getUserInfo() {
        // A missing key gives null, which TextUtils.isEmpty treats the same as empty text, so both
        // return null.
        String json = BookApplication.getInstance().getContext().getSharedPreferences("user", Context.MODE_PRIVATE)
                .getString("info", null);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserInfo.class);
    }

    /**
     * The user's unlock steps of the book, as a DeblockingStatus.
     */
    public void queryDeblockStatus(String bookId, RequestCallback callback) {
        String url = ApiConfig.getInstance().getDeblockStatusUrl();
        Map<String, String> params = getParams(url);
        // book_id is added to the parameters that getParams built for this URL.
        params.put("book_id", bookId);
        deliver(HttpClient.getInstance().<ResultInfo<DeblockingStatus>>request(url,
                new TypeToken<ResultInfo<DeblockingStatus>>() {
                }.getType(), params, appId, appKey, appSecret), callback);
    }

    /**
     * Adds one unlock step of the book.
     */
    public void unlockBook(String bookId, RequestCallback callback) {
        String url = ApiConfig.getInstance().getDeblockUrl();
        Map<String, String> params = getParams(url);
        // The same book_id parameter as in queryDeblockStatus, but sent by POST, and its answer is
        // also parsed as a DeblockingStatus.
        params.put("book_id", bookId);
        deliver(HttpClient.getInstance().<ResultInfo<DeblockingStatus>>post(url,
                new TypeToken<ResultInfo<DeblockingStatus>>() {
                }.getType(), params, getHeaders(), appId, appSecret, channel), callback);
    }

    public String getDeblockTips() {
        // When no config has been applied yet, getConfig falls back to the one AppConfigStore
        // saved.
        return StringManager.getInstance().getConfig().getDeblock_tips();
    }
}
