/*
 * Creates a reward video ad and starts loading it, keeping the ad in the shared instance until
 * release clears it. Each preload replaces the previous ad object.
 */
package android;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.dradevik.aquatic.BookApplication;

/**
 * Keeps one reward ad loaded ahead of time.
 */
public class RewardAdPreloader {
    public static volatile RewardAdPreloader instance;

    public ATRewardVideoAd rewardAd;

    public static RewardAdPreloader getInstance() {
        if (instance == null) {
            synchronized (RewardAdPreloader.class) {
                if (instance == null) {
                    instance = new RewardAdPreloader();
                }
            }
        }
        return instance;
    }

    public void preload(String adCode, RewardVideoListener listener) {
        rewardAd = new ATRewardVideoAd(BookApplication.getInstance().getContext(), adCode);
        // The ad listener comes from AdManager, built from this ad and the caller's listener. It
        // is set before load() so that load events reach it.
        rewardAd.setAdListener(AdManager.getInstance().listen(rewardAd, listener, null));
        if (listener != null) {
            // onLoadStart is called before load() starts. A null listener is skipped.
            listener.onLoadStart();
        }
        rewardAd.load();
    }

    public void release() {
        rewardAd = null;
    }
}
