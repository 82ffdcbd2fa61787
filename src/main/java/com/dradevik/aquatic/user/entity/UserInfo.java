/*
 * Holds a user's profile as public string fields plus a nested UserGuide, each with a getter and
 * setter. Most getters return the field as stored. The two VIP getters replace a null or empty
 * value with "0" and write it back, so the field itself holds "0" afterwards.
 */
package com.dradevik.aquatic.user.entity;

import android.text.TextUtils;

/**
 * 用户信息
 */
public class UserInfo {

    /**
     * 用户id
     */
    public String userid;
    /**
     * 手机号
     */
    public String phone;
    /**
     * 昵称
     */
    public String nickname;
    /**
     * 头像
     */
    public String avatar;
    /**
     * 性别
     */
    public String sex;
    /**
     * 个性签名
     */
    public String signature;
    public String config_book_num;
    /**
     * 是否VIP
     */
    public String is_book_vip;
    /**
     * Read through getBook_vip, which turns a null or empty value into "0".
     */
    public String book_vip;
    public String position;
    /**
     * Nested guide settings; nothing here creates one, so it stays null until set or filled in.
     */
    public UserGuide guide;

    public String getAvatar() {
        return avatar;
    }

    /**
     * The getter mutates the object: with book_vip null, it stores and returns "0", and later
     * direct reads of the field also see "0".
     */
    public String getBook_vip() {
        if (TextUtils.isEmpty(book_vip)) {
            book_vip = "0";
        }

        return book_vip;
    }

    public String getConfig_book_num() {
        return config_book_num;
    }

    public UserGuide getGuide() {
        return guide;
    }

    /**
     * Same defaulting as getBook_vip: an is_book_vip of "" becomes "0", both in the return value
     * and in the field.
     */
    public String getIs_book_vip() {
        if (TextUtils.isEmpty(is_book_vip)) {
            is_book_vip = "0";
        }

        return is_book_vip;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getPosition() {
        return position;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getUserid() {
        return userid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * A null or empty value stored here becomes "0" on the next getBook_vip call.
     */
    public void setBook_vip(String book_vip) {
        this.book_vip = book_vip;
    }

    public void setConfig_book_num(String config_book_num) {
        this.config_book_num = config_book_num;
    }

    public void setGuide(UserGuide guide) {
        this.guide = guide;
    }

    public void setIs_book_vip(String is_book_vip) {
        this.is_book_vip = is_book_vip;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
