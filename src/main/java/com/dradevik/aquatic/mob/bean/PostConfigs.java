/*
 * Groups the ad placements by ad type. Each list is one pool that AdConfigManager draws from by
 * weight; for example, getBannerConfig picks from ad_banner. A list stays null when it is not set.
 */
package com.dradevik.aquatic.mob.bean;

import java.util.List;

/**
 * The ad placements of the app config, one list per ad type.
 */
public class PostConfigs {
    public List<PostConfig> ad_banner;
    public List<PostConfig> ad_insert;
    public List<PostConfig> ad_full;
    public List<PostConfig> ad_reward;
    public List<PostConfig> ad_splash;
    public List<PostConfig> ad_stream;

    public List<PostConfig> getAd_banner() {
        return ad_banner;
    }

    public List<PostConfig> getAd_insert() {
        return ad_insert;
    }

    public List<PostConfig> getAd_full() {
        return ad_full;
    }

    public List<PostConfig> getAd_reward() {
        return ad_reward;
    }

    public List<PostConfig> getAd_splash() {
        return ad_splash;
    }

    public List<PostConfig> getAd_stream() {
        return ad_stream;
    }
}
