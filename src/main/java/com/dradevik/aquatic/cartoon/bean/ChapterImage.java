/*
 * Describes one entry in a chapter's image list: an image path with width and height, a PostConfig
 * and a jump_url. Implementing MultiItemEntity lets a multi-type adapter call getItemType to pick
 * the layout for each entry, based on item_category.
 */
package com.dradevik.aquatic.cartoon.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dradevik.aquatic.mob.bean.PostConfig;

public class ChapterImage implements MultiItemEntity {

    public static final int DATA_ITEM_UNKNOWN = 0;
    public static final int DATA_ITEM_IMAGE = 1;
    public static final int DATA_ITEM_AD = 2;

    public String img_path;
    /**
     * height and width are Strings, so computing an aspect ratio needs parsing and a guard against
     * null, empty or zero width.
     */
    public String height;
    public String width;
    public String item_category;

    public int itemType;

    public PostConfig ad_config;

    public String jump_url;

    /**
     * The coding differs from CartoonItem. Here an empty or null item_category means an image (1)
     * and "1" means DATA_ITEM_AD (2), while "2" or any other text gives DATA_ITEM_UNKNOWN (0).
     */
    @Override
    public int getItemType() {
        if (TextUtils.isEmpty(item_category)) {
            return DATA_ITEM_IMAGE;
        }

        if ("1".equals(item_category)) {
            return DATA_ITEM_AD;
        }

        return DATA_ITEM_UNKNOWN;
    }

    public PostConfig getAd_config() {
        return ad_config;
    }

    public String getHeight() {
        return height;
    }

    public String getImg_path() {
        return img_path;
    }

    public String getItem_category() {
        return item_category;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getWidth() {
        return width;
    }


    public void setAd_config(PostConfig ad_config) {
        this.ad_config = ad_config;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setItem_category(String item_category) {
        this.item_category = item_category;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
