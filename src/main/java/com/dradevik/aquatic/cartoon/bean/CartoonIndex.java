/*
 * Describes one section of a sectioned list: a title, a type, a list of CartoonItem entries,
 * optional banners, an ItemStyle, category names and an is_more flag. It extends CartoonBase and
 * implements MultiItemEntity, so a multi-type adapter asks getItemType which layout the section
 * needs. That answer comes from the inherited item_category.
 */
package com.dradevik.aquatic.cartoon.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CartoonIndex extends CartoonBase implements MultiItemEntity {

    /**
     * View-type codes returned by getItemType. They run from 0 to 8 and match item_category "1" to
     * "8" one for one, with 0 for anything unmatched.
     */
    public static final int DATA_ITEM_UNKNOWN = 0;
    public static final int DATA_ITEM_HOR = 1;
    public static final int DATA_ITEM_VER2 = 2;
    public static final int DATA_ITEM_VER1 = 3;
    public static final int DATA_ITEM_VER_BIG = 4;
    public static final int DATA_ITEM_AD = 5;
    public static final int DATA_ITEM_NATIVE = 6;
    public static final int DATA_ITEM_BANNER = 7;
    public static final int DATA_ITEM_BIXUE = 8;

    public int itemType;

    public String type;
    public String title;

    public List<CartoonItem> list;
    public List<Banners> banners;

    public ItemStyle style;

    public List<String> categorys;

    /**
     * Starts as "0" rather than null, so getIs_more returns "0" when nothing else has been
     * assigned.
     */
    public String is_more = "0";

    public List<Banners> getBanners() {
        return banners;
    }

    public List<String> getCategorys() {
        return categorys;
    }

    public String getIs_more() {
        return is_more;
    }

    /**
     * Maps item_category by exact string match. "3" gives DATA_ITEM_VER1 (3), while null, "", "
     * 3", "03" or "9" all fall through to DATA_ITEM_UNKNOWN (0), because equals does no trimming
     * or numeric parsing.
     */
    @Override
    public int getItemType() {

        if (TextUtils.isEmpty(item_category)) {
            return DATA_ITEM_UNKNOWN;
        }

        if ("1".equals(item_category)) {
            return DATA_ITEM_HOR;
        }

        if ("2".equals(item_category)) {
            return DATA_ITEM_VER2;
        }

        if ("3".equals(item_category)) {
            return DATA_ITEM_VER1;
        }

        if ("4".equals(item_category)) {
            return DATA_ITEM_VER_BIG;
        }

        if ("5".equals(item_category)) {
            return DATA_ITEM_AD;
        }

        if ("6".equals(item_category)) {
            return DATA_ITEM_NATIVE;
        }

        if ("7".equals(item_category)) {
            return DATA_ITEM_BANNER;
        }

        if ("8".equals(item_category)) {
            return DATA_ITEM_BIXUE;
        }

        return DATA_ITEM_UNKNOWN;
    }

    public List<CartoonItem> getList() {
        return list;
    }

    public ItemStyle getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setBanners(List<Banners> banners) {
        this.banners = banners;
    }

    public void setCategorys(List<String> categorys) {
        this.categorys = categorys;
    }

    public void setIs_more(String is_more) {
        this.is_more = is_more;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setList(List<CartoonItem> list) {
        this.list = list;
    }

    public void setStyle(ItemStyle style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
