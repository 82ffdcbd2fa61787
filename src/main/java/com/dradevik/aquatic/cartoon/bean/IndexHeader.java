/*
 * Groups a list of CartoonItem entries named banners, which unlike BannerInfo's are not Banners
 * objects, a list of ClassTab entries held in a field called type, and a message string. All three
 * start null.
 */
package com.dradevik.aquatic.cartoon.bean;

import java.util.List;

public class IndexHeader {

    public List<CartoonItem> banners;
    public List<ClassTab> type;

    public String message;

    public List<CartoonItem> getBanners() {
        return banners;
    }

    public String getMessage() {
        return message;
    }

    public List<ClassTab> getType() {
        return type;
    }

    public void setBanners(List<CartoonItem> banners) {
        this.banners = banners;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(List<ClassTab> type) {
        this.type = type;
    }
}
