package android;

import android.content.Context;
import android.text.TextUtils;

import com.dradevik.aquatic.BookApplication;
import com.dradevik.aquatic.user.entity.UserInfo;
import com.google.gson.Gson;

/**
 * The saved user, kept as JSON in SharedPreferences.
 */
public class UserManager {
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
        BookApplication.getInstance().getContext().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("info", new Gson().toJson(userInfo)).apply();
    }

    /**
     * The saved user, or null when none is saved yet.
     */
    public UserInfo getUserInfo() {
        String json = BookApplication.getInstance().getContext().getSharedPreferences("user", Context.MODE_PRIVATE)
                .getString("info", null);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserInfo.class);
    }
}
