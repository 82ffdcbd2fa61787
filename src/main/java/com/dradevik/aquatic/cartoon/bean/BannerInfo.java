/*
 * Holds a list of Banners together with an item_category string; the fields are public and the
 * accessors only read or assign them, with no defaults.
 */
package com.dradevik.aquatic.cartoon.bean;

import java.util.List;

public class BannerInfo {

    public List<Banners> banners;

    public String item_category;

    public List<Banners> getBanners() {
        return banners;
    }

    public String getItem_category() {
        return item_category;
    }

    public void setBanners(List<Banners> banners) {
        this.banners = banners;
    }

    public void setItem_category(String item_category) {
        this.item_category = item_category;
    }
}
