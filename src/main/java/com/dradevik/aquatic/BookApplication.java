package com.dradevik.aquatic;

import android.app.Application;
import android.content.Context;

/**
 * The application. It keeps itself as the process-wide instance, so code without a context of its
 * own reaches one through getInstance().getContext().
 */
public class BookApplication extends Application {
    public static volatile BookApplication instance;

    /**
     * The time of the app's last return, in milliseconds.
     */
    public long backTime;

    public static BookApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public void resetBackTime() {
        backTime = System.currentTimeMillis();
    }
}
