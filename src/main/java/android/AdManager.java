/*
 * Runs the app's reward ads through the ATRewardVideoAd SDK in two ways: the ad already held by
 * RewardAdPreloader is checked and shown directly, while loadAd builds a fresh ad from
 * AdConfigManager's config each time its Observable is subscribed. Each such ad gets one SDK
 * listener from listen, which reports every event to the caller's RewardVideoListener first and
 * then to loadAd's own listener. There, a finished load leads to showing, and a close leads either
 * to another load or to the result. Nothing loads until the Observable from loadAd is subscribed.
 */
package android;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.dradevik.aquatic.BookApplication;
import com.dradevik.aquatic.mob.bean.PostConfig;

import rx.Observable;
import rx.Subscriber;

/**
 * Shows reward and full-screen ads: the preloaded one, or one picked from the ad config and loaded
 * on demand.
 */
public class AdManager {
    /**
     * Lazily made singleton; volatile so the double-checked lock in getInstance publishes a fully
     * built object.
     */
    public static volatile AdManager instance;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the preloader's current ad; false both when none is held and when the SDK reports it
     * not yet ready.
     */
    public boolean isAdReady() {
        ATRewardVideoAd ad = RewardAdPreloader.getInstance().rewardAd;
        return ad != null && ad.isAdReady();
    }

    /**
     * Does nothing when no preloaded ad is ready, and gives the caller no sign of whether an ad
     * appeared.
     */
    public void showAd() {
        if (isAdReady()) {
            RewardAdPreloader.getInstance().rewardAd.show();
        }
    }

    /**
     * Picks the config of that ad type, loads and shows its ad count times, then emits a copy of
     * the config whose is_click tells whether the ad was clicked ("1") or not ("0"). A config
     * without an ad code is emitted as it is, and nothing is shown.
     */
    public Observable<PostConfig> loadAd(final String adType, final String scene, final int count,
                                         final RewardVideoListener listener) {
        return Observable.create(new Observable.OnSubscribe<PostConfig>() {
            @Override
            public void call(final Subscriber<? super PostConfig> subscriber) {
                // Only the full type picks the full-screen config; any other type, reward
                // included, uses the reward config.
                final PostConfig config = AdConstants.AD_TYPE_FULL.equals(adType)
                        ? AdConfigManager.getInstance().getFullConfig()
                        : AdConfigManager.getInstance().getRewardConfig();
                // Without a usable config the caller still gets one item and completion, so chains
                // that wait on this Observable go on.
                if (!AdConfigManager.getInstance().isValidConfig(config)) {
                    if (listener != null) {
                        listener.onLoadError(scene, -1, "no ad config");
                    }
                    subscriber.onNext(config);
                    subscriber.onCompleted();
                    return;
                }
                // The SDK ad is created inside the subscription, so each subscription loads its
                // own ad.
                final ATRewardVideoAd ad = new ATRewardVideoAd(BookApplication.getInstance().getContext(), config.getAd_code());
                // listen wraps this inner listener, so the caller's listener hears each event
                // before the load, show and reload steps below act on it.
                ad.setAdListener(listen(ad, listener, new ATRewardVideoAd.Listener() {
                    // Counts closed showings; with count 2 the first close makes shown 1, which is
                    // below 2, so the ad loads again, and the second close makes it 2 and emits.
                    public int shown;
                    // Stays true once any showing in this run was clicked.
                    public boolean clicked;

                    @Override
                    public void onLoaded() {
                        // Shows as soon as a load finishes, so each load, the reload after a close
                        // included, puts the ad on screen.
                        ad.show();
                    }

                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onReward() {
                    }

                    @Override
                    public void onClicked() {
                        clicked = true;
                    }

                    @Override
                    public void onClosed() {
                        // The pre-increment counts the showing that just closed before the
                        // compare; with count 1 the first close emits at once.
                        if (++shown < count) {
                            ad.load();
                            return;
                        }
                        // A new PostConfig is filled instead of setting is_click on config, so
                        // this code leaves the config from AdConfigManager as it was.
                        PostConfig result = new PostConfig();
                        result.setAd_source(config.getAd_source());
                        result.setAd_type(config.getAd_type());
                        result.setAd_code(config.getAd_code());
                        result.setShow_index(config.getShow_index());
                        result.setProb(config.getProb());
                        result.setIs_click(clicked ? "1" : "0");
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                }));
                // onLoadStart comes after the listener is set and before load is called.
                if (listener != null) {
                    listener.onLoadStart();
                }
                ad.load();
            }
        });
    }

    /**
     * The SDK listener of one ad: tells the app's listener, when there is one, and then next.
     */
    public ATRewardVideoAd.Listener listen(final ATRewardVideoAd ad, final RewardVideoListener listener,
                                           final ATRewardVideoAd.Listener next) {
        // Each callback tells listener first and then next, skipping whichever is null; onReward
        // reaches the caller as onVideoEnd, onShown as inShow and onClicked as inClick.
        return new ATRewardVideoAd.Listener() {
            @Override
            public void onLoaded() {
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
                if (next != null) {
                    next.onLoaded();
                }
            }

            @Override
            public void onShown() {
                if (listener != null) {
                    listener.inShow();
                }
                if (next != null) {
                    next.onShown();
                }
            }

            @Override
            public void onReward() {
                if (listener != null) {
                    listener.onVideoEnd();
                }
                if (next != null) {
                    next.onReward();
                }
            }

            @Override
            public void onClicked() {
                if (listener != null) {
                    listener.inClick();
                }
                if (next != null) {
                    next.onClicked();
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onAdClosed();
                }
                if (next != null) {
                    next.onClosed();
                }
            }
        };
    }
}
