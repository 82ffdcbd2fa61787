package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics agent; the analytics service is not rebuilt here. Events are
 * dropped.
 */
public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
    }
}
