/*
 * Carries sections, items, banners and a PostConfig side by side, like CartoonData but with
 * banners as a bare list and its own item_category instead of a BannerInfo wrapper.
 */
package com.dradevik.aquatic.cartoon.bean;

import com.dradevik.aquatic.mob.bean.PostConfig;

import java.util.List;

public class CartoonDataTemp {

    /**
     * title_list holds CartoonIndex sections while new_list holds flat CartoonItem entries; both
     * start null, and nothing here fills or merges them.
     */
    public List<CartoonIndex> title_list;

    public PostConfig ad_item_config;
    public List<CartoonItem> new_list;
    public List<Banners> banners;
    public String item_category;

    public PostConfig getAd_item_config() {
        return ad_item_config;
    }

    public List<Banners> getBanners() {
        return banners;
    }

    public String getItem_category() {
        return item_category;
    }

    public List<CartoonItem> getNew_list() {
        return new_list;
    }

    public List<CartoonIndex> getTitle_list() {
        return title_list;
    }

    public void setAd_item_config(PostConfig ad_item_config) {
        this.ad_item_config = ad_item_config;
    }

    public void setBanners(List<Banners> banners) {
        this.banners = banners;
    }

    public void setItem_category(String item_category) {
        this.item_category = item_category;
    }

    public void setNew_list(List<CartoonItem> new_list) {
        this.new_list = new_list;
    }

    public void setTitle_list(List<CartoonIndex> title_list) {
        this.title_list = title_list;
    }
}
