/*
 * Holds one list page: a count kept as a String, a PostConfig and a list of CartoonItem entries.
 * Fields start null, and nothing ties count to the list's actual size.
 */
package com.dradevik.aquatic.cartoon.bean;

import com.dradevik.aquatic.mob.bean.PostConfig;

import java.util.List;

public class CartoonInfo {

    public String count;

    public PostConfig ad_item_config;

    public List<CartoonItem> list;

    public String getCount() {
        return count;
    }

    public PostConfig getAd_item_config() {
        return ad_item_config;
    }

    public List<CartoonItem> getList() {
        return list;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setAd_item_config(PostConfig ad_item_config) {
        this.ad_item_config = ad_item_config;
    }

    public void setList(List<CartoonItem> list) {
        this.list = list;
    }

}
