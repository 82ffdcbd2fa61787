package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the AnyThink renderer contract: the ad SDK asks the app's renderer for a view, then
 * has it fill that view with one ad. The SDK itself is not rebuilt here.
 */
public interface ATNativeAdRenderer<T> {
    View createView(Context context, int adViewType);

    void renderAdView(View view, T ad);
}
