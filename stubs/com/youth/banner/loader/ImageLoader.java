package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Small replacement of the banner library's (com.youth.banner) image loader, written from the
 * app's callers: makes each page's ImageView and shows one path in it.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
