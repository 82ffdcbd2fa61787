/*
 * Loads one image per call with no cache: each call downloads the URL again on the io scheduler,
 * decodes it into a Bitmap and sets it on the view on the main thread.
 */
package android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Shows the image at a URL in an ImageView: downloaded and decoded off the main thread, set on the
 * main thread.
 */
public class ImageLoader {
    /**
     * Lazily made, double-checked singleton; it holds no other state.
     */
    public static volatile ImageLoader instance;

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public void load(final ImageView imageView, final String url) {
        // A null view, or a null or empty url, starts no download.
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                InputStream in = new URL(url).openStream();
                try {
                    // decodeStream gives null for data it cannot decode; that null is passed on as
                    // the item and skipped below.
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            }
        }).subscribeOn(RxSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ValueAction<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                }, new ValueAction<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and stream errors end here, so a failed image leaves the view as
                        // it was.
                        throwable.printStackTrace();
                    }
                });
    }
}
