/*
 * Gives the app's display name, read again on each call from the application's label through the
 * package manager; nothing is cached.
 */
package android;

import android.content.Context;

import com.dradevik.aquatic.BookApplication;

/**
 * The app's name as its manifest labels it.
 */
public class AppNameProvider {
    /**
     * Lazily made, double-checked singleton.
     */
    public static volatile AppNameProvider instance;

    public static AppNameProvider getInstance() {
        if (instance == null) {
            synchronized (AppNameProvider.class) {
                if (instance == null) {
                    instance = new AppNameProvider();
                }
            }
        }
        return instance;
    }

    public String getAppName() {
        Context context = BookApplication.getInstance().getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
