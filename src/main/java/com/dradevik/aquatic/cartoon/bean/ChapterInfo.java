/*
 * Holds one chapter's page: its own id, the next chapter's id and title, a PostConfig and the
 * ordered list of ChapterImage entries.
 */
package com.dradevik.aquatic.cartoon.bean;

import com.dradevik.aquatic.mob.bean.PostConfig;

import java.util.List;

public class ChapterInfo {

    public String now_chapter_id;
    /**
     * next_chapter_id and next_chapter_title are set separately, so a caller moving forward must
     * check the id for null or empty itself; nothing here signals a last chapter.
     */
    public String next_chapter_id;
    public String next_chapter_title;

    public PostConfig ad_item_config;

    /**
     * Each ChapterImage decides its own layout through getItemType.
     */
    public List<ChapterImage> list;

    public PostConfig getAd_item_config() {
        return ad_item_config;
    }

    public List<ChapterImage> getList() {
        return list;
    }

    public String getNext_chapter_id() {
        return next_chapter_id;
    }

    public String getNext_chapter_title() {
        return next_chapter_title;
    }

    public String getNow_chapter_id() {
        return now_chapter_id;
    }

    public void setAd_item_config(PostConfig ad_item_config) {
        this.ad_item_config = ad_item_config;
    }

    public void setList(List<ChapterImage> list) {
        this.list = list;
    }

    public void setNext_chapter_id(String next_chapter_id) {
        this.next_chapter_id = next_chapter_id;
    }

    public void setNext_chapter_title(String next_chapter_title) {
        this.next_chapter_title = next_chapter_title;
    }

    public void setNow_chapter_id(String now_chapter_id) {
        this.now_chapter_id = now_chapter_id;
    }
}
