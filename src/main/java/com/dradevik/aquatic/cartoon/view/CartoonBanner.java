/*
 * Full-width image carousel built on the Banner library. setNewData stores the list, wires the
 * click and page listeners, sizes the view to the screen width and gives the banner the image
 * urls. A click reads the stored banners field by position, so the last list passed decides where
 * a tap goes. A tap opens a router-scheme jump url inside the app, sends any other url as an
 * ACTION_VIEW intent, and falls back to the details screen by id. pauseBanner and resumeBanner
 * stop and restart auto play.
 */
package com.dradevik.aquatic.cartoon.view;

import android.ActivityRouter;
import android.StringManager;
import android.DensityUtil;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dradevik.aquatic.BookApplication;
import com.dradevik.aquatic.R;
import com.dradevik.aquatic.cartoon.activity.DetailsBaseActivity;
import com.dradevik.aquatic.cartoon.bean.Banners;
import com.dradevik.aquatic.model.BannerImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class CartoonBanner extends LinearLayout {

    public final Banner bannerView;

    /**
     * Lets the click listener map a page position back to its Banners entry. Each setNewData call
     * replaces it.
     */
    public List<Banners> banners;

    public CartoonBanner(Context context) {
        this(context, null);
    }

    public CartoonBanner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartoonBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_cartoon_banner, this);
        bannerView = findViewById(R.id.view_index_banner);
    }

    private void updateIndicator(int index) {

    }

    public void pauseBanner() {
        if (bannerView != null) {
            bannerView.stopAutoPlay();
        }
    }

    public void resumeBanner() {
        if (bannerView != null) {
            bannerView.startAutoPlay();
        }
    }

    public void setNewData(List<Banners> list) {
        if (bannerView == null) {
            return;
        }
        banners = list;
        bannerView.setVisibility(VISIBLE);
        bannerView.setBannerAnimation(Transformer.Default);

        // While auto play runs, pages advance every 5000 ms.
        bannerView.setImageLoader(new BannerImageLoader()).setDelayTime(5000);
        bannerView.setIndicatorGravity(6);
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The analytics event is recorded for every tap, before the position is checked.
                MobclickAgent.onEvent(BookApplication.getInstance().getContext(), "click_banner");
                // A position outside the stored list is ignored, and so is a tap when the list is
                // null.
                if (banners != null && banners.size() > position) {
                    Banners model = banners.get(position);
                    if (!TextUtils.isEmpty(model.getJump_url())) {
                        // Urls with the router scheme stay inside the app. Any other url goes to
                        // whatever app handles it.
                        if (model.getJump_url().startsWith(ActivityRouter.SCHEME)) {
                            ActivityRouter.openUrl(model.getJump_url());
                        } else {
                            try {
                                Uri uri = Uri.parse(model.getJump_url());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                // The start goes through the application context, not an activity,
                                // so NEW_TASK is needed.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                BookApplication.getInstance().getContext().startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (!TextUtils.isEmpty(model.getId())) {
                        ActivityRouter.startActivity(DetailsBaseActivity.class.getCanonicalName(), "id", model.getId());
                    }
                }
            }
        });

        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        updateIndicator(0);
        if (list != null && list.size() > 0) {
            bannerView.setVisibility(View.VISIBLE);
            LayoutParams bannerParams = (LayoutParams) bannerView.getLayoutParams();
            int singleWidth = StringManager.getInstance().getBannerWidth(list);
            int singleHeight = StringManager.getInstance().getBannerHeight(list);
            int windowWidth = DensityUtil.getInstance().getScreenWidth();
            // The banner fills the screen width and keeps the width/height ratio from the list.
            // Example: 750 and 300 on a 1080 px screen give a height of 1080*300/750 = 432 px.
            // Integer division drops any fraction.
            int height = windowWidth * singleHeight / singleWidth;
            bannerParams.width = windowWidth;
            bannerParams.height = height;
            bannerView.setLayoutParams(bannerParams);

            // Image urls are collected in list order, so page i shows banners.get(i) and a tap on
            // it resolves to that same entry.
            List<String> picList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (Banners m : list) {
                    picList.add(m.getImg_url());
                }
            }
            bannerView.update(picList);
        } else {
            // For null or empty input the banner gets an empty image list and is set to GONE, so
            // it takes no space.
            bannerView.setImages(new ArrayList<String>());
            bannerView.setVisibility(View.GONE);
        }
    }
}
