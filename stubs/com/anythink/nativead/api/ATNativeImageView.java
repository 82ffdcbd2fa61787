package com.anythink.nativead.api;

import android.ImageLoader;
import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the AnyThink image view: an ImageView that shows the picture at a URL, through the
 * app's own image loader.
 */
public class ATNativeImageView extends ImageView {
    public String url;

    public ATNativeImageView(Context context) {
        super(context);
    }

    public void setImage(String url) {
        this.url = url;
        ImageLoader.getInstance().load(this, url);
    }
}
