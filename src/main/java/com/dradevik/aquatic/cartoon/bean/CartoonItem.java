/*
 * Describes a single book entry in a list, with cover images, title, counts and status as strings,
 * a list of Category entries and a jump_url. It extends CartoonBase and implements
 * MultiItemEntity, so a multi-type adapter calls getItemType to choose between a book layout and
 * two other layouts. That choice is based on the inherited item_category, and the KsFeedAd field
 * from CartoonBase travels on the same object.
 */
package com.dradevik.aquatic.cartoon.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CartoonItem extends CartoonBase implements MultiItemEntity {

    /**
     * View-type codes for getItemType. These numbers differ from CartoonIndex's constants of the
     * same names, where DATA_ITEM_AD is 5 and DATA_ITEM_NATIVE is 6, so the two sets are not
     * interchangeable.
     */
    public static final int DATA_ITEM_UNKNOWN = 0;
    public static final int DATA_ITEM_BOOK = 1;
    public static final int DATA_ITEM_AD = 2;
    public static final int DATA_ITEM_NATIVE = 3;

    /**
     * Same Category element type as CartoonDetails.category; it starts null until set.
     */
    public List<Category> category;
    public int itemType;

    /**
     * All scalar fields below are Strings with no default, so any numeric use requires parsing and
     * a null check by the caller.
     */
    public String id;
    public String cover;
    public String coverl;
    public String cover_down_path;
    public String coverl_down_path;
    public String title;
    public String chapters;
    public String last_volume;
    public String hot;
    public String status;
    public String intro;
    public String free_num;
    public String old_book_id;
    public String fullflag_other;
    /**
     * crosswise_img is an image field separate from cover, coverl and their _down_path variants;
     * each one is set and read on its own.
     */
    public String crosswise_img;

    public String hot_const;
    public String read;
    public String star;
    public String tags;
    public String addtime;

    /**
     * Kept apart from id, so an entry can carry both a jump_url and an id; nothing in this class
     * chooses between them.
     */
    public String jump_url;

    /**
     * A missing or empty item_category counts as a book, the same as "1", so entries that never
     * set it are typed as books. "2" and "3" give 2 and 3, and any other text, such as "4" or "
     * 1", gives DATA_ITEM_UNKNOWN (0). This differs from CartoonIndex, where an empty value maps
     * to UNKNOWN.
     */
    @Override
    public int getItemType() {
        if (TextUtils.isEmpty(item_category)) {
            return DATA_ITEM_BOOK;
        }

        if ("1".equals(item_category)) {
            return DATA_ITEM_BOOK;
        }

        if ("2".equals(item_category)) {
            return DATA_ITEM_AD;
        }

        if ("3".equals(item_category)) {
            return DATA_ITEM_NATIVE;
        }

        return DATA_ITEM_UNKNOWN;
    }

    public String getAddtime() {
        return addtime;
    }

    public List<Category> getCategory() {
        return category;
    }

    public String getChapters() {
        return chapters;
    }

    public String getCover() {
        return cover;
    }

    public String getCover_down_path() {
        return cover_down_path;
    }

    public String getCoverl() {
        return coverl;
    }

    public String getCoverl_down_path() {
        return coverl_down_path;
    }

    public String getCrosswise_img() {
        return crosswise_img;
    }

    public String getFree_num() {
        return free_num;
    }

    public String getFullflag_other() {
        return fullflag_other;
    }

    public String getHot() {
        return hot;
    }

    public String getHot_const() {
        return hot_const;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getLast_volume() {
        return last_volume;
    }

    public String getOld_book_id() {
        return old_book_id;
    }

    public String getRead() {
        return read;
    }

    public String getStar() {
        return star;
    }

    public String getStatus() {
        return status;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setCategory(List<Category> category) {
        this.category = category;
    }

    public void setChapters(String chapters) {
        this.chapters = chapters;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCover_down_path(String cover_down_path) {
        this.cover_down_path = cover_down_path;
    }

    public void setCoverl(String coverl) {
        this.coverl = coverl;
    }

    public void setCoverl_down_path(String coverl_down_path) {
        this.coverl_down_path = coverl_down_path;
    }

    public void setCrosswise_img(String crosswise_img) {
        this.crosswise_img = crosswise_img;
    }

    public void setFree_num(String free_num) {
        this.free_num = free_num;
    }

    public void setFullflag_other(String fullflag_other) {
        this.fullflag_other = fullflag_other;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setHot_const(String hot_const) {
        this.hot_const = hot_const;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setLast_volume(String last_volume) {
        this.last_volume = last_volume;
    }

    public void setOld_book_id(String old_book_id) {
        this.old_book_id = old_book_id;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
