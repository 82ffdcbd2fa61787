package com.dradevik.aquatic.index.entity;

/**
 * Settings of the super-user unlock dialog: its sub-tabs (comma separated), texts, whether and when
 * its close buttons show (seconds), the tips' text and the background video (bgm, a URL).
 */
public class Deblocking {
    public String sub_tab;
    public String tips;
    public String deblocking_tips;
    public String deblocking_submit;
    public String show_close;
    public String show_close_display;
    public String text_attribute;
    public String bgm;

    public String getSub_tab() {
        return sub_tab;
    }

    public String getTips() {
        return tips;
    }

    public String getDeblocking_tips() {
        return deblocking_tips;
    }

    public String getDeblocking_submit() {
        return deblocking_submit;
    }

    public String getShow_close() {
        return show_close;
    }

    public String getShow_close_display() {
        return show_close_display;
    }

    public String getText_attribute() {
        return text_attribute;
    }

    public String getBgm() {
        return bgm;
    }
}
