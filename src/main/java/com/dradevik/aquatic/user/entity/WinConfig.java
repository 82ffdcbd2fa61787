/*
 * Holds three strings, cover, h5 and is_forbid, with plain accessors. FloatWindow loads cover into
 * its image, and on a tap it opens the h5 of the config from getCpl_ad.
 */
package com.dradevik.aquatic.user.entity;

public class WinConfig {
    public String cover;
    public String h5;
    public String is_forbid;

    public String getCover() {
        return cover;
    }

    public String getH5() {
        return h5;
    }

    public String getIs_forbid() {
        return is_forbid;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setH5(String h5) {
        this.h5 = h5;
    }

    public void setIs_forbid(String is_forbid) {
        this.is_forbid = is_forbid;
    }
}
