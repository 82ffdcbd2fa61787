/*
 * Exercises the home screen's header, banners, rows and floating window against the test backend,
 * checking what is drawn and which screen each tap opens. start builds the home as the app would,
 * while home also waits until two rows and four cover-flow items exist. layout forces a measure
 * and layout pass on the window, which RecyclerView and ViewPager children need before they can be
 * counted or clicked. It always returns true so it can lead an await condition and run on every
 * check. next pops the next started intent and checks its target and one extra, so each tap that
 * starts a screen must be followed by one next call, in order.
 */
package com.dradevik.aquatic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.DensityUtil;
import android.StringManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradevik.aquatic.cartoon.activity.CategoryBaseActivity;
import com.dradevik.aquatic.cartoon.activity.DetailsBaseActivity;
import com.dradevik.aquatic.cartoon.activity.RecommendsBaseActivity;
import com.dradevik.aquatic.cartoon.bean.Banners;
import com.dradevik.aquatic.cartoon.bean.CartoonIndex;
import com.dradevik.aquatic.cartoon.bean.CartoonItem;
import com.dradevik.aquatic.cartoon.view.BoldTextView;
import com.dradevik.aquatic.cartoon.view.CartoonHeader;
import com.dradevik.aquatic.cartoon.view.CartoonsHorizontal;
import com.dradevik.aquatic.game.WebBaseActivity;
import com.dradevik.aquatic.widgets.FloatWindow;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

public class HomeTest extends AppTest {

    /** The home as the app starts it: its config may still be on its way. */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static MainActivity home() throws Exception {
        MainActivity a = start();
        // The condition lays the window out again on each check, since the rows and the cover flow
        // only create child views during layout.
        await(() -> layout(a) && a.rows.getChildCount() == 2 && a.header.coverFlow.getChildCount() == 4);
        return a;
    }

    static boolean layout(MainActivity a) {
        View d = a.getWindow().getDecorView();
        // Measures exactly at the decor view's current size, so the pass never resizes the window.
        d.measure(View.MeasureSpec.makeMeasureSpec(d.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(d.getHeight(), View.MeasureSpec.EXACTLY));
        d.layout(0, 0, d.getWidth(), d.getHeight());
        return true;
    }

    static Intent next(Class<?> screen, String key, String value) {
        // getNextStartedActivity removes the intent it returns, so repeated calls walk the started
        // intents in order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
        return intent;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static View content(android.app.Activity a) {
        // The first child of android.R.id.content is the view the activity set as its content.
        return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void headerShowsCarouselTabsAndTipsAndOpensThem() throws Exception {
        MainActivity a = home();
        CartoonHeader header = a.header;
        assertEquals("欢迎来到水漫", text(header, R.id.view_tips));
        assertEquals(View.GONE, header.loadingView.getVisibility());
        await(() -> ((ImageView) header.coverFlow.getChildAt(3).findViewById(R.id.item_cover)).getDrawable() != null);
        assertEquals("深海之歌·番外", text(header.coverFlow.getChildAt(3), R.id.item_title));
        RecyclerView tabs = header.findViewById(R.id.view_tab_recycler);
        assertEquals(5, tabs.getChildCount());

        header.coverFlow.getChildAt(0).performClick();
        // Cover 0 opens details for book 1.
        next(DetailsBaseActivity.class, "id", "1");
        header.coverFlow.getChildAt(1).performClick(); // jump_url aquatic://details?id=2
        next(DetailsBaseActivity.class, "id", "2");
        tabs.getChildAt(1).performClick();
        // Tab 1 opens the category screen with that tab's text as its title.
        next(CategoryBaseActivity.class, "title", "热血");
    }

    @Test
    public void headerShowsErrorAndLoadsAgainOnTap() throws Exception {
        // The config is loaded before the API address is broken, so only the header's own request
        // fails.
        await(() -> StringManager.getInstance().config != null);
        System.setProperty("aquatic.api", "http://127.0.0.1:1/");
        final CartoonHeader header;
        try {
            header = start().header;
            await(() -> text(header.loadingView, R.id.view_tv_status).equals("请求失败"));
        } finally {
            System.setProperty("aquatic.api", server.baseUrl());
        }
        assertEquals(View.VISIBLE, header.loadingView.getVisibility());
        // With the backend restored, tapping the error view retries, hides it and fills the four
        // items.
        header.loadingView.performClick();
        await(() -> header.loadingView.getVisibility() == View.GONE && header.itemAdapter.getItemCount() == 4);
    }

    @Test
    public void feedLoadsOnANewHomeAfterAStartWhoseConfigFailed() throws Exception {
        await(() -> StringManager.getInstance().config != null);
        System.setProperty("aquatic.api", "http://127.0.0.1:1/");
        try {
            // Runs the app's start requests with the API unreachable; blocking on the config
            // request rethrows its failure as a RuntimeException, which is expected and ignored.
            BookApplication.getInstance().loadStartData();
            BookApplication.getInstance().configRequest.toBlocking().first();
        } catch (RuntimeException expected) {
        } finally {
            System.setProperty("aquatic.api", server.baseUrl());
        }
        // Clearing the config makes the new home start without one, and home() still has to reach
        // its rows and cover flow.
        StringManager.getInstance().config = null;
        home();
    }

    @Test
    public void bannerTurnsPagesOnlyWhileTheHomeIsResumed() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Banner banner = home.get().banner.bannerView;
        await(() -> banner.images.size() == 3);
        // While paused for 11 seconds the banner stays on page 0; after resuming, 6 seconds
        // advance it by exactly one page.
        home.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(0, banner.viewPager.getCurrentItem());
        home.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, banner.viewPager.getCurrentItem());
    }

    @Test
    public void bannerShowsFeedImagesAtScreenWidthAndOpensTaps() throws Exception {
        MainActivity a = home();
        Banner banner = a.banner.bannerView;
        assertEquals(3, banner.viewPager.getAdapter().getCount());
        // Images keep feed order, so the third ends with the third banner's file.
        assertTrue(banner.images.get(2).toString().endsWith("/images/b3.png"));
        int width = DensityUtil.getInstance().getScreenWidth();
        assertEquals(width, banner.getLayoutParams().width);
        // The height keeps a 750 to 400 ratio using integer division: a 1080 pixel width gives
        // 1080 * 400 / 750 = 576.
        assertEquals(width * 400 / 750, banner.getLayoutParams().height);
        await(() -> ((ImageView) banner.viewPager.getChildAt(0)).getDrawable() != null);

        banner.viewPager.getChildAt(0).performClick();
        next(DetailsBaseActivity.class, "id", "1");
        // The second slide's web link leaves the app as an ACTION_VIEW intent that carries the
        // link unchanged.
        banner.viewPager.getChildAt(1).performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/promo", view.getDataString());
    }

    @Test
    public void bannerRoutesAppUrlsAndHidesWhenEmpty() throws Exception {
        MainActivity a = home();
        Banners slide = new Banners();
        slide.jump_url = "aquatic://category?title=Sea";
        // A one-slide list with an app URL; layout(a) is needed so the pager has a child view to
        // click.
        a.banner.setNewData(Collections.singletonList(slide));
        layout(a);
        a.banner.bannerView.viewPager.getChildAt(0).performClick();
        next(CategoryBaseActivity.class, "title", "Sea");
        // An empty list hides the whole banner.
        a.banner.setNewData(new ArrayList<Banners>());
        assertEquals(View.GONE, a.banner.bannerView.getVisibility());
    }

    @Test
    public void bxBannerNamesTheAppOnTypeOneSlidesOnly() throws Exception {
        MainActivity a = home();
        assertEquals(View.VISIBLE, a.bxBanner.nameLayout.getVisibility());
        assertEquals("Aquatic Comics", a.bxBanner.nameView.getText().toString());
        // Slide 1 does not carry the name, so the name row is hidden and its text is cleared.
        a.bxBanner.bannerView.viewPager.setCurrentItem(1);
        assertEquals(View.GONE, a.bxBanner.nameLayout.getVisibility());
        assertEquals("", a.bxBanner.nameView.getText().toString());
    }

    @Test
    public void rowsShowTitleItemsAndMoreAndOpenThem() throws Exception {
        MainActivity a = home();
        View hot = a.rows.getChildAt(0);
        assertEquals("热门推荐", text(hot, R.id.item_name));
        BoldTextView name = hot.findViewById(R.id.item_name);
        // The title is drawn once onto a 100 by 40 bitmap before its paint is read, so the
        // assertions see the paint as drawing leaves it; 0.8 is the stroke width that the row
        // layout sets, as ShellTest shows.
        name.draw(new Canvas(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)));
        assertEquals(Paint.Style.FILL_AND_STROKE, name.getPaint().getStyle());
        assertEquals(0.8f, name.getPaint().getStrokeWidth(), 0);
        assertEquals("解锁后续章节", text(hot, R.id.item_btn_more));
        // The second row does not show its more button.
        assertEquals(View.GONE, a.rows.getChildAt(1).findViewById(R.id.item_btn_more).getVisibility());
        RecyclerView items = hot.findViewById(R.id.item_recycler_view);
        assertEquals(3, items.getChildCount());
        assertEquals("珊瑚王国", text(items.getChildAt(1), R.id.item_title));

        items.getChildAt(1).performClick();
        next(DetailsBaseActivity.class, "id", "2");
        hot.findViewById(R.id.item_btn_more).performClick();
        Intent more = next(RecommendsBaseActivity.class, "title", "热门推荐");
        // The more intent is started for real, to check that the recommends screen reads type "1"
        // and shows the title as its content.
        RecommendsBaseActivity screen = Robolectric.buildActivity(RecommendsBaseActivity.class, more).setup().get();
        assertEquals("1", screen.type);
        assertEquals("热门推荐", ((TextView) content(screen)).getText().toString());
    }

    @Test
    public void untitledRowTakesHotTitleAndItemUrlsGoThroughTheRouter() throws Exception {
        MainActivity a = home();
        CartoonItem item = new CartoonItem();
        item.jump_url = "https://example.com/x";
        CartoonIndex row = new CartoonIndex();
        row.list = new ArrayList<>(Collections.singletonList(item));
        CartoonsHorizontal view = new CartoonsHorizontal(a);
        // Vertical orientation is set before the row gets its books; the test row has no title, so
        // the name falls back to the config's hot title.
        view.setOrientation(LinearLayout.VERTICAL);
        a.rows.addView(view);
        view.setBooks(row);
        assertEquals(StringManager.getInstance().getConfig().getHot_title(), text(view, R.id.item_name));
        RecyclerView items = view.findViewById(R.id.item_recycler_view);
        // The single item exists as a child only after a layout pass.
        await(() -> layout(a) && items.getChildCount() == 1);
        items.getChildAt(0).performClick();
        // An https item URL opens the in-app web screen, unlike the banner's web link, which
        // leaves the app.
        next(WebBaseActivity.class, "url", "https://example.com/x");
    }

    @Test
    public void floatWindowShowsCoverStaysInBoundsAndOpensH5() throws Exception {
        MainActivity a = home();
        FloatWindow window = a.floatWindow;
        ImageView image = window.windowImage;
        await(() -> image.getDrawable() != null);
        // The image is grabbed 10 pixels in and dragged far past the bottom right; it is clamped
        // so its far edges meet the window's measured size.
        touch(image, MotionEvent.ACTION_DOWN, 10, 0);
        touch(image, MotionEvent.ACTION_MOVE, 5000, 50);
        assertEquals(window.measuredWidth - image.getWidth(), image.getX(), 0);
        assertEquals(window.measuredHeight - image.getHeight(), image.getY(), 0);
        // Dragging past the top left clamps the position to 0, 0.
        touch(image, MotionEvent.ACTION_MOVE, -30, 100);
        assertEquals(0, image.getX(), 0);
        assertEquals(0, image.getY(), 0);

        // Below a bar, the grabbed point stays under the finger.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) window.getLayoutParams();
        params.leftMargin = 30;
        params.topMargin = 100;
        window.setLayoutParams(params);
        layout(a);
        touch(image, MotionEvent.ACTION_MOVE, 150, 150);
        // 110 and 40 are 150 minus the 30 and 100 margins, minus the 10 pixel grab offset from the
        // down event.
        assertEquals(110, image.getX(), 0);
        assertEquals(40, image.getY(), 0);

        // A down and an up at the same point, 50 ms apart, count as a tap and open the configured
        // H5 URL.
        touch(image, MotionEvent.ACTION_DOWN, 20, 200);
        touch(image, MotionEvent.ACTION_UP, 20, 250);
        Intent h5 = next(WebBaseActivity.class, "url", "https://example.com/game");
        // The web screen's content is a WebView that loads the URL from the intent.
        WebView web = (WebView) content(Robolectric.buildActivity(WebBaseActivity.class, h5).setup().get());
        assertEquals("https://example.com/game", shadowOf(web).getLastLoadedUrl());

        // Wrapping its content, it takes the image and padding, the same on every pass.
        window.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        window.setPadding(10, 10, 10, 10);
        // Two passes check that the wrapped size, the image plus 10 of padding on each side, does
        // not grow when laid out again.
        for (int pass = 0; pass < 2; pass++) {
            layout(a);
            assertEquals(image.getWidth() + 20, window.getWidth());
            assertEquals(image.getHeight() + 20, window.getHeight());
        }
    }

    static void touch(View view, int action, float at, long time) {
        // obtain takes the down time, event time, action, x, y and meta state; at is used for both
        // x and y, so every event lies on the diagonal.
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, at, at, 0));
    }
}
