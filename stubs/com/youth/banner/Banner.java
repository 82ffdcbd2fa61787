/*
 * Auto play wraps from the last page back to the first, so the ViewPager scrolls backwards across
 * every page; the library's Banner instead adds a copy of each end page so its loop always moves
 * forward.
 */
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Small replacement of the banner library's (com.youth.banner) Banner, written from the app's
 * callers: a ViewPager with one ImageView per image, shown through the image loader, that can
 * move to the next page every delayTime ms (wrapping to the first) and tells taps by page index.
 */
public class Banner extends FrameLayout {
    public final ViewPager viewPager;
    public List<Object> images = new ArrayList<>();
    public ImageLoader imageLoader;
    public int delayTime = 2000;
    public int indicatorGravity;
    public OnBannerListener listener;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
            }
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public Banner setDelayTime(int ms) {
        delayTime = ms;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.getDeclaredConstructor().newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        // The gravity is only stored: this stub draws no page indicator, unlike the library's
        // Banner, which places its indicator by this value.
        indicatorGravity = gravity;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener l) {
        listener = l;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener l) {
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = l;
        viewPager.addOnPageChangeListener(l);
    }

    /** Replaces the images, shows the first one again and starts auto play. */
    public void update(List<?> list) {
        setImages(list);
        startAutoPlay();
    }

    public Banner setImages(List<?> list) {
        images = list == null ? new ArrayList<>() : new ArrayList<Object>(list);
        viewPager.setAdapter(new Pages());
        return this;
    }

    public void startAutoPlay() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(next);
    }

    class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView view = imageLoader.createImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(getContext(), images.get(position), view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
