package com.dradevik.aquatic.cartoon.bean;

/**
 * One banner slide. width and height are the image's size as text.
 */
public class Banners {
    public String id;
    public String type;
    public String img_url;
    public String jump_url;
    public String width;
    public String height;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}
