package android;

import android.content.Intent;
import android.net.Uri;

import com.dradevik.aquatic.BookApplication;
import com.dradevik.aquatic.cartoon.activity.CategoryBaseActivity;
import com.dradevik.aquatic.cartoon.activity.DetailsBaseActivity;
import com.dradevik.aquatic.cartoon.activity.RecommendsBaseActivity;
import com.dradevik.aquatic.game.WebBaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts screens from the app's own URLs ("aquatic://NAME?key=value&...": the screen NAME with
 * the query as string extras) and from class names.
 */
public class ActivityRouter {
    public static final String SCHEME = "aquatic://";
    public static final Map<String, Class<?>> SCREENS = new HashMap<>();

    static {
        SCREENS.put("details", DetailsBaseActivity.class);
        SCREENS.put("category", CategoryBaseActivity.class);
        SCREENS.put("recommends", RecommendsBaseActivity.class);
        SCREENS.put("web", WebBaseActivity.class);
    }

    /**
     * Any url that names no screen opens in WebBaseActivity (extra "url").
     */
    public static void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Class<?> screen = url.startsWith(SCHEME) ? SCREENS.get(uri.getHost()) : null;
        Intent intent = new Intent(BookApplication.getInstance().getContext(), screen == null ? WebBaseActivity.class : screen);
        if (screen == null) {
            intent.putExtra("url", url);
        } else {
            for (String key : uri.getQueryParameterNames()) {
                intent.putExtra(key, uri.getQueryParameter(key));
            }
        }
        start(intent);
    }

    /**
     * Starts the activity with the extras given as key, value, key, value, ...
     */
    public static void startActivity(String className, String... keyValues) {
        Intent intent = new Intent().setClassName(BookApplication.getInstance().getContext(), className);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            intent.putExtra(keyValues[i], keyValues[i + 1]);
        }
        start(intent);
    }

    private static void start(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BookApplication.getInstance().getContext().startActivity(intent);
    }
}
