package android;

import android.app.Dialog;
import android.icu.text.Transliterator;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.WindowManager;

import com.dradevik.aquatic.BookApplication;
import com.dradevik.aquatic.cartoon.bean.Banners;
import com.dradevik.aquatic.index.entity.AppConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;

/**
 * The applied app config and the text and number helpers the screens share.
 */
public class StringManager {
    public static volatile StringManager instance;

    public AppConfig config;

    public static StringManager getInstance() {
        if (instance == null) {
            synchronized (StringManager.class) {
                if (instance == null) {
                    instance = new StringManager();
                }
            }
        }
        return instance;
    }

    /**
     * The applied config; before one is applied, the one AppConfigStore has saved.
     */
    public AppConfig getConfig() {
        if (config == null) {
            applyConfig(AppConfigStore.getInstance().loadConfig(BookApplication.getInstance().getContext()));
        }
        return config;
    }

    public void applyConfig(AppConfig appConfig) {
        config = appConfig;
        AdConfigManager.getInstance().setConfigs(appConfig.getAd_config());
    }

    /**
     * The text in the reader's script: Simplified Chinese becomes Traditional in Taiwan, Hong Kong
     * and Macau.
     */
    public String translate(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        String country = BookApplication.getInstance().getContext().getResources().getConfiguration().locale.getCountry();
        if ("TW".equals(country) || "HK".equals(country) || "MO".equals(country)) {
            return Transliterator.getInstance("Hans-Hant").transliterate(text);
        }
        return text;
    }

    public Spanned formatText(String text) {
        return TextUtils.isEmpty(text) ? new SpannedString("") : Html.fromHtml(text);
    }

    public int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public double parseDouble(String text) {
        return parseDoubleOrDefault(text, 0);
    }

    public double parseDoubleOrDefault(String text, double defaultValue) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * The number rounded half up to the given decimals; 0 for empty or bad text.
     */
    public double parsePrice(String text, int decimals) {
        try {
            return new BigDecimal(text.trim()).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The first banner's width, or 750 when it has none.
     */
    public int getBannerWidth(List<Banners> list) {
        int width = list == null || list.isEmpty() ? 0 : parseInt(list.get(0).getWidth());
        return width > 0 ? width : 750;
    }

    /**
     * The first banner's height, or 400 when it has none.
     */
    public int getBannerHeight(List<Banners> list) {
        int height = list == null || list.isEmpty() ? 0 : parseInt(list.get(0).getHeight());
        return height > 0 ? height : 400;
    }

    /**
     * Makes the dialog's window as wide as the screen less the margin.
     */
    public void setDialogWidth(Dialog dialog, int margin) {
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = DensityUtil.getInstance().getScreenWidth() - margin;
        dialog.getWindow().setAttributes(params);
    }
}
