/*
 * App-level checks run against the backend replacement. They cover the start-up config and guest
 * user reaching the app and its JSON cache file, toast helpers that reuse one toast, install
 * broadcasts that turn into reports and saved package names, and StringManager's text and number
 * rules under a Traditional Chinese locale.
 */
package com.dradevik.aquatic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.AppConfigStore;
import android.StringManager;
import android.ToastUtil;
import android.UserManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dradevik.aquatic.cartoon.bean.Banners;
import com.dradevik.aquatic.index.entity.AppConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

public class CoreTest extends AppTest {

    @Test
    public void configAndGuestUserReachTheAppAtStart() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        final File file = new File(context.getExternalCacheDir(), "json/app_config.json");
        // The test waits for three results at once: the config is applied, a guest user exists and
        // the cache file has bytes. All three come from start-up work that finishes later.
        await(() -> StringManager.getInstance().config != null && UserManager.getInstance().getUserInfo() != null
                && file.length() > 0);
        assertFalse(UserManager.getInstance().getUserInfo().getUserid().isEmpty());
        AppConfig applied = StringManager.getInstance().getConfig();
        assertNotNull(applied.getHot_title());
        // The stored copy must match the applied one both in a text and in the size of the reward
        // ad list.
        assertEquals(applied.getHot_title(), AppConfigStore.getInstance().loadConfig(context).getHot_title());
        assertEquals(applied.getAd_config().getAd_reward().size(),
                AppConfigStore.getInstance().loadConfig(context).getAd_config().getAd_reward().size());

        // An empty file and then a missing file must each load as a config whose texts are null,
        // not as an error.
        new FileWriter(file).close();
        assertNull(AppConfigStore.getInstance().loadConfig(context).getHot_title());
        assertTrue(file.delete());
        assertNull(AppConfigStore.getInstance().loadConfig(context).getHot_title());
    }

    @Test
    public void toastShowsTextAndNumberViewAndIgnoresResourceZero() {
        ToastUtil.showToastWithNumber("hello", true);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("hello", ((TextView) toast.getView().findViewById(R.id.view_toast_text)).getText().toString());
        assertEquals(View.VISIBLE, toast.getView().findViewById(R.id.view_toast_num).getVisibility());

        ToastUtil.showToast("again");
        // The first toast object is read again: later calls change its text and views instead of
        // making a new toast. Without a number, the number view is INVISIBLE, not GONE.
        assertEquals("again", ((TextView) toast.getView().findViewById(R.id.view_toast_text)).getText().toString());
        assertEquals(View.INVISIBLE, toast.getView().findViewById(R.id.view_toast_num).getVisibility());
        assertEquals(Gravity.BOTTOM, toast.getGravity());
        ToastUtil.showToastAtGravity("centre", Gravity.CENTER, false);
        assertEquals(Gravity.CENTER, toast.getGravity());

        // Resource id 0 shows nothing, so the count stays at the three toasts shown above.
        ToastUtil.showToastRes(0);
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void installedPackagesAreRecordedAndReported() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo known = new PackageInfo();
        known.packageName = "com.example.known";
        shadowOf(context.getPackageManager()).installPackage(known);
        // The counts are read before the broadcasts, so the wait asks for exactly one new report
        // of each of the two kinds.
        final int known16 = server.reportCount("16");
        final int unknown11 = server.reportCount("11");

        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.known")));
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
        await(() -> server.reportCount("16") == known16 + 1 && server.reportCount("11") == unknown11 + 1);

        // The package that the package manager did not know ends up saved in the "installs"
        // preferences.
        assertTrue(context.getSharedPreferences("installs", Context.MODE_PRIVATE).contains("com.example.other"));
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void textAndNumberRules() {
        StringManager strings = StringManager.getInstance();
        // Under zh-rTW, translate turns simplified characters into traditional ones.
        assertEquals("簡體中文", strings.translate("简体中文"));
        // parsePrice rounds to the given number of digits, so 12.3456 at 3 places is 12.346. Text
        // that is not a number gives 0.
        assertEquals(12.346, strings.parsePrice("12.3456", 3), 0);
        assertEquals(0, strings.parsePrice("free", 3), 0);
        // A null string parses to 0, and a non-number falls back to the given default.
        assertEquals(0, strings.parseInt(null));
        assertEquals(1.0, strings.parseDoubleOrDefault("x", 1.0), 0);
        Banners sized = new Banners();
        sized.width = "600";
        sized.height = "300";
        // The width comes from the sized banner (600). The height is 400 here, not the banner's
        // 300, when the unsized banner comes first.
        assertEquals(600, strings.getBannerWidth(Arrays.asList(sized, new Banners())));
        assertEquals(400, strings.getBannerHeight(Arrays.asList(new Banners(), sized)));
    }
}
