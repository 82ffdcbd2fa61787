/*
 * Builds every backend address by appending a fixed path to one base address, and reads the saved
 * user's id for request parameters. The base is chosen again on each call, so setting the
 * aquatic.api property takes effect for the next address asked for. The base has to end with a
 * slash, since the paths are appended without one.
 */
package android;

import android.text.TextUtils;

import com.dradevik.aquatic.BookApplication;
import com.dradevik.aquatic.R;
import com.dradevik.aquatic.user.entity.UserInfo;

/**
 * The backend's addresses. They are built from one base address: the string resource
 * api_base_url, or the system property aquatic.api when a run sets it.
 */
public class ApiConfig {
    /**
     * Lazily made singleton, published through the volatile field in the double-checked lock of
     * getInstance.
     */
    public static volatile ApiConfig instance;

    public static ApiConfig getInstance() {
        if (instance == null) {
            synchronized (ApiConfig.class) {
                if (instance == null) {
                    instance = new ApiConfig();
                }
            }
        }
        return instance;
    }

    public String getBaseUrl() {
        // An empty property counts as unset, the same as a missing one, and both fall back to the
        // resource.
        String base = System.getProperty("aquatic.api");
        return TextUtils.isEmpty(base) ? BookApplication.getInstance().getContext().getString(R.string.api_base_url) : base;
    }

    /**
     * With a base B ending in a slash the result is B followed by api/config; without that slash
     * the path would join B's last segment.
     */
    public String getConfigUrl() {
        return getBaseUrl() + "api/config";
    }

    public String getIndexHeaderUrl() {
        return getBaseUrl() + "api/index/header";
    }

    public String getIndexUrl() {
        return getBaseUrl() + "api/index";
    }

    public String getDetailsUrl() {
        return getBaseUrl() + "api/book/details";
    }

    public String getChaptersUrl() {
        return getBaseUrl() + "api/book/chapter";
    }

    public String getLikeUrl() {
        return getBaseUrl() + "api/book/like";
    }

    public String getFollowUrl() {
        return getBaseUrl() + "api/book/follow";
    }

    public String getUserUrl() {
        return getBaseUrl() + "api/user";
    }

    public String getPriceUrl() {
        return getBaseUrl() + "api/price";
    }

    public String getDeblockStatusUrl() {
        return getBaseUrl() + "api/deblock/status";
    }

    public String getDeblockUrl() {
        return getBaseUrl() + "api/deblock/unlock";
    }

    public String getSuperStatusUrl() {
        return getBaseUrl() + "api/super/status";
    }

    public String getSuperSubmitUrl() {
        return getBaseUrl() + "api/super/submit";
    }

    public String getReportUrl() {
        return getBaseUrl() + "api/report";
    }

    /**
     * The saved user's id, or an empty text before a user is saved.
     */
    public String getUserId() {
        // A missing user and a user without an id both give an empty text, so callers always get a
        // non-null value.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        return userInfo == null || userInfo.getUserid() == null ? "" : userInfo.getUserid();
    }
}
