/*
 * Reward video callbacks: load start, loaded, failed with placement and code, shown, clicked,
 * video end, closed.
 */
package android;

import com.anythink.rewardvideo.api.ATRewardVideoAd;

public interface RewardVideoListener extends BaseAdListener {
    void onAdLoaded(ATRewardVideoAd ad);

    void onLoadStart();

    void onLoadError(String placement, int code, String message);

    void inShow();

    void inClose();

    void onVideoEnd();

    void inClick();

    void onAdClosed();
}
