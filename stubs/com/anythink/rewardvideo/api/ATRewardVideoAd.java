package com.anythink.rewardvideo.api;

import android.content.Context;

/**
 * Stand-in for the AnyThink reward video ad; the ad service is not rebuilt here. It plays nothing
 * and never bills: load() makes it ready at once, and show() tells its listener that the ad was
 * shown, rewarded and closed, without a click: only a caller of the listener's onClicked() clicks.
 */
public class ATRewardVideoAd {

    public interface Listener {
        void onLoaded();

        void onShown();

        void onReward();

        void onClosed();

        void onClicked();
    }

    public final Context context;
    public final String adCode;
    public Listener listener;
    public boolean ready;

    public ATRewardVideoAd(Context context, String adCode) {
        this.context = context;
        this.adCode = adCode;
    }

    public void setAdListener(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        ready = true;
        if (listener != null) {
            listener.onLoaded();
        }
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        if (listener != null) {
            listener.onShown();
            listener.onReward();
            listener.onClosed();
        }
    }
}
