/*
 * Renders native ads into the renderer's view, then checks which texts, images and SDK views
 * appear and which views are registered for clicks. Each test builds a renderer 600 wide, creates
 * a view for an ad type and calls renderAdView. Some tests render the same view a second time, to
 * show that the second call replaces what the first put into the containers. ad() supplies an ad
 * whose icon and main image URLs point at the test backend, so the images really load.
 */
package com.dradevik.aquatic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.CustomNativeAdRenderer;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NativeAdRendererTest extends AppTest {
    public final Context context = RuntimeEnvironment.getApplication();

    public CustomNativeAd ad() {
        CustomNativeAd ad = new CustomNativeAd();
        ad.title = "Deep sea";
        ad.descriptionText = "Read it now";
        ad.callToActionText = "Open";
        ad.iconImageUrl = server.baseUrl() + "images/icon.png";
        ad.mainImageUrl = server.baseUrl() + "images/main.png";
        return ad;
    }

    @Test
    public void nativeAdShowsItsTextsIconAndMedia() throws Exception {
        CustomNativeAdRenderer renderer = new CustomNativeAdRenderer(context, 600);
        // View type 1 makes the call to action clickable; type 8, in the last test, moves it to
        // the extra views.
        View view = renderer.createView(context, 1);
        CustomNativeAd ad = ad();
        renderer.renderAdView(view, ad);

        TextView cta = view.findViewById(R.id.native_ad_install_btn);
        assertEquals("Deep sea", ((TextView) view.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Read it now", ((TextView) view.findViewById(R.id.native_ad_desc)).getText().toString());
        assertEquals("Open", cta.getText().toString());
        assertEquals(View.VISIBLE, cta.getVisibility());
        ATNativeImageView icon = (ATNativeImageView) ((ViewGroup) view.findViewById(R.id.native_ad_image)).getChildAt(0);
        ATNativeImageView image = (ATNativeImageView) ((ViewGroup) view.findViewById(R.id.native_ad_content)).getChildAt(0);
        assertEquals(ad.iconImageUrl, icon.url);
        assertEquals(ad.mainImageUrl, image.url);
        // The call to action, icon and main image are click views, and the call to action also
        // reaches the SDK through the ad's customViewList.
        assertTrue(renderer.getClickViews().containsAll(java.util.Arrays.asList(cta, icon, image)));
        assertTrue(ad.extraInfo.customViewList.contains(cta));
        await(() -> icon.getDrawable() != null && image.getDrawable() != null);

        // A video comes before the main image; an SDK icon is shown but not made clickable.
        ad.videoUrl = server.baseUrl() + "video.mp4";
        // An empty call-to-action text hides the button.
        ad.callToActionText = "";
        ad.adIconView = new View(context);
        renderer.renderAdView(view, ad);
        // The second render swaps the content container's image for a VideoView because the ad now
        // has a video URL.
        assertTrue(((ViewGroup) view.findViewById(R.id.native_ad_content)).getChildAt(0) instanceof VideoView);
        assertSame(ad.adIconView, ((ViewGroup) view.findViewById(R.id.native_ad_image)).getChildAt(0));
        assertFalse(renderer.getClickViews().contains(ad.adIconView));
        assertEquals(View.GONE, cta.getVisibility());
    }

    @Test
    public void expressAdShowsOnlyTheSdkViewAtTheRendererWidth() {
        CustomNativeAdRenderer renderer = new CustomNativeAdRenderer(context, 600);
        View view = renderer.createView(context, 1);
        CustomNativeAd ad = ad();
        ad.nativeExpress = true;
        ad.adMediaView = new View(context);
        renderer.renderAdView(view, ad);

        assertEquals(View.GONE, view.findViewById(R.id.native_ad_title).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.native_ad_install_btn).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.native_ad_image).getVisibility());
        ViewGroup content = view.findViewById(R.id.native_ad_content);
        assertEquals(1, content.getChildCount());
        assertSame(ad.adMediaView, content.getChildAt(0));
        // The SDK view is given the width the renderer was built with.
        assertEquals(600, ad.adMediaView.getLayoutParams().width);

        // Without an SDK view the express ad draws nothing.
        ad.adMediaView = null;
        renderer.renderAdView(view, ad);
        // The second render empties the content container, even though the first render filled it.
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void viewTypeEightPutsTheCallToActionAmongTheExtraViews() {
        CustomNativeAdRenderer renderer = new CustomNativeAdRenderer(context, 600);
        View view = renderer.createView(context, 8);
        renderer.renderAdView(view, ad());
        View cta = view.findViewById(R.id.native_ad_install_btn);
        assertTrue(renderer.getExtraViews().contains(cta));
        assertFalse(renderer.getClickViews().contains(cta));
    }
}
