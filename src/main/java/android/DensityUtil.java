/*
 * Converts dp to pixels and reads screen size from the application's display metrics, fetched
 * again on each call, plus the status bar height from the system dimension resource.
 */
package android;

import android.content.Context;
import android.util.DisplayMetrics;

import com.dradevik.aquatic.BookApplication;

/**
 * Screen sizes and dp to pixel conversion.
 */
public class DensityUtil {
    public static volatile DensityUtil instance;

    public static DensityUtil getInstance() {
        if (instance == null) {
            synchronized (DensityUtil.class) {
                if (instance == null) {
                    instance = new DensityUtil();
                }
            }
        }
        return instance;
    }

    private DisplayMetrics metrics() {
        return BookApplication.getInstance().getContext().getResources().getDisplayMetrics();
    }

    public int dp(float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 is 27.5, plus 0.5 is 28.
        return (int) (dp * metrics().density + 0.5f);
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    public int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the system has no status_bar_height resource, since getIdentifier then returns 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
