/*
 * Base for CartoonIndex and CartoonItem, giving both an item_category string, which their
 * getItemType methods map to a view type, and a slot for a KsFeedAd object.
 */
package com.dradevik.aquatic.cartoon.bean;

import com.kwad.sdk.api.KsFeedAd;

public class CartoonBase {

    public String item_category;

    public KsFeedAd ksFeedAd;

    public String getItem_category() {
        return item_category;
    }

    public KsFeedAd getKsFeedAd() {
        return ksFeedAd;
    }

    public void setItem_category(String item_category) {
        this.item_category = item_category;
    }

    public void setKsFeedAd(KsFeedAd ksFeedAd) {
        this.ksFeedAd = ksFeedAd;
    }
}
