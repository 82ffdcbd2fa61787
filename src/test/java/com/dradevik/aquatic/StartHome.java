/*
 * Starts the home screen once against the backend replacement, waits until it is fully drawn, then
 * dumps its visible texts and pixels. The await condition lays the window out on each check and
 * waits for rows, header items and an image in every shown image view. collect then walks the view
 * tree depth first in child order, and the whole window is drawn into a bitmap of its own size.
 */
package com.dradevik.aquatic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start: the home screen against the backend replacement, its texts printed in order
 * and a screenshot saved to target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartHome extends AppTest {

    @Test
    public void start() throws Exception {
        // At xhdpi the configured 411 by 891 dp screen is 822 by 1782 pixels, which becomes the
        // bitmap size below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        await(() -> {
            screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, screen.getWidth(), screen.getHeight());
            // The measure and layout run before each check so that RecyclerView children exist;
            // loaded passes only once every shown image has a drawable.
            return activity.rows.getChildCount() > 0 && !activity.header.itemAdapter.getData().isEmpty() && loaded(screen);
        });
        StringBuilder texts = new StringBuilder();
        collect(screen, texts);
        System.out.print(texts);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode makes this draw produce real pixels.
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png");
    }

    /** Whether every image view shown has its image. */
    private static boolean loaded(View view) {
        // Image views that are not shown are skipped, so hidden images never hold up the wait.
        if (view instanceof ImageView && view.isShown() && ((ImageView) view).getDrawable() == null) {
            return false;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!loaded(((ViewGroup) view).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static void collect(View view, StringBuilder texts) {
        // Only shown, non-empty TextViews are printed, one per line, each parent before its
        // children.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
