/*
 * Groups one page of content: a PostConfig, a BannerInfo and a list of CartoonIndex sections. No
 * field is initialised, so each getter returns null until its setter runs or the field is assigned
 * directly.
 */
package com.dradevik.aquatic.cartoon.bean;

import com.dradevik.aquatic.mob.bean.PostConfig;

import java.util.List;

public class CartoonData {

    public PostConfig ad_item_config;

    public BannerInfo banners;

    public List<CartoonIndex> book_list;

    public PostConfig getAd_item_config() {
        return ad_item_config;
    }

    public BannerInfo getBanners() {
        return banners;
    }

    public List<CartoonIndex> getBook_list() {
        return book_list;
    }

    public void setAd_item_config(PostConfig ad_item_config) {
        this.ad_item_config = ad_item_config;
    }

    public void setBanners(BannerInfo banners) {
        this.banners = banners;
    }

    public void setBook_list(List<CartoonIndex> book_list) {
        this.book_list = book_list;
    }
}
