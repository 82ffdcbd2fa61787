/*
 * Tests how AdConfigManager chooses ad placements. The helpers config, pick and configs build
 * per-type lists whose outcome is fixed by weight, and each test installs them with setConfigs on
 * a singleton that AppTest resets. The tests check the weighted pick, the insert source
 * preference, lookup by code, the cached reward config, reward preloading and reloading the stored
 * app config.
 */
package com.dradevik.aquatic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.AdConfigManager;
import android.AdConstants;
import android.AppConfigStore;
import android.RewardAdPreloader;

import com.dradevik.aquatic.index.entity.AppConfig;
import com.dradevik.aquatic.mob.bean.PostConfig;
import com.dradevik.aquatic.mob.bean.PostConfigs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class AdConfigManagerTest extends AppTest {

    /**
     * Every config built here has delayed_second "3", so a test can see whether a returned config
     * kept the list entry's fields.
     */
    public static PostConfig config(String source, String code, String prob) {
        PostConfig config = new PostConfig();
        config.setAd_source(source);
        config.setAd_code(code);
        config.setProb(prob);
        config.setDelayed_second("3");
        return config;
    }

    /**
     * Each type's list: an entry that can never win (weight 0) before the one that always wins.
     */
    public static List<PostConfig> pick(String code) {
        return Arrays.asList(config("9", "never", "0"), config("1", code, "1"));
    }

    public static PostConfigs configs() {
        PostConfigs configs = new PostConfigs();
        configs.ad_banner = pick("banner");
        // Insert is the exception: its weight-1 entry comes first and the preferred source has
        // weight 0. A plain weighted pick therefore yields "insert", while
        // selectInsertConfig(true) must still reach "preferred".
        configs.ad_insert = Arrays.asList(config("1", "insert", "1"), config(AdConstants.PREFERRED_INSERT_SOURCE, "preferred", "0"));
        configs.ad_full = pick("full");
        configs.ad_reward = pick("reward");
        configs.ad_splash = pick("splash");
        configs.ad_stream = pick("stream");
        return configs;
    }

    @Test
    public void weightedPickPerAdType() {
        AdConfigManager manager = AdConfigManager.getInstance();
        manager.setConfigs(configs());
        assertEquals("banner", manager.getBannerConfig().getAd_code());
        // The random insert pick goes by weight only, so the weight-0 preferred entry never wins
        // it.
        assertEquals("insert", manager.getRandomInsertConfig().getAd_code());
        assertEquals("full", manager.getFullConfig().getAd_code());
        assertEquals("reward", manager.getRewardConfig().getAd_code());
        assertEquals("splash", manager.getSplashConfig().getAd_code());
        assertEquals("stream", manager.getStreamConfig().getAd_code());
        // A weight that is not a number counts as 1; weights that never reach the draw give an empty config.
        assertEquals("a", manager.pickRandomConfig(Arrays.asList(config("1", "a", "x"), config("1", "b", "1"))).getAd_code());
        assertNull(manager.pickRandomConfig(Arrays.asList(config("1", "a", "0"))).getAd_code());
    }

    @Test
    public void insertPrefersItsSourceThenFallsThrough() {
        AdConfigManager manager = AdConfigManager.getInstance();
        manager.setConfigs(configs());
        // With the preference on, the preferred source's entry wins despite its weight of 0. It
        // comes back without the list entry's delayed_second of "3".
        PostConfig preferred = manager.selectInsertConfig(true);
        assertEquals("preferred", preferred.getAd_code());
        assertNull(preferred.getDelayed_second());
        // The list is replaced through the public postConfigs field with sources "9" and "1" only.
        // With no preferred source left, selection falls through to the weighted pick.
        manager.postConfigs.ad_insert = pick("insert");
        assertEquals("insert", manager.selectInsertConfig(true).getAd_code());
    }

    @Test
    public void findConfigByCodeSkipsTheCodeForRewardAndFullOnly() {
        AdConfigManager manager = AdConfigManager.getInstance();
        manager.setConfigs(configs());
        // For reward and full, the entry whose code equals the given one is skipped. Asking past
        // "never" gives "reward", and asking past "full" gives "never".
        assertEquals("reward", manager.findConfigByCode(AdConstants.AD_TYPE_REWARD, "never").getAd_code());
        assertEquals("never", manager.findConfigByCode(AdConstants.AD_TYPE_FULL, "full").getAd_code());
        // The found entry keeps delayed_second "3".
        assertEquals("3", manager.findConfigByCode(AdConstants.AD_TYPE_FULL, "full").getDelayed_second());
        // Any other type gives null, and so does an empty code for reward.
        assertNull(manager.findConfigByCode("banner", "never"));
        assertNull(manager.findConfigByCode(AdConstants.AD_TYPE_REWARD, ""));
    }

    @Test
    public void cachedRewardConfigStaysUntilCleared() {
        AdConfigManager manager = AdConfigManager.getInstance();
        manager.setConfigs(configs());
        // The first call caches the pick. Swapping the list afterwards leaves the cached object in
        // place until clearCache.
        PostConfig cached = manager.getCachedRewardConfig();
        manager.postConfigs.ad_reward = pick("other");
        assertSame(cached, manager.getCachedRewardConfig());
        manager.clearCache();
        assertEquals("other", manager.getCachedRewardConfig().getAd_code());
    }

    @Test
    public void loadCachedAdPreloadsOnlyThePreloadableSource() {
        AdConfigManager manager = AdConfigManager.getInstance();
        PostConfigs configs = configs();
        // The test expects source "2" not to be preloaded, so the preloader's rewardAd stays null.
        configs.ad_reward = Arrays.asList(config("2", "reward", "1"));
        manager.setConfigs(configs);
        manager.loadCachedAd();
        assertNull(RewardAdPreloader.getInstance().rewardAd);

        // The cache is cleared first; otherwise the reward config cached by the first load would
        // still be used.
        manager.clearCache();
        configs.ad_reward = Arrays.asList(config(AdConstants.AD_SOURCE_PRELOADABLE, "reward", "1"));
        manager.loadCachedAd();
        assertEquals("reward", RewardAdPreloader.getInstance().rewardAd.adCode);
        assertTrue(RewardAdPreloader.getInstance().rewardAd.isAdReady());
    }

    @Test
    public void getConfigsReloadsTheStoredConfig() throws Exception {
        // The config fetched at start is saved first; this test's own config replaces it.
        await(() -> android.StringManager.getInstance().config != null);
        AppConfig stored = new AppConfig();
        stored.ad_config = configs();
        AppConfigStore.getInstance().saveConfig(RuntimeEnvironment.getApplication(), stored);
        // The wait polls until the file contains the "never" code of this test's configs, so the
        // write has finished before the reload.
        final File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "json/app_config.json");
        await(() -> new String(Files.readAllBytes(file.toPath())).contains("never"));
        // Both singletons are nulled so that getConfigs starts with no config in memory.
        AdConfigManager.instance = null;
        android.StringManager.instance = null;
        PostConfigs configs = AdConfigManager.getInstance().getConfigs();
        assertNotNull(configs.getAd_reward());
        // Index 1 is the weight-1 "reward" entry that pick places after "never", so the list order
        // survives the round trip.
        assertEquals("reward", configs.getAd_reward().get(1).getAd_code());
    }
}
