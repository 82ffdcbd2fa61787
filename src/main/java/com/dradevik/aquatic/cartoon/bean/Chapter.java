/*
 * Describes one chapter of a book: id, name, order, cover, owning book id, time and two string
 * flags. Its getters for the flags replace an empty value with a default and store that default
 * back in the field.
 */
package com.dradevik.aquatic.cartoon.bean;

import android.text.TextUtils;

public class Chapter {

    public String id;
    public String chapter_name;
    /**
     * Starts as "0", so getFree reaches its "1" fallback only after free is set to null or "".
     */
    public String free = "0";
    public String addtime;
    public String book_id;
    public String chapterorder;
    public String chaptercover;
    public String is_read;

    public String getAddtime() {
        return addtime;
    }

    public String getBook_id() {
        return book_id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public String getChaptercover() {
        return chaptercover;
    }

    public String getChapterorder() {
        return chapterorder;
    }

    /**
     * Null or "" becomes "1" and is written into the field, so later direct reads of free also see
     * "1"; any other value, such as "0", is returned unchanged.
     */
    public String getFree() {
        if (TextUtils.isEmpty(free)) {
            free = "1";
        }
        return free;
    }

    public String getId() {
        return id;
    }

    /**
     * Works like getFree but falls back to "0"; is_read has no initial value, so a fresh Chapter
     * returns "0".
     */
    public String getIs_read() {
        if (TextUtils.isEmpty(is_read)) {
            is_read = "0";
        }
        return is_read;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public void setChaptercover(String chaptercover) {
        this.chaptercover = chaptercover;
    }

    public void setChapterorder(String chapterorder) {
        this.chapterorder = chapterorder;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }
}
