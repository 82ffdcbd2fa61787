/*
 * Walks the chapter unlock flows: the tips and deblocking dialogs for a locked chapter, a retry
 * after a failed request, and the super-user reward dialog with its settings. tapChapterRow opens
 * the chapters sheet, taps a row or the footer and returns the newest dialog, which each test
 * casts to the dialog it expects. The super-user test swaps the SuperUserManager and AdManager
 * singletons for subclasses that record each submit's click flag and fake a tap on the first ad.
 * Failing requests come from pointing "aquatic.api" at an unreachable address and restoring
 * server.baseUrl() in a finally block.
 */
package com.dradevik.aquatic;

import static com.dradevik.aquatic.DetailsTest.imagesShown;
import static com.dradevik.aquatic.DetailsTest.loaded;
import static com.dradevik.aquatic.DetailsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.AdManager;
import android.ApiConfig;
import android.ChaptersDialog;
import android.DeblockingDialog;
import android.DeblockingTipsDialog;
import android.RequestCallback;
import android.RewardVideoListener;
import android.StringManager;
import android.SuperUserDialog;
import android.SuperUserManager;
import android.TipsDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.dradevik.aquatic.cartoon.activity.DetailsBaseActivity;
import com.dradevik.aquatic.index.entity.AppConfig;
import com.dradevik.aquatic.index.entity.Deblocking;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class UnlockTest extends AppTest {

    /** Taps the chapters sheet's row, or its "more" footer for -1. */
    static Dialog tapChapterRow(DetailsBaseActivity a, int row) throws Exception {
        a.findViewById(R.id.details_chapters).performClick();
        ChaptersDialog sheet = (ChaptersDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.dialog_chapters);
        // Rows exist only once the list has laid out its data.
        await(() -> list.getChildCount() > 0);
        (row < 0 ? sheet.footerView : list.getChildAt(row)).performClick();
        // Returns the sheet itself if the tap opened no dialog.
        return ShadowDialog.getLatestDialog();
    }

    static TextView view(Dialog dialog, int id) {
        // The generic findViewById takes its result type from the caller's TextView.
        return dialog.findViewById(id);
    }

    @Test
    public void lockedChapterUnlocksThroughTheTipsAndDeblockingDialogs() throws Exception {
        DetailsBaseActivity a = loaded("1");
        AppConfig config = StringManager.getInstance().getConfig();
        // Row 2 of book 1 is locked, so the tap opens the tips dialog with the config's tips text.
        Dialog tips = tapChapterRow(a, 2);
        assertTrue(tips instanceof DeblockingTipsDialog);
        assertEquals(config.getDeblock_tips(), text(view(tips, R.id.tv_tips)));
        View sheet = ((ViewGroup) tips.findViewById(android.R.id.content)).getChildAt(0);
        // Idling the main looper lets the dialog lay out before its position is read.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        sheet.getLocationInWindow(at);
        assertEquals(tips.getWindow().getDecorView().getHeight(), at[1] + sheet.getHeight()); // at the window's bottom
        assertEquals(Gravity.BOTTOM, tips.getWindow().getAttributes().gravity);
        // Confirming closes the tips and opens the deblocking dialog.
        view(tips, R.id.dialog_submit).performClick();
        assertFalse(tips.isShowing());

        DeblockingDialog dialog = (DeblockingDialog) ShadowDialog.getLatestDialog();
        TextView unlock = view(dialog, R.id.dialog_book_unlock);
        assertEquals("深海之歌", text(view(dialog, R.id.dialog_book_title)));
        assertEquals(DeblockingDialog.loadingText, text(unlock));
        unlock.performClick(); // ignored while loading
        // The format arguments fill the config's submit text with a progress of 0 out of 2.
        await(() -> text(unlock).equals(String.format(config.getSuper_unlock_submit(), "0", "2")));
        unlock.performClick();
        assertEquals(DeblockingDialog.waitText, text(unlock));
        unlock.performClick(); // ignored while waiting
        // One finished wait moves the count to 1 out of 2, and the next tap completes the unlock.
        await(() -> text(unlock).equals(String.format(config.getSuper_unlock_submit(), "1", "2")));
        unlock.performClick();
        await(() -> !dialog.isShowing());
        assertEquals(config.getText_delock(), text(ShadowToast.getLatestToast().getView().findViewById(R.id.view_toast_text)));
        await(() -> imagesShown(a, 2));

        // A new screen for the same book opens row 2 without the tips dialog, because the backend
        // stored the unlock.
        DetailsBaseActivity again = loaded("1");
        assertFalse(tapChapterRow(again, 2) instanceof DeblockingTipsDialog);
        await(() -> imagesShown(again, 2));
    }

    @Test
    public void deblockingAsksAgainAfterAnErrorAndUnlockReportsTheServersAnswer() throws Exception {
        DetailsBaseActivity a = loaded("2");
        // The dialog is bound by hand, with a null third argument, while the API is unreachable,
        // so it shows its error text.
        DeblockingDialog dialog = new DeblockingDialog(a);
        dialog.show();
        System.setProperty("aquatic.api", "http://127.0.0.1:1/");
        try {
            dialog.bind("2", "珊瑚王国", null);
            await(() -> text(view(dialog, R.id.dialog_book_unlock)).equals(DeblockingDialog.errorText));
        } finally {
            System.setProperty("aquatic.api", server.baseUrl());
        }
        // With the backend restored, tapping the error text asks again and shows the progress
        // count.
        view(dialog, R.id.dialog_book_unlock).performClick();
        await(() -> text(view(dialog, R.id.dialog_book_unlock)).contains("0/2"));

        // A wrong appSecret makes the backend reject the unlock, and its message reaches the error
        // view.
        a.unlockPresenter.appSecret = "wrong";
        a.unlockPresenter.requestUnlock("203");
        await(() -> text(a.errorView).equals("bad sign"));
    }

    @Test
    public void superUserDialogRunsTheRewardUntilTheUserIsSuper() throws Exception {
        final List<String> clicks = new ArrayList<>();
        // Records each submit's click flag in order, then runs the real submit.
        SuperUserManager.instance = new SuperUserManager() {
            @Override
            public void submitUnlock(String a, String b, String scene, String isClick, RequestCallback callback) {
                clicks.add(isClick);
                super.submitUnlock(a, b, scene, isClick, callback);
            }
        };
        AdManager.instance = new AdManager() {
            @Override
            public ATRewardVideoAd.Listener listen(ATRewardVideoAd ad, RewardVideoListener listener, ATRewardVideoAd.Listener next) {
                ATRewardVideoAd.Listener sdk = super.listen(ad, listener, next);
                // clicks is still empty only while the first ad is listened to, because its submit
                // is recorded afterwards.
                if (clicks.isEmpty()) {
                    sdk.onClicked(); // the user taps the first ad only
                }
                return sdk;
            }
        };
        DetailsBaseActivity a = loaded("1");
        AppConfig config = StringManager.getInstance().getConfig();
        Deblocking deblocking = config.getDeblocking();
        // The footer of the chapters sheet leads to the super-user dialog.
        tapChapterRow(a, -1);
        await(() -> ShadowDialog.getLatestDialog() instanceof SuperUserDialog);
        SuperUserDialog dialog = (SuperUserDialog) ShadowDialog.getLatestDialog();
        VideoView video = (VideoView) ((ViewGroup) dialog.findViewById(R.id.video_player)).getChildAt(0);
        assertEquals("android.resource://com.dradevik.aquatic/2131558400", shadowOf(video).getVideoURIString());
        // The fourth comma-separated sub tab fills the fourth tab label.
        assertEquals(deblocking.getSub_tab().split(",")[3], text(view(dialog, R.id.super_sub_tab4_2)));
        assertEquals("ID：" + ApiConfig.getInstance().getUserId(), text(view(dialog, R.id.super_userid_2)));
        assertEquals(String.format(deblocking.getDeblocking_submit(), "0", "3"), text(view(dialog, R.id.super_deblocking_submit)));
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.super_dialog_close).getVisibility());
        // The close button stays invisible until 3 seconds have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.super_dialog_close).getVisibility());

        assertEquals(a.getString(R.string.super_watch_ad), text((TextView) ((ViewGroup) dialog.findViewById(R.id.el_init)).getChildAt(0)));
        dialog.findViewById(R.id.el_init).performClick();
        // Watching one ad moves the progress to 1 out of 3 and records a single submit, marked as
        // clicked.
        await(() -> text(view(dialog, R.id.super_deblocking_submit)).equals(String.format(deblocking.getDeblocking_submit(), "1", "3")));
        assertEquals(Collections.singletonList("1"), clicks);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.root_dialog_view_2).getVisibility());
        // Each tap on the set button runs another ad; the third finished ad closes the dialog with
        // the success toast, and only the first submit was marked as clicked.
        dialog.findViewById(R.id.super_set5).performClick();
        await(() -> text(view(dialog, R.id.super_deblocking_submit)).contains("2"));
        dialog.findViewById(R.id.super_set5).performClick();
        await(() -> !dialog.isShowing());
        assertEquals(Arrays.asList("1", "0", "0"), clicks);
        assertEquals(config.getSuper_recive_success(), text(ShadowToast.getLatestToast().getView().findViewById(R.id.view_toast_text)));

        // Already super: the free unlock no longer applies, and confirming runs the reward again.
        SuperUserDialog again = new SuperUserDialog(a);
        again.show();
        again.findViewById(R.id.el_init).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof TipsDialog);
        TipsDialog invalid = (TipsDialog) ShadowDialog.getLatestDialog();
        assertEquals(config.getVip_free_invalid(), text(view(invalid, R.id.tips_message)));
        // The submit button falls back to the config's loading error text.
        assertEquals(config.getLoading_error(), text(view(again, R.id.super_deblocking_submit)));
        view(invalid, R.id.tips_confirm).performClick();
        await(() -> ShadowDialog.getLatestDialog() != invalid && ShadowDialog.getLatestDialog() instanceof TipsDialog);
    }

    @Test
    public void superUserDialogFollowsItsSettings() throws Exception {
        DetailsBaseActivity a = loaded("1");
        Deblocking deblocking = StringManager.getInstance().getConfig().getDeblocking();
        // With only three entries, the first tab label is left empty.
        deblocking.sub_tab = "a,b,c";
        // show_close "0" keeps the second close button hidden even after 10 seconds, and the bgm
        // URL replaces the bundled video.
        deblocking.show_close = "0";
        deblocking.bgm = "https://example.com/bgm.mp4";
        SuperUserDialog dialog = new SuperUserDialog(a);
        dialog.show();
        VideoView video = (VideoView) ((ViewGroup) dialog.findViewById(R.id.video_player)).getChildAt(0);
        assertEquals(deblocking.bgm, shadowOf(video).getVideoURIString());
        assertEquals("", text(view(dialog, R.id.super_sub_tab1_2)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.super_dialog_close_2).getVisibility());

        deblocking.show_close = "1";
        // show_close "1" with an empty display setting shows the close button at once.
        deblocking.show_close_display = "";
        SuperUserDialog shown = new SuperUserDialog(a);
        shown.show();
        assertEquals(View.VISIBLE, shown.findViewById(R.id.super_dialog_close_2).getVisibility());

        System.setProperty("aquatic.api", "http://127.0.0.1:1/");
        try {
            // A failed request during the reward puts the config's sync error text on the submit
            // button.
            shown.findViewById(R.id.el_init).performClick();
            await(() -> text(view(shown, R.id.super_deblocking_submit)).equals(StringManager.getInstance().getConfig().getSync_error()));
        } finally {
            System.setProperty("aquatic.api", server.baseUrl());
        }
        // The first close button still dismisses the dialog.
        shown.findViewById(R.id.super_dialog_close).performClick();
        assertFalse(shown.isShowing());
    }
}
