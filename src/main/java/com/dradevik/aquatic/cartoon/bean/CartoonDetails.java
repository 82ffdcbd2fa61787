/*
 * Holds the data for one book record: scalar attributes as strings, a list of Category entries, a
 * list of Chapter entries and a list of Chat entries. Fields are public, and each getter and
 * setter only reads or assigns the matching field. There are no defaults, checks or copies, and a
 * value can be changed through either route.
 */
package com.dradevik.aquatic.cartoon.bean;

import java.util.List;

public class CartoonDetails {

    /**
     * id and every other scalar field here is a String, so any arithmetic or numeric comparison
     * needs the caller to parse it and handle null or non-numeric text.
     */
    public String id;

    /**
     * setCategory stores the list reference it is given, so the same list object is shared with
     * the caller and later edits to it show here.
     */
    public List<Category> category;

    public String old_book_id;
    public String status;
    public String hot;
    public String type;
    public String addtime;
    /**
     * coverl and cover each come with a matching _down_path field; the two pairs are set
     * independently, and nothing keeps them in step.
     */
    public String coverl;
    public String coverl_down_path;
    public String cover;
    public String cover_down_path;
    public String title;
    public String intro;
    public String hot_const;
    public String up_num;
    public String free_num;
    public String fullflag_other;
    public String last_volume;
    public String sort;
    public String view_num;
    public String read;
    public String follow;
    public String user_up;
    public String record_id;

    /**
     * chapters is a List of Chapter objects here, while CartoonItem keeps a field of the same name
     * as a String, so values cannot move between the two types without conversion.
     */
    public List<Chapter> chapters;
    /**
     * The comment field holds a list of Chat objects and starts as null, so iterating it without a
     * null check throws if it was never set.
     */
    public List<Chat> comment;

    public String getId() {
        return id;
    }

    public List<Category> getCategory() {
        return category;
    }

    public String getOld_book_id() {
        return old_book_id;
    }

    public String getStatus() {
        return status;
    }

    public String getHot() {
        return hot;
    }

    public String getType() {
        return type;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getCoverl() {
        return coverl;
    }

    public String getCoverl_down_path() {
        return coverl_down_path;
    }

    public String getCover() {
        return cover;
    }

    public String getCover_down_path() {
        return cover_down_path;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getHot_const() {
        return hot_const;
    }

    public String getUp_num() {
        return up_num;
    }

    public String getFree_num() {
        return free_num;
    }

    public String getFullflag_other() {
        return fullflag_other;
    }

    public String getLast_volume() {
        return last_volume;
    }

    public String getSort() {
        return sort;
    }

    public String getView_num() {
        return view_num;
    }

    public String getRead() {
        return read;
    }

    public String getFollow() {
        return follow;
    }

    public String getUser_up() {
        return user_up;
    }

    public String getRecord_id() {
        return record_id;
    }

    /**
     * Returns the stored list itself, not a copy; if that list is mutable, a caller that adds or
     * removes chapters changes this object's state.
     */
    public List<Chapter> getChapters() {
        return chapters;
    }

    public List<Chat> getComment() {
        return comment;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCategory(List<Category> category) {
        this.category = category;
    }

    public void setOld_book_id(String old_book_id) {
        this.old_book_id = old_book_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setCoverl(String coverl) {
        this.coverl = coverl;
    }

    public void setCoverl_down_path(String coverl_down_path) {
        this.coverl_down_path = coverl_down_path;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCover_down_path(String cover_down_path) {
        this.cover_down_path = cover_down_path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setHot_const(String hot_const) {
        this.hot_const = hot_const;
    }

    public void setUp_num(String up_num) {
        this.up_num = up_num;
    }

    public void setFree_num(String free_num) {
        this.free_num = free_num;
    }

    public void setFullflag_other(String fullflag_other) {
        this.fullflag_other = fullflag_other;
    }

    public void setLast_volume(String last_volume) {
        this.last_volume = last_volume;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public void setUser_up(String user_up) {
        this.user_up = user_up;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public void setChapters(List<Chapter> chapters) {
        this.chapters = chapters;
    }

    public void setComment(List<Chat> comment) {
        this.comment = comment;
    }
}
