/*
 * A plain data holder for the backend config. StringManager holds it once applied, and
 * AppConfigStore writes it to and reads it back from a JSON cache file, as CoreTest checks.
 */
package com.dradevik.aquatic.index.entity;

import com.dradevik.aquatic.mob.bean.PostConfigs;
import com.dradevik.aquatic.user.entity.WinConfig;

/**
 * The app config from the backend: the texts the screens show, the unlock dialog's settings, the
 * floating window and the ad placements. Texts with %s or %d are format templates.
 */
public class AppConfig {
    /**
     * The field names are used as they stand, including their spelling, and they appear to match
     * the keys the config arrives with.
     */
    public String requst_load;
    public String requst_wait;
    public String requst_error2;
    public String super_unlock_title;
    public String text_delock;
    public String super_unlock_submit;
    public String unlocker_more_chapter;
    public String super_deblocking_submit;
    public String loading;
    public String loading_error;
    public String vip_free_invalid;
    public String sync_error;
    public String super_recive_success;
    public String super_unlocker;
    public String locker_more2;
    /**
     * CoreTest reads this text to check the applied config against the stored one, and expects it
     * to be null after loading an empty or missing cache file.
     */
    public String hot_title;
    public String text_empty;
    public String text_error;
    public String text_loading;
    public String deblock_tips;
    /**
     * Nested settings of the unlock dialog.
     */
    public Deblocking deblocking;
    /**
     * Settings of the floating window, held as a WinConfig.
     */
    public WinConfig cpl_ad;
    /**
     * The per-type ad placement lists. AdConfigManagerTest stores a config with only this set and
     * expects getConfigs to read back the same lists, in the same order.
     */
    public PostConfigs ad_config;

    /**
     * Every getter returns its field unchanged, so a value the backend did not send comes back
     * null.
     */
    public String getRequst_load() {
        return requst_load;
    }

    public String getRequst_wait() {
        return requst_wait;
    }

    public String getRequst_error2() {
        return requst_error2;
    }

    public String getSuper_unlock_title() {
        return super_unlock_title;
    }

    public String getText_delock() {
        return text_delock;
    }

    public String getSuper_unlock_submit() {
        return super_unlock_submit;
    }

    public String getUnlocker_more_chapter() {
        return unlocker_more_chapter;
    }

    public String getSuper_deblocking_submit() {
        return super_deblocking_submit;
    }

    public String getLoading() {
        return loading;
    }

    public String getLoading_error() {
        return loading_error;
    }

    public String getVip_free_invalid() {
        return vip_free_invalid;
    }

    public String getSync_error() {
        return sync_error;
    }

    public String getSuper_recive_success() {
        return super_recive_success;
    }

    public String getSuper_unlocker() {
        return super_unlocker;
    }

    public String getLocker_more2() {
        return locker_more2;
    }

    public String getHot_title() {
        return hot_title;
    }

    public String getText_empty() {
        return text_empty;
    }

    public String getText_error() {
        return text_error;
    }

    public String getText_loading() {
        return text_loading;
    }

    public String getDeblock_tips() {
        return deblock_tips;
    }

    public Deblocking getDeblocking() {
        return deblocking;
    }

    public WinConfig getCpl_ad() {
        return cpl_ad;
    }

    public PostConfigs getAd_config() {
        return ad_config;
    }
}
