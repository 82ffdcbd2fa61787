package com.dradevik.aquatic.model;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * Shows each banner page's image from its URL.
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        android.ImageLoader.getInstance().load(imageView, String.valueOf(path));
    }
}
