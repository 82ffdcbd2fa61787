/*
 * Renders a native ad for the ad SDK's ATNativeAdRenderer interface into the native_ad_item
 * layout. createView inflates the layout and records the ad view type; renderAdView then fills
 * that view either with just the SDK's express view, or with title, description, call-to-action,
 * icon and media built from the ad's fields. While rendering it rebuilds clickViews and
 * extraViews, which callers read through the getters after renderAdView returns. setCloseView must
 * be called before rendering for the close view to be handed to the SDK and shown or hidden.
 */
package android;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.dradevik.aquatic.R;

import java.util.ArrayList;
import java.util.List;

public class CustomNativeAdRenderer implements ATNativeAdRenderer<CustomNativeAd> {

    /**
     * Cleared and refilled on each render; holds the views meant to act as the ad's click area.
     */
    public List<View> clickViews = new ArrayList<>();
    /**
     * Replaced with a new list on each render; it holds the call-to-action button only when the
     * view type is 8.
     */
    public List<View> extraViews = new ArrayList<>();
    public int viewType;
    public View adView;
    /**
     * Used as the width of an express ad's view, whose height wraps its content.
     */
    public final int width;
    public Context context;
    public View closeView;
    public boolean enabled;

    public CustomNativeAdRenderer(Context context, int width) {
        this.context = context;
        this.width = width;
    }

    public void setCloseView(ImageView imageView) {
        this.closeView = imageView;
    }

    public List<View> getClickViews() {
        return clickViews;
    }

    public List<View> getExtraViews() {
        return extraViews;
    }

    @Override
    public View createView(Context context, int adViewType) {

        adView = LayoutInflater.from(context).inflate(R.layout.native_ad_item, null);
        // renderAdView reads this to decide where the call-to-action button goes, so createView
        // has to run before it.
        viewType = adViewType;

        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }

        return adView;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd customNativeAd) {
        // Only the call-to-action button is passed to the SDK as a custom view, together with the
        // close view.
        List<View> customViews = new ArrayList<>();

        // clickViews is cleared in place, so a list already fetched through getClickViews stays
        // current; extraViews is replaced below, so an older reference to it keeps the previous
        // contents.
        clickViews.clear();


        TextView titleView = view.findViewById(R.id.native_ad_title);
        TextView descView = view.findViewById(R.id.native_ad_desc);
        TextView callToActionButton = view.findViewById(R.id.native_ad_install_btn);
        FrameLayout mediaView = view.findViewById(R.id.native_ad_content);

        // setOutlineProvider exists only from API 21, so older devices skip the rounded 5dp
        // outline.
        if (Build.VERSION.SDK_INT >= 21) {
            mediaView.setOutlineProvider(new RoundOutlineProvider(DensityUtil.getInstance().dp(5.0F)));
        }

        FrameLayout iconView = view.findViewById(R.id.native_ad_image);

        customViews.add(callToActionButton);

        CustomNativeAd.ExtraInfo extraInfo = new CustomNativeAd.ExtraInfo.Builder()
                .setCloseView(closeView)
                .setCustomViewList(customViews)
                .build();
        customNativeAd.setExtraInfo(extraInfo);

        extraViews = new ArrayList<>();
        // For view type 8 the button is reported as an extra view instead of a click view.
        if (viewType == 8) {
            extraViews.add(callToActionButton);
        } else {
            clickViews.add(callToActionButton);
        }

        // Texts and child views are reset so nothing from an earlier render on this view remains.
        titleView.setText("");
        descView.setText("");
        callToActionButton.setText("");
        titleView.setText("");
        mediaView.removeAllViews();
        iconView.removeAllViews();
        // mediaView.getWidth() is 0 when the container has not been laid out yet.
        View adMediaView = customNativeAd.getAdMediaView(mediaView, mediaView.getWidth());


        // The SDK draws the whole express ad, so every element of the layout except the media
        // container is hidden.
        if (customNativeAd.isNativeExpress()) {
            titleView.setVisibility(View.GONE);
            descView.setVisibility(View.GONE);
            callToActionButton.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
            if (null != closeView) {
                closeView.setVisibility(View.GONE);
            }
            // With no SDK view there is nothing to draw, and the ad stays empty.
            if (adMediaView == null) return;
            // A View can have only one parent; adding it while it is still attached elsewhere
            // throws IllegalStateException.
            if (adMediaView.getParent() != null) {
                ((ViewGroup) adMediaView.getParent()).removeView(adMediaView);
            }
            // 将广告视图添加到容器中
            mediaView.addView(adMediaView, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            return;
        }

        // 展示原生样式广告view
        view.findViewById(R.id.native_ad_descibe).setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        descView.setVisibility(View.VISIBLE);
        callToActionButton.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        if (null != closeView) {
            closeView.setVisibility(View.VISIBLE);
        }
        View adIconView = customNativeAd.getAdIconView();

        ATNativeImageView imageView = new ATNativeImageView(context);

        // Without an SDK icon view the icon URL is loaded into a new image view, which is made
        // clickable; an SDK icon view is not added to clickViews.
        if (adIconView == null) {
            iconView.addView(imageView);
            imageView.setImage(customNativeAd.getIconImageUrl());
            clickViews.add(imageView);
        } else {
            iconView.addView(adIconView);
        }

        if (adMediaView != null) {
            if (adMediaView.getParent() != null) {
                ((ViewGroup) adMediaView.getParent()).removeView(adMediaView);
            }
            // 将广告视图添加到容器中
            mediaView.addView(adMediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // 不存在SDK渲染视图，则需要创建自定义view添加到容器中

            // 如果包含视频，优先展示视频
            if (!TextUtils.isEmpty(customNativeAd.getVideoUrl())) {
                View videoView = createVideoView(context, customNativeAd.getVideoUrl());
                FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                videoParams.gravity = Gravity.CENTER;
                videoView.setLayoutParams(videoParams);
                mediaView.addView(videoView, videoParams);
            } else {
                // 否则，展示大图
                ATNativeImageView mediaImageView = new ATNativeImageView(context);
                mediaImageView.setImage(customNativeAd.getMainImageUrl());
                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mediaImageView.setLayoutParams(imageParams);
                mediaView.addView(mediaImageView, imageParams);
                clickViews.add(mediaImageView);
            }
        }

        // 文本类元素赋值，您也可以添加到clickViews列表，增加视图可点击区域
        titleView.setText(customNativeAd.getTitle());
        descView.setText(customNativeAd.getDescriptionText());
        // The button shown above is hidden again when the ad has no call-to-action text.
        if (!TextUtils.isEmpty(customNativeAd.getCallToActionText())) {
            callToActionButton.setVisibility(View.VISIBLE);
            callToActionButton.setText(customNativeAd.getCallToActionText());
        } else {
            // 隐藏 cta view
            callToActionButton.setVisibility(View.GONE);
        }

        // On the non-express path the title and description are always clickable.
        clickViews.add(titleView);
        clickViews.add(descView);
    }


    /**
     * start() is called right away; VideoView begins playback once its player is prepared, and the
     * listener does nothing.
     */
    private View createVideoView(Context context, String videoUrl) {
        VideoView videoView = new VideoView(context);
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // 视频加载完成的回调
            }
        });
        videoView.start();

        return videoView;
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
