/*
 * Supplies ad placement configurations from a process-wide singleton, picking one entry from each
 * ad category's list by weighted random draw. Every category getter reads its list through
 * getConfigs, which reloads the stored app configuration via AppConfigStore and StringManager when
 * no configs or no reward list are held. After that reload, getConfigs substitutes an empty
 * PostConfigs, so it never returns null. pickRandomConfig, selectInsertConfig and findConfigByCode
 * hand out new PostConfig copies. One reward pick is kept in rewardCacheAdConfig for preloading
 * until clearCache drops it and releases the preloader.
 */
package android;

import android.text.TextUtils;

import com.dradevik.aquatic.BookApplication;
import com.dradevik.aquatic.index.entity.AppConfig;
import com.dradevik.aquatic.mob.bean.PostConfig;
import com.dradevik.aquatic.mob.bean.PostConfigs;

import java.util.List;

public final class AdConfigManager {
    /**
     * Double-checked locking in getInstance relies on volatile, so other threads see a fully built
     * instance before they skip the lock.
     */
    public static volatile AdConfigManager instance;

    /**
     * Set by setConfigs and read through getConfigs, which replaces a null value with an empty
     * PostConfigs.
     */
    public PostConfigs postConfigs;

    /**
     * Filled lazily by getCachedRewardConfig and reset only by clearCache, so the same reward pick
     * is reused across calls.
     */
    public PostConfig rewardCacheAdConfig;

    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    public void init() {
    }

    public void setConfigs(PostConfigs configs) {
        this.postConfigs = configs;
    }

    /**
     * Preloads only when the cached reward pick has a non-empty source and code and its source
     * equals AD_SOURCE_PRELOADABLE. Because the pick is cached, repeated calls preload the same ad
     * code.
     */
    public void loadCachedAd() {
        PostConfig postConfig = getCachedRewardConfig();
        if (postConfig != null) {
            String adSource = postConfig.getAd_source();
            String adId = postConfig.getAd_code();

            if (!TextUtils.isEmpty(adSource) && !TextUtils.isEmpty(adId) && AdConstants.AD_SOURCE_PRELOADABLE.equals(adSource)) {
                RewardAdPreloader.getInstance().preload(postConfig.getAd_code(), null);
            }
        }
    }

    public PostConfig getBannerConfig() {
        List<PostConfig> bannerConfigs = getConfigs().getAd_banner();
        return pickRandomConfig(bannerConfigs);
    }

    public PostConfig getRandomInsertConfig() {
        return selectInsertConfig(false);
    }

    /**
     * With forceCsj, returns a copy of the first insert entry whose source is
     * PREFERRED_INSERT_SOURCE, ignoring prob. That copy carries no delayed_second. If no such
     * entry exists, or forceCsj is false, the method falls through to the weighted pick.
     */
    public PostConfig selectInsertConfig(boolean forceCsj) {
        if (forceCsj) {
            List<PostConfig> insertList = getConfigs().getAd_insert();
            if (insertList != null && insertList.size() > 0) {
                for (int i = 0; i < insertList.size(); i++) {
                    PostConfig postConfig = insertList.get(i);
                    if (AdConstants.PREFERRED_INSERT_SOURCE.equals(postConfig.getAd_source())) {
                        PostConfig config = new PostConfig();
                        config.setAd_source(postConfig.getAd_source());
                        config.setAd_type(postConfig.getAd_type());
                        config.setAd_code(postConfig.getAd_code());
                        config.setShow_index(postConfig.getShow_index());
                        config.setProb(postConfig.getProb());
                        return config;
                    }
                }
            }
        }

        List<PostConfig> insertConfigs = getConfigs().getAd_insert();
        return pickRandomConfig(insertConfigs);
    }

    public PostConfig getFullConfig() {
        List<PostConfig> fullConfigs = getConfigs().getAd_full();
        return pickRandomConfig(fullConfigs);
    }

    public PostConfig getRewardConfig() {
        List<PostConfig> rewardConfigs = getConfigs().getAd_reward();
        return pickRandomConfig(rewardConfigs);
    }

    public PostConfig getSplashConfig() {
        List<PostConfig> splashConfigs = getConfigs().getAd_splash();
        return pickRandomConfig(splashConfigs);
    }

    public PostConfig getStreamConfig() {
        List<PostConfig> streamConfigs = getConfigs().getAd_stream();
        return pickRandomConfig(streamConfigs);
    }

    // Returns a copy of the first config whose ad code differs from excludeAdCode.
    public PostConfig findConfigByCode(String sourceType, String excludeAdCode) {
        // A null or empty excludeAdCode yields null even when matching lists exist.
        if (TextUtils.isEmpty(excludeAdCode)) {
            return null;
        }

        // Only the reward and full types are searched; any other sourceType leaves configs null
        // and the method returns null.
        List<PostConfig> configs = null;
        if (AdConstants.AD_TYPE_REWARD.equals(sourceType)) {
            configs = getConfigs().getAd_reward();
        } else if (AdConstants.AD_TYPE_FULL.equals(sourceType)) {
            configs = getConfigs().getAd_full();
        }

        if (configs != null && configs.size() > 0) {
            for (PostConfig config : configs) {
                if (!excludeAdCode.equals(config.getAd_code())) {
                    PostConfig copy = new PostConfig();
                    copy.setAd_source(config.getAd_source());
                    copy.setAd_type(config.getAd_type());
                    copy.setProb(config.getProb());
                    copy.setShow_index(config.getShow_index());
                    copy.setDelayed_second(config.getDelayed_second());
                    copy.setAd_code(config.getAd_code());
                    return copy;
                }
            }
        }
        return null;
    }


    public PostConfigs getConfigs() {
        // The reload runs whenever the reward list is missing, not just when postConfigs is null,
        // so a partly filled config triggers it on every call.
        if (postConfigs == null || postConfigs.getAd_reward()== null) {
            AppConfig appConfig = AppConfigStore.getInstance().loadConfig(BookApplication.getInstance().getContext());
            if (appConfig != null) {
                StringManager.getInstance().applyConfig(appConfig);
            }
        }

        if (postConfigs == null) {
            postConfigs = new PostConfigs();
        }
        return postConfigs;
    }

    // Weighted pick: the first entry whose cumulative probability reaches the random value wins.
    public PostConfig pickRandomConfig(List<PostConfig> configs) {
        // The result is created before the draw, so a miss still returns a non-null but empty
        // PostConfig; use isValidConfig to tell a real pick apart.
        PostConfig result = new PostConfig();
        double random = Math.random();
        if (null != configs && configs.size() > 0) {
            double cumulativeProb = 0;
            for (PostConfig config : configs) {
                // A missing or unparsable prob counts as 1.0, and since Math.random is below 1
                // such an entry always wins once reached. For example, with probs 0.3 and 0.5 and
                // a draw of 0.6, the sums are 0.3 (no) and then 0.8 (yes), so the second entry is
                // chosen. With probs 0.2 and 0.3 and a draw of 0.7, nothing matches and the result
                // stays empty.
                double itemProb = StringManager.getInstance().parseDoubleOrDefault(config.getProb(), 1.0d);

                cumulativeProb = cumulativeProb + itemProb;
                if (random <= cumulativeProb) {
                    result.setAd_source(config.getAd_source());
                    result.setAd_type(config.getAd_type());
                    result.setAd_code(config.getAd_code());
                    result.setShow_index(config.getShow_index());
                    result.setProb(config.getProb());
                    break;
                }
            }
        }
        return result;
    }

    public PostConfig getCachedRewardConfig() {
        // getRewardConfig never returns null, so the cache is filled on the first call, even with
        // an empty config when the draw missed, and it is not redrawn until clearCache.
        if (rewardCacheAdConfig == null) {
            PostConfig postConfig = getRewardConfig();
            if (postConfig != null) {
                rewardCacheAdConfig  = new PostConfig();
                rewardCacheAdConfig.setAd_source(postConfig.getAd_source());
                rewardCacheAdConfig.setAd_type(postConfig.getAd_type());
                rewardCacheAdConfig.setAd_code(postConfig.getAd_code());
                rewardCacheAdConfig.setProb(postConfig.getProb());
                rewardCacheAdConfig.setDelayed_second(postConfig.getDelayed_second());
                rewardCacheAdConfig.setShow_index(postConfig.getShow_index());
            }
        }

        return rewardCacheAdConfig;
    }

    /**
     * Separates real picks from the empty placeholder that pickRandomConfig returns on a miss.
     */
    public boolean isValidConfig(PostConfig config) {
        return config != null && !TextUtils.isEmpty(config.getAd_source()) && !TextUtils.isEmpty(config.getAd_code());
    }

    /**
     * After this, the next getCachedRewardConfig draws a fresh reward entry, and any ad preloaded
     * for the old one is released.
     */
    public void clearCache() {
        this.rewardCacheAdConfig = null;
        RewardAdPreloader.getInstance().release();
    }

}
