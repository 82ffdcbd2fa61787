package android;

import com.dradevik.aquatic.mob.bean.PostConfig;

import rx.Observable;

/**
 * The ads of the app's places.
 */
public class AdConfigRepository {
    public static volatile AdConfigRepository instance;

    public static AdConfigRepository getInstance() {
        if (instance == null) {
            synchronized (AdConfigRepository.class) {
                if (instance == null) {
                    instance = new AdConfigRepository();
                }
            }
        }
        return instance;
    }

    /**
     * The reward ad for that place, shown once; see AdManager.loadAd.
     */
    public Observable<PostConfig> getPostConfig(String page, String position, RewardVideoListener listener) {
        return AdManager.getInstance().loadAd(AdConstants.AD_TYPE_REWARD, page + "/" + position, 1, listener);
    }
}
