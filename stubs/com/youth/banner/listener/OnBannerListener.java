package com.youth.banner.listener;

/**
 * Small replacement of the banner library's (com.youth.banner) tap listener, written from the
 * app's callers.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
