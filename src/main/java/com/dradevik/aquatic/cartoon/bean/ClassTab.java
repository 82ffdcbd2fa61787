package com.dradevik.aquatic.cartoon.bean;

/**
 * One category tab of the index header.
 */
public class ClassTab {
    public String title;

    public String getTitle() {
        return title;
    }
}
