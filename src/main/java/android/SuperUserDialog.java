/*
 * Shows an unlock dialog over a background video, with texts taken from StringManager's config and
 * two panes: a first pane with an animated SuperUserView and a second pane showing progress. show
 * plays either the configured bgm path or a bundled raw video, then bindContent wires the clicks
 * and chooses a pane by unlock progress. A click on the view or the submit button loads or shows a
 * reward ad through AdManager. The ad's is_click value is submitted via
 * SuperUserManager.submitUnlock, and success leads to requestUnlock, which refreshes the status
 * and then calls refreshSubmitText. refreshSubmitText updates the count, or dismisses the dialog
 * once the user is a super user. A GIF handle is added to the window's decor view beside the
 * second pane's anchor and removed on dismiss, and PopupStateManager's showing flag follows
 * visibility.
 */
package android;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradevik.aquatic.R;
import com.dradevik.aquatic.cartoon.view.CustomAttributeTextView;
import com.dradevik.aquatic.cartoon.view.SuperUserView;
import com.dradevik.aquatic.index.entity.Deblocking;
import com.dradevik.aquatic.mob.bean.PostConfig;

import pl.droidsonroids.gif.GifImageView;

public class SuperUserDialog extends BaseDialog {

    /**
     * Assigned in bindContent from el_init; it is null before show, which is why dismiss and
     * requestUnlock check it.
     */
    public SuperUserView superUserView;

    /**
     * Any handle from an earlier call is removed by id first, so repeated layout passes leave
     * exactly one GIF in the decor view.
     */
    private void addHandleView(View anchor) {
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        if (decorView.findViewById(R.id.super_user_handel)!=null){
            decorView.removeView(decorView.findViewById(R.id.super_user_handel));
        }

        GifImageView handleGif = new GifImageView(getContext());
        handleGif.setAdjustViewBounds(true);
        handleGif.setScaleType(ImageView.ScaleType.FIT_XY);
        handleGif.setImageResource(R.drawable.tcqr_vkek_hander);
        // The width is fixed at 53dp; the height wraps, and with adjustViewBounds on it keeps the
        // GIF's aspect ratio.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtil.getInstance().dp(53f), FrameLayout.LayoutParams.WRAP_CONTENT);
        handleGif.setId(R.id.super_user_handel);
        handleGif.setLayoutParams(layoutParams);
        decorView.addView(handleGif);

        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        // The x position is half the screen width plus 20dp. For example, with a 1080px screen and
        // dp(20f) returning 60, x is 600.
        handleGif.setX(DensityUtil.getInstance().getScreenWidth() / 2 + DensityUtil.getInstance().dp(20f));
        // Only the vertical position follows the anchor: its top in window coordinates plus 27dp.
        // For example, an anchor top of 900 with dp(27f) returning 81 puts the handle at 981.
        handleGif.setY(location[1] + DensityUtil.getInstance().dp(27f));
    }

    /**
     * Switches to the second pane and shows the loading label before asking for fresh status. The
     * submit label doubles as state for the super_set5 click handler: after an error it reads
     * loading_error, so the next click calls requestUnlock again.
     */
    private void requestUnlock() {
        findViewById(R.id.root_dialog_view_2).setVisibility(View.VISIBLE);
        findViewById(R.id.root_dialog_view).setVisibility(View.GONE);
        if (superUserView != null) {
            superUserView.stopAnimation();
        }

        alignHandleOnLayout();
        ((TextView)findViewById(R.id.super_deblocking_submit)).setText(StringManager.getInstance().getConfig().getLoading());
        SuperUserManager.getInstance().refreshUnlockStatus(new RequestCallback() {

            @Override
            public void onError(int code, String msg) {
                ((TextView)findViewById(R.id.super_deblocking_submit)).setText(StringManager.getInstance().getConfig().getLoading_error());
                Toast.makeText(getContext(), "code:"+code+",msg:"+msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object obj) {
                onUnlockSuccess(SuperUserDialog.this);
            }
        });
    }

    private void removeHandleView() {
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        if (decorView.findViewById(R.id.super_user_handel)!=null){
            decorView.removeView(decorView.findViewById(R.id.super_user_handel));
        }
    }

    /**
     * If an ad is already ready, it is shown and the method returns without subscribing, so the
     * submit flow below runs only for ads loaded by this call. The callback acts only when the
     * returned config has a non-empty is_click, which is passed on to submitUnlock.
     */
    private void requestRewardUnlock() {
        if (AdManager.getInstance().isAdReady()) {
            AdManager.getInstance().showAd();
            return;
        }
        AdManager.getInstance().loadAd(AdConstants.AD_TYPE_REWARD, AdConstants.SUPER_UNLOCK_SCENE, 1, null).subscribe(new ValueAction<PostConfig>() {
            @Override
            public void call(PostConfig postConfig) {
                if (postConfig != null && !TextUtils.isEmpty(postConfig.getIs_click())) {
                    findViewById(R.id.root_dialog_view_2).setVisibility(View.VISIBLE);
                    findViewById(R.id.root_dialog_view).setVisibility(View.GONE);
                    if (getUserView(SuperUserDialog.this) != null) {
                        getUserView(SuperUserDialog.this).stopAnimation();
                    }
                    realignHandle(SuperUserDialog.this);
                    ((TextView)findViewById(R.id.super_deblocking_submit)).setText(StringManager.getInstance().getConfig().getLoading());
                    SuperUserManager.getInstance().submitUnlock(null, null, AdConstants.SUPER_UNLOCK_SCENE, postConfig.getIs_click(), new RequestCallback() {

                        @Override
                        public void onError(int code, String msg) {
                            // Code 4100 shows loading_error and a TipsDialog whose confirm starts
                            // another reward ad. Any other code leaves the label at sync_error,
                            // which the super_set5 handler treats as neither loading nor
                            // loading_error, so the next click also starts a new reward ad.
                            if (4100 == code) {
                                ((TextView)findViewById(R.id.super_deblocking_submit)).setText(StringManager.getInstance().getConfig().getLoading_error());
                                TipsDialog dialog = new TipsDialog(SuperUserDialog.this.getContext());
                                dialog.setMessage(StringManager.getInstance().getConfig().getVip_free_invalid());
                                dialog.setOnConfirmListener(new TipsDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        retryReward(SuperUserDialog.this);
                                    }
                                });
                                dialog.show();
                            } else {
                                ((TextView)findViewById(R.id.super_deblocking_submit)).setText(StringManager.getInstance().getConfig().getSync_error());
                                Toast.makeText(getContext(), "code:" + code + ",msg:" + msg, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onSuccess(Object obj) {
                            // Success does not update the label directly; it re-runs requestUnlock
                            // so the count comes from freshly fetched status.
                            retryUnlock(SuperUserDialog.this);
                        }
                    });
                }
            }
        });
    }

    /**
     * A zero or negative delay shows both close views at once. Otherwise they stay invisible and
     * are revealed after delaySeconds*1000 ms, for example 2.5 gives 2500 ms. RuntimeExceptions
     * are printed and swallowed, so failures leave the buttons as they were.
     */
    private void scheduleCloseButton(double delaySeconds) {
        try {
            final View closeView = findViewById(R.id.super_dialog_close);
            final View closeView2 = findViewById(R.id.super_dialog_close_2);
            if (delaySeconds <= 0) {
                closeView.setVisibility(View.VISIBLE);
                closeView2.setVisibility(View.VISIBLE);
            } else {
                closeView.setVisibility(View.INVISIBLE);
                closeView2.setVisibility(View.INVISIBLE);

                try {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.super_dialog_close).setVisibility(View.VISIBLE);
                            findViewById(R.id.super_dialog_close_2).setVisibility(View.VISIBLE);
                        }
                    }, (long) (delaySeconds * 1000));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the configured sub-tab text on commas without trimming, so "A,B,C,D" gives four
     * entries and "A, B" gives "A" and " B". It returns null when the text is empty or the split
     * throws.
     */
    private String[] splitSubTabs(Deblocking deblocking) {
        try {
            if (!TextUtils.isEmpty(deblocking.getSub_tab())) {
                return deblocking.getSub_tab().split(",");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The handle and the animation are stopped before the window goes away, and the showing flag
     * is cleared only after super.dismiss.
     */
    @Override
    public void dismiss() {
        removeHandleView();
        if (superUserView != null) {
            superUserView.stopAnimation();
        }

        super.dismiss();
        PopupStateManager.getInstance().setShowing(false);
    }

    /**
     * Both video paths call super.show and refreshSubmitText before bindContent runs. If the user
     * is already a super user, the dialog dismisses inside that first refresh, and bindContent
     * still runs afterwards.
     */
    @Override
    public void show() {
        final Deblocking deblocking = StringManager.getInstance().getConfig().getDeblocking();
        if (deblocking != null) {
            if (!TextUtils.isEmpty(deblocking.getBgm())){
                showWithVideo(deblocking.getBgm());
            }else{
                showWithDefaultVideo();
            }
        } else {
            showWithDefaultVideo();
        }

        bindContent();
    }

    @Override
    public void onRelease() {

    }

    /**
     * Sizes both status bar spacers to the system status bar height, wires clicks, fills the texts
     * from the deblocking config, picks the visible pane, and finally refreshes the submit label.
     */
    private void bindContent() {
        findViewById(R.id.super_status_bar).getLayoutParams().height = DensityUtil.getInstance().getStatusBarHeight(getContext());
        findViewById(R.id.super_status_bar2).getLayoutParams().height = DensityUtil.getInstance().getStatusBarHeight(getContext());

        TextView appName = findViewById(R.id.tv_app_name);
        appName.setText(AppNameProvider.getInstance().getAppName());

        // One listener instance serves every clickable view and dispatches by view id.
        class ClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.el_init:
                        retryReward(SuperUserDialog.this);
                        break;
                    case R.id.super_set5:
                        // The current submit label is used as request state: loading_error retries
                        // requestUnlock, the loading text ignores the click, and any other text
                        // starts a new reward ad.
                        final String label = ((TextView)findViewById(R.id.super_deblocking_submit)).getText().toString();
                        if (StringManager.getInstance().getConfig().getLoading_error().equals(label)) {
                            retryUnlock(SuperUserDialog.this);
                        } else {
                            // Ignore clicks while a request is still loading.
                            if (StringManager.getInstance().getConfig().getLoading().equals(label)) {

                            } else {
                                retryReward(SuperUserDialog.this);
                            }
                        }
                        break;
                    case R.id.super_dialog_close:
                    case R.id.super_dialog_close_2:
                        SuperUserDialog.this.dismiss();
                        break;
                    default:

                        break;
                }
            }
        }

        final ClickListener clickListener = new ClickListener();

        superUserView = findViewById(R.id.el_init);
        superUserView.setOnClickListener(clickListener);

        findViewById(R.id.super_set5).setOnClickListener(clickListener);

        final Deblocking deblocking = StringManager.getInstance().getConfig().getDeblocking();
        if (deblocking != null) {

            String[] subTabs = splitSubTabs(deblocking);
            // Fewer than four parts leaves the layout's own sub-tab texts, and parts beyond the
            // fourth are ignored.
            if (subTabs != null && subTabs.length >= 4) {
                ((TextView)findViewById(R.id.super_sub_tab1_2)).setText(subTabs[0]);
                ((TextView)findViewById(R.id.super_sub_tab2_2)).setText(subTabs[1]);
                ((TextView)findViewById(R.id.super_sub_tab3_2)).setText(subTabs[2]);
                ((TextView)findViewById(R.id.super_sub_tab4_2)).setText(subTabs[3]);
            }

            ((TextView)findViewById(R.id.super_tips_2)).setText(StringManager.getInstance().formatText(deblocking.getTips()));
            ((TextView)findViewById(R.id.super_deblocking_tips)).setText(StringManager.getInstance().formatText(deblocking.getDeblocking_tips()));
            ((TextView)findViewById(R.id.super_deblocking_submit)).setText(StringManager.getInstance().formatText(deblocking.getDeblocking_submit()));

            ImageView avatar = findViewById(R.id.super_avatar_2);
            final TextView nickName = findViewById(R.id.super_nickname_2);
            nickName.setText("游客");
            final TextView userId = findViewById(R.id.super_userid_2);
            userId.setText("ID：" + SuperUserManager.getInstance().getUserId());
            ImageLoader.getInstance().load(avatar, SuperUserManager.getInstance().getAvatar());

            final View closeView = findViewById(R.id.super_dialog_close);
            final View closeView2 = findViewById(R.id.super_dialog_close_2);

            // The close buttons get a listener only when show_close is "1". show_close_display is
            // a delay in seconds, parsed as a double. Otherwise both stay invisible with no
            // listener set here.
            if ("1".equals(deblocking.getShow_close())) {
                if (!TextUtils.isEmpty(deblocking.getShow_close_display())) {
                    scheduleCloseButton(StringManager.getInstance().parseDouble(deblocking.getShow_close_display()));
                } else {
                    closeView.setVisibility(View.VISIBLE);
                    closeView2.setVisibility(View.VISIBLE);
                }

                closeView.setOnClickListener(clickListener);
                closeView2.setOnClickListener(clickListener);
            } else {
                closeView.setVisibility(View.INVISIBLE);
                closeView2.setVisibility(View.INVISIBLE);
            }

            CustomAttributeTextView tvTips = findViewById(R.id.tv_tips);
            tvTips.setText(deblocking.getText_attribute());
        }

        final View firstPane = findViewById(R.id.root_dialog_view);
        final View secondPane = findViewById(R.id.root_dialog_view_2);

        // Progress above zero means unlocking has started, so the second pane shows and the
        // animation stops. Zero shows the animated first pane.
        if (StringManager.getInstance().parseInt(SuperUserManager.getInstance().getUnlockProgress()) > 0) {
            firstPane.setVisibility(View.INVISIBLE);
            secondPane.setVisibility(View.VISIBLE);
            superUserView.stopAnimation();
        } else {
            superUserView.startAnimation();
            firstPane.setVisibility(View.VISIBLE);
            secondPane.setVisibility(View.INVISIBLE);
        }

        // Runs last, so the progress-formatted label replaces the plain deblocking_submit text set
        // above.
        refreshSubmitText();
    }

    /**
     * When the user is already a super user, this shows a success toast and closes the dialog.
     * Otherwise deblocking_submit is used as a format template fed progress and target, for
     * example "%s/%s" with "2" and "5" gives "2/5". Without a deblocking config, super_unlocker
     * receives the remaining count, for example target 5 and progress 2 give 3.
     */
    private void refreshSubmitText() {
        if (SuperUserManager.getInstance().isSuperUser()) {
            ToastUtil.showToast(StringManager.getInstance().getConfig().getSuper_recive_success());
            SuperUserDialog.this.dismiss();
        } else {
            final Deblocking deblocking = StringManager.getInstance().getConfig().getDeblocking();
            if (deblocking != null) {
                ((TextView)findViewById(R.id.super_deblocking_submit)).setText(String.format(deblocking.getDeblocking_submit(), SuperUserManager.getInstance().getUnlockProgress(), SuperUserManager.getInstance().getUnlockTarget()));
            } else {
                final int target = StringManager.getInstance().parseInt(SuperUserManager.getInstance().getUnlockTarget());
                final int progress = StringManager.getInstance().parseInt(SuperUserManager.getInstance().getUnlockProgress());
                final String submitText = String.format(StringManager.getInstance().getConfig().getSuper_unlocker(), target - progress);

                ((TextView)findViewById(R.id.super_deblocking_submit)).setText(submitText);
            }

            alignHandleOnLayout();
        }
    }

    /**
     * These static helpers forward to private instance members; the anonymous callbacks and the
     * local ClickListener call them with SuperUserDialog.this.
     */
    public static void retryReward(SuperUserDialog superUserDialog) {
        superUserDialog.requestRewardUnlock();
    }

    public static void onUnlockSuccess(SuperUserDialog superUserDialog) {
        superUserDialog.refreshSubmitText();
    }

    public static void retryUnlock(SuperUserDialog superUserDialog) {
        superUserDialog.requestUnlock();
    }

    public static void realignHandle(SuperUserDialog superUserDialog) {
        superUserDialog.alignHandleOnLayout();
    }

    public static SuperUserView getUserView(SuperUserDialog superUserDialog) {
        return superUserDialog.superUserView;
    }

    /**
     * Waits for the next global layout of the visible pane, and each listener removes itself after
     * one call. With the first pane visible, no handle is added. With the second pane visible, the
     * handle is attached to super_handel_2 only after layout, so getLocationInWindow returns
     * laid-out coordinates.
     */
    private void alignHandleOnLayout() {
        if (findViewById(R.id.root_dialog_view).getVisibility() == View.VISIBLE) {
            findViewById(R.id.root_dialog_view).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    SuperUserDialog.this.findViewById(R.id.root_dialog_view).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            findViewById(R.id.root_dialog_view_2).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    SuperUserDialog.this.findViewById(R.id.root_dialog_view_2).getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    attachHandle(SuperUserDialog.this, SuperUserDialog.this.findViewById(R.id.super_handel_2));
                }
            });
        }
    }

    public static void attachHandle(SuperUserDialog superUserDialog, View anchor) {
        superUserDialog.addHandleView(anchor);
    }

    /**
     * Back presses and outside touches do not close the dialog, so within this class it closes
     * only through the close buttons or refreshSubmitText. The content view is set before
     * initViews so the views exist when that runs.
     */
    public SuperUserDialog(Context context) {
        super(context);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.dialog_super3);
        initViews();
    }

    /**
     * super.show runs first so the window and its views exist before playback. The bundled video
     * URI is built from the package name and the raw resource id. A playback failure is printed
     * and swallowed, and refreshSubmitText runs in finally either way.
     */
    private void showWithDefaultVideo() {
        super.show();
        PopupStateManager.getInstance().setShowing(true);
        try {
            playVideo(findViewById(R.id.video_player), "android.resource://" + getContext().getPackageName() + "/" + R.raw.super_video);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            refreshSubmitText();
        }
    }

    /**
     * Same sequence as showWithDefaultVideo, but plays the given path; show passes the configured
     * bgm value here.
     */
    public void showWithVideo(String videoPath) {
        super.show();
        PopupStateManager.getInstance().setShowing(true);
        try {
            playVideo(findViewById(R.id.video_player), videoPath);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            refreshSubmitText();
        }
    }

}
