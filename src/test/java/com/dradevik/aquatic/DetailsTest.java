/*
 * Drives the book details screen under Robolectric against the AppTest backend, checking its
 * texts, errors, like and follow, chapter sheet, price and unlock. open builds the screen the way
 * a tap from home would, and loaded also waits for the details to arrive; UnlockTest reuses
 * loaded, text and imagesShown. Tests that need failing requests point the "aquatic.api" system
 * property at an unreachable address and restore server.baseUrl() in a finally block, so screens
 * opened later reach the backend again.
 */
package com.dradevik.aquatic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.ApiConfig;
import android.ChaptersDialog;
import android.StringManager;
import android.UserManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradevik.aquatic.cartoon.activity.DetailsBaseActivity;
import com.dradevik.aquatic.cartoon.bean.Chapter;
import com.dradevik.aquatic.user.entity.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class DetailsTest extends AppTest {

    /** Opens the book as the home screen's tap does, once the config and the guest user are there. */
    static DetailsBaseActivity open(String id) throws Exception {
        // Waiting for the config and the guest user first keeps the screen from starting before
        // the app's start data exists; setup() then runs the activity through create, start and
        // resume.
        await(() -> StringManager.getInstance().config != null && UserManager.getInstance().getUserInfo() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsBaseActivity.class)
                .putExtra("id", id).putExtra("cover", ApiConfig.getInstance().getBaseUrl() + "images/c" + id + ".png");
        return Robolectric.buildActivity(DetailsBaseActivity.class, intent).setup().get();
    }

    static DetailsBaseActivity loaded(String id) throws Exception {
        DetailsBaseActivity a = open(id);
        // details is set once the details response has been applied, so tests that read fields or
        // tap rows start from loaded data.
        await(() -> a.details != null);
        return a;
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Each child is cast to ImageView, so any other child throws; the result is true only when
     * every child has a drawable and the child count matches exactly, which for count 0 means an
     * empty list.
     */
    static boolean imagesShown(DetailsBaseActivity a, int count) {
        for (int i = 0; i < a.imagesView.getChildCount(); i++) {
            if (((ImageView) a.imagesView.getChildAt(i)).getDrawable() == null) return false;
        }
        return a.imagesView.getChildCount() == count;
    }

    @Test
    public void detailsShowTheTappedBook() throws Exception {
        DetailsBaseActivity a = loaded("1");
        await(() -> a.coverView.getDrawable() != null);
        assertEquals("深海之歌", text(a.titleView));
        assertEquals("少女在深海寻找失落的歌声。", text(a.introView));
        assertEquals("120", text(a.likeView));
        assertEquals("关注", text(a.followView));
    }

    @Test
    public void unknownBookOrFailedRequestShowsTheError() throws Exception {
        // Id "9" is unknown to the backend, and its message is shown as is.
        DetailsBaseActivity a = open("9");
        await(() -> text(a.errorView).equals("book not found"));
        System.setProperty("aquatic.api", "http://127.0.0.1:1/");
        try {
            DetailsBaseActivity b = open("1");
            await(() -> text(b.errorView).equals("请求失败"));
        } finally {
            System.setProperty("aquatic.api", server.baseUrl());
        }
    }

    @Test
    public void likeAndFollowReachTheBackendAndShow() throws Exception {
        DetailsBaseActivity a = loaded("3");
        // Captured before the tap, so the expected count is one more than whatever this book had,
        // including changes left by earlier tests.
        int likes = a.likes;
        a.likeView.performClick();
        await(() -> text(a.likeView).equals(String.valueOf(likes + 1)));
        a.followView.performClick();
        await(() -> text(a.followView).equals("已关注"));
        // A fresh screen for the same book reads the values back from the backend, showing that
        // the like and follow were stored and not only drawn.
        DetailsBaseActivity b = loaded("3");
        assertEquals(String.valueOf(likes + 1), text(b.likeView));
        assertEquals("已关注", text(b.followView));
    }

    @Test
    public void secondRequestIsDroppedWhileOneIsInFlight() throws Exception {
        DetailsBaseActivity a = loaded("3");
        int likes = a.likes;
        a.likeView.performClick();
        // This follow is tapped while the like request is still out, so it is dropped; a reload
        // still shows follow "0".
        a.followView.performClick();
        await(() -> text(a.likeView).equals(String.valueOf(likes + 1)));
        assertEquals("0", loaded("3").details.getFollow());
    }

    @Test
    public void chaptersSheetOpensTheTappedChapter() throws Exception {
        DetailsBaseActivity a = loaded("1");
        a.findViewById(R.id.details_chapters).performClick();
        ChaptersDialog dialog = (ChaptersDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.dialog_chapters);
        // Five children: four chapter rows and, at index 4, the row holding the footer.
        await(() -> list.getChildCount() == 5);
        assertEquals("解锁更多章节", text(dialog.footerView.findViewById(R.id.btn_more_chapters)));
        assertSame(dialog.footerView.getParent(), list.getChildAt(4));
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.chapter_lock).getVisibility());
        View row = list.getChildAt(0);
        assertEquals("101", ((Chapter) row.getTag()).getId());
        row.performClick();
        // Tapping a row closes the sheet before chapter 101's three images load.
        assertFalse(dialog.isShowing());
        await(() -> imagesShown(a, 3));
    }

    @Test
    public void chapterWithoutImagesReportsNoChapters() throws Exception {
        DetailsBaseActivity a = loaded("2");
        // Called directly on the book's second chapter, which has no images, so the empty-chapter
        // text shows and no image views are added.
        a.onChapterClick(a.details.getChapters().get(1), 1);
        await(() -> text(a.errorView).equals("暂无章节"));
        assertEquals(0, a.imagesView.getChildCount());
    }

    @Test
    public void priceShowsWithThreeDecimals() throws Exception {
        DetailsBaseActivity a = open("1");
        await(() -> text(a.priceView).equals("12.346"));
    }

    @Test
    public void requestUnlockSavesTheUserAndLoadsTheChapter() throws Exception {
        DetailsBaseActivity a = loaded("1");
        UserInfo user = UserManager.getInstance().getUserInfo();
        // The local change is saved first so the assertion can show that the unlock flow stored
        // the user again, bringing back the guest nickname built from the user id.
        user.nickname = "changed";
        UserManager.getInstance().saveUserInfo(user);
        a.unlockPresenter.requestUnlock("102");
        await(() -> imagesShown(a, 2));
        assertEquals("游客" + user.getUserid(), UserManager.getInstance().getUserInfo().nickname);
    }
}
