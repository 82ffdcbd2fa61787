package com.anythink.nativead.unitgroup.api;

import android.view.View;

import java.util.List;

/**
 * Stand-in for one AnyThink native ad, as the SDK hands it to a renderer: the ad's texts, image
 * URLs and the views the SDK drew itself (none when null). Whoever plays the SDK's part fills the
 * public fields; the renderer reads them through the getters and registers its extra views.
 */
public class CustomNativeAd {
    public String title;
    public String descriptionText;
    public String callToActionText;
    public String iconImageUrl;
    public String mainImageUrl;
    public String videoUrl;
    public boolean nativeExpress;
    public View adIconView;
    public View adMediaView;
    public ExtraInfo extraInfo;

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isNativeExpress() {
        return nativeExpress;
    }

    public View getAdIconView() {
        return adIconView;
    }

    public View getAdMediaView(Object... args) {
        return adMediaView;
    }

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * The views a renderer hands back to the SDK: its close view and its own clickable views.
     */
    public static class ExtraInfo {
        public View closeView;
        public List<View> customViewList;

        public static class Builder {
            public final ExtraInfo info = new ExtraInfo();

            public Builder setCloseView(View closeView) {
                info.closeView = closeView;
                return this;
            }

            public Builder setCustomViewList(List<View> customViewList) {
                info.customViewList = customViewList;
                return this;
            }

            public ExtraInfo build() {
                return info;
            }
        }
    }
}
