/*
 * Checks parts that need only the Robolectric runner and no backend, so this class runs without
 * the AppTest base. It covers the bold title's layout attributes and the APK file provider. It
 * also covers how the item beans turn their category text into item types.
 */
package com.dradevik.aquatic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dradevik.aquatic.cartoon.bean.CartoonIndex;
import com.dradevik.aquatic.cartoon.bean.CartoonItem;
import com.dradevik.aquatic.cartoon.bean.ChapterImage;
import com.dradevik.aquatic.cartoon.view.BoldTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    @Test
    public void boldTextViewTakesItsAttributesFromTheLayout() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout parent = new LinearLayout(context);
        LayoutInflater.from(context).inflate(R.layout.view_cartoon_column_hor, parent, true);
        BoldTextView title = parent.findViewById(R.id.item_name);
        // Inflated from the row layout, the title is bold, focused and drawn with a 0.8 stroke;
        // built in code, it keeps the 0.6 default.
        assertTrue(title.bold);
        assertTrue(title.isFocused());
        assertEquals(0.8f, title.strokeWidth, 0.0001f);
        assertEquals(0.6f, new BoldTextView(context).strokeWidth, 0.0001f);
    }

    @Test
    public void apkProviderSharesAFileUnderItsPath() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The file must sit in the external cache's apk folder for the provider to share it under
        // its "apk" path.
        File dir = new File(context.getExternalCacheDir(), "apk");
        dir.mkdirs();
        File apk = new File(dir, "game.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("apk bytes".getBytes(StandardCharsets.UTF_8));
        }
        Uri uri = FileProvider.getUriForFile(context, "com.dradevik.aquatic.apkprovider", apk);
        assertEquals("content://com.dradevik.aquatic.apkprovider/apk/game.apk", uri.toString());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // Reading through the content resolver returns the written bytes, so the URI resolves
            // to the same file.
            assertEquals("apk bytes", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void itemTypesFollowTheCategoryText() {
        CartoonIndex row = new CartoonIndex();
        // A row without category text is unknown.
        assertEquals(CartoonIndex.DATA_ITEM_UNKNOWN, row.getItemType());
        row.item_category = "1";
        assertEquals(CartoonIndex.DATA_ITEM_HOR, row.getItemType());
        row.item_category = "8";
        assertEquals(CartoonIndex.DATA_ITEM_BIXUE, row.getItemType());
        // "01" is unknown even though it reads as 1 as a number, so the mapping compares text, not
        // numbers.
        row.item_category = "01";
        assertEquals(CartoonIndex.DATA_ITEM_UNKNOWN, row.getItemType());

        CartoonItem item = new CartoonItem();
        // Without a category, an item counts as a book and a chapter image as an image, unlike a
        // row; texts that match nothing are unknown.
        assertEquals(CartoonItem.DATA_ITEM_BOOK, item.getItemType());
        item.item_category = "2";
        assertEquals(CartoonItem.DATA_ITEM_AD, item.getItemType());
        item.item_category = "4";
        assertEquals(CartoonItem.DATA_ITEM_UNKNOWN, item.getItemType());

        ChapterImage image = new ChapterImage();
        assertEquals(ChapterImage.DATA_ITEM_IMAGE, image.getItemType());
        image.item_category = "1";
        assertEquals(ChapterImage.DATA_ITEM_AD, image.getItemType());
        image.item_category = "2";
        assertEquals(ChapterImage.DATA_ITEM_UNKNOWN, image.getItemType());
    }
}
