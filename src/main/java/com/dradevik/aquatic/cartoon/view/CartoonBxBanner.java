/*
 * Image carousel that also shows an app-name label over pages whose type is "1". setNewData stores
 * the list, wires the listeners, sizes the banner to the screen width and hands over the image
 * urls. Each page selection calls updateAppName, which finds the label views on first use and then
 * shows or hides the name. A tap only follows jump urls: router-scheme urls open inside the app,
 * and others go out as an ACTION_VIEW intent.
 */
package com.dradevik.aquatic.cartoon.view;

import android.ActivityRouter;
import android.AppNameProvider;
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
import android.widget.TextView;

import com.dradevik.aquatic.BookApplication;
import com.dradevik.aquatic.R;
import com.dradevik.aquatic.cartoon.bean.Banners;
import com.dradevik.aquatic.model.BannerImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class CartoonBxBanner extends LinearLayout {

    public final Banner bannerView;

    public List<Banners> banners;
    public TextView nameView;
    public View nameLayout;

    public CartoonBxBanner(Context context) {
        this(context, null);
    }

    public CartoonBxBanner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartoonBxBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_cartoon_bx_banner, this);
        bannerView = findViewById(R.id.view_index_banner);
    }

    private void updateAppName(int index) {
        // An out-of-range index does nothing. That includes a null or empty banners list, so for
        // empty input the label keeps its previous state.
        if (banners != null && banners.size() > index){
            // The label views are looked up on first use and cached in the fields.
            if (nameView == null){
                nameView = findViewById(R.id.view_app_name);
            }
            if (nameLayout == null){
                nameLayout = findViewById(R.id.app_name_layout);
            }
            // Type "1" shows the app name. Any other type, null included, clears the text and sets
            // the layout to GONE.
            if ("1".equals(banners.get(index).getType())){
                nameView.setText(AppNameProvider.getInstance().getAppName());
                nameLayout.setVisibility(VISIBLE);
            }else {
                nameView.setText("");
                nameLayout.setVisibility(GONE);
            }
        }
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
        // This is stored before updateAppName(0) below, which reads it.
        banners = list;
        bannerView.setVisibility(VISIBLE);
        bannerView.setBannerAnimation(Transformer.Default);

        bannerView.setImageLoader(new BannerImageLoader()).setDelayTime(5000);
        bannerView.setIndicatorGravity(6);
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The analytics event is recorded for every tap, even one that then does nothing.
                MobclickAgent.onEvent(BookApplication.getInstance().getContext(), "click_banner");
                if (banners != null && banners.size() > position) {
                    Banners model = banners.get(position);
                    // An entry without a jump url does nothing on tap, even if it has an id.
                    if (!TextUtils.isEmpty(model.getJump_url())) {
                        // Router-scheme urls are handled in the app. Other urls go to whatever app
                        // handles them.
                        if (model.getJump_url().startsWith(ActivityRouter.SCHEME)) {
                            ActivityRouter.openUrl(model.getJump_url());
                        } else {
                            try {
                                Uri uri = Uri.parse(model.getJump_url());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                // The start uses the application context, so NEW_TASK is needed.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                BookApplication.getInstance().getContext().startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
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
                // The label follows the page currently shown, using the same index into banners.
                updateAppName(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The label for the first page is set right away, before any page change is reported.
        updateAppName(0);
        if (list != null && list.size() > 0) {
            bannerView.setVisibility(View.VISIBLE);
            LayoutParams bannerParams = (LayoutParams) bannerView.getLayoutParams();
            int singleWidth = StringManager.getInstance().getBannerWidth(list);
            int singleHeight = StringManager.getInstance().getBannerHeight(list);
            int windowWidth = DensityUtil.getInstance().getScreenWidth();
            // Height keeps the list's width/height ratio at full screen width. Example: 750 and
            // 300 on a 1080 px screen give 1080*300/750 = 432 px. Integer division truncates.
            int height = windowWidth * singleHeight / singleWidth;
            bannerParams.width = windowWidth;
            bannerParams.height = height;
            bannerView.setLayoutParams(bannerParams);

            List<String> picList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (Banners m : list) {
                    picList.add(m.getImg_url());
                }
            }
            // Urls are added in list order, so each page index matches its entry in banners for
            // clicks and labels.
            bannerView.update(picList);
        } else {
            // For null or empty input the banner gets no images and is set to GONE.
            bannerView.setImages(new ArrayList<String>());
            bannerView.setVisibility(View.GONE);
        }
    }
}
