package android;

import com.dradevik.aquatic.user.entity.UserInfo;
import com.google.gson.reflect.TypeToken;
import com.net.api.bean.ResultInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's way to super user: how many reward ads are watched (progress) of how many are needed
 * (target), as the backend last told.
 */
public class SuperUserManager extends BasePresenter<Object> {
    public static volatile SuperUserManager instance;

    public Map<String, String> status = new HashMap<>();

    public static SuperUserManager getInstance() {
        if (instance == null) {
            synchronized (SuperUserManager.class) {
                if (instance == null) {
                    instance = new SuperUserManager();
                }
            }
        }
        return instance;
    }

    public String getUserId() {
        return ApiConfig.getInstance().getUserId();
    }

    public String getAvatar() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        return userInfo == null ? null : userInfo.getAvatar();
    }

    public String getUnlockProgress() {
        return status.get("progress");
    }

    public String getUnlockTarget() {
        return status.get("target");
    }

    public boolean isSuperUser() {
        return "1".equals(status.get("is_super"));
    }

    public void refreshUnlockStatus(RequestCallback callback) {
        String url = ApiConfig.getInstance().getSuperStatusUrl();
        deliver(HttpClient.getInstance().<ResultInfo<Map<String, String>>>request(url,
                new TypeToken<ResultInfo<Map<String, String>>>() {
                }.getType(), getParams(url), appId, appKey, appSecret), keep(callback));
    }

    /**
     * Reports one watched reward ad of the scene. The backend answers code 4100 when the user is
     * already super, as the free unlock no longer applies.
     */
    public void submitUnlock(String a, String b, String scene, String isClick, RequestCallback callback) {
        String url = ApiConfig.getInstance().getSuperSubmitUrl();
        Map<String, String> params = getParams(url);
        params.put("scene", scene);
        params.put("is_click", isClick);
        deliver(HttpClient.getInstance().<ResultInfo<Map<String, String>>>post(url,
                new TypeToken<ResultInfo<Map<String, String>>>() {
                }.getType(), params, getHeaders(), appId, appSecret, channel), keep(callback));
    }

    /**
     * Keeps the status an answer brings, then tells the callback.
     */
    private RequestCallback keep(final RequestCallback callback) {
        return new RequestCallback() {
            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object result) {
                status = (Map<String, String>) result;
                callback.onSuccess(result);
            }
        };
    }
}
