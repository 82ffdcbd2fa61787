/*
 * Holds two strings, click_ad and up, with plain getters and setters that return the values
 * exactly as stored.
 */
package com.dradevik.aquatic.user.entity;

public class ApiResult {
    public String click_ad;
    public String up;

    public String getClick_ad() {
        return click_ad;
    }

    public void setClick_ad(String click_ad) {
        this.click_ad = click_ad;
    }

    public String getUp() {
        return up;
    }

    public void setUp(String up) {
        this.up = up;
    }
}
