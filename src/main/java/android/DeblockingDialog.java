/*
 * Centered, non-cancelable dialog that unlocks a book in steps. bind stores the book id, fills in
 * the title and cover, and queries the unlock status; the reply either finishes the unlock (toast,
 * dismiss, onUnlocked) or shows progress on the unlock button. The button's text doubles as its
 * state: taps are ignored on the loading or wait text, the error text makes a tap re-query, and
 * any other text starts an ad-backed unlock attempt that ends in a fresh status query.
 */
package android;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradevik.aquatic.R;
import com.dradevik.aquatic.cartoon.bean.DeblockingStatus;
import com.dradevik.aquatic.mob.bean.PostConfig;

public class DeblockingDialog extends BaseDialog {
    /**
     * Read once when the class loads, so later config changes do not reach these three texts; the
     * click handler compares the button text against them to tell the dialog's state.
     */
    public static final String loadingText = StringManager.getInstance().getConfig().getRequst_load();
    public static final String waitText = StringManager.getInstance().getConfig().getRequst_wait();
    public static final String errorText = StringManager.getInstance().getConfig().getRequst_error2();

    public DeblockingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_dec_chapter);
        setPosition(Gravity.CENTER);
        StringManager.getInstance().setDialogWidth(this, DensityUtil.getInstance().dp(90.0f));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView titleView = findViewById(R.id.dialog_title);
        titleView.setText(StringManager.getInstance().getConfig().getSuper_unlock_title());

    }

    public interface DeblockingListener {
        void onUnlocked();
    }

    public DeblockingListener listener;
    public String bookId;

    public void setListener(DeblockingListener listener) {
        this.listener = listener;
    }

    public void bind(String bookId, String bookName, String cover) {
        this.bookId = bookId;
        requestDeblockStatus();

        // cover keeps a 112:153 aspect ratio
        int coverHeight = DensityUtil.getInstance().dp(112.0f) * 153 / 112;

        ImageView coverView = findViewById(R.id.dialog_book_cover);
        if (Build.VERSION.SDK_INT >= 21) {
            coverView.setOutlineProvider(new RoundOutlineProvider(DensityUtil.getInstance().dp(4)));
        }
        coverView.getLayoutParams().height = coverHeight;
        TextView bookTitle = findViewById(R.id.dialog_book_title);
        bookTitle.setText(bookName);
        ImageLoader.getInstance().load(coverView, cover);
    }

    private void requestDeblockStatus() {
        setUnlockText(loadingText);
        // onError updates the button even when the dialog is hidden, while onSuccess acts only
        // while it is showing.
        UserManager.getInstance().queryDeblockStatus(bookId, new RequestCallback() {
            @Override
            public void onError(int code, String msg) {
                setUnlockText(errorText);
            }

            @Override
            public void onSuccess(Object result) {
                if (isShowing()) {
                    if (result != null && result instanceof DeblockingStatus) {
                        DeblockingStatus status = (DeblockingStatus) result;
                        // A num code of "1" takes the unlocked path; the dialog is dismissed
                        // before onUnlocked, so the listener runs after it has closed.
                        if ("1".equals(status.getNumCode())) {
                            ToastUtil.showToastDefault(StringManager.getInstance().getConfig().getText_delock());
                            dismiss();
                            if (listener != null) listener.onUnlocked();
                        } else {
                            showProgress(status);
                        }
                    } else {
                        // A reply that is not a DeblockingStatus, null included, shows the error
                        // text, so the next tap retries the query.
                        setUnlockText(errorText);
                    }
                }
            }
        });
    }

    private void showProgress(DeblockingStatus status) {
        String text = StringManager.getInstance().getConfig().getSuper_unlock_submit();
        // The config text is a format pattern filled with getNum() and then getConfigNum(), in
        // that order.
        setUnlockText(String.format(text, status.getNum(), status.getConfigNum()));
    }

    /**
     * Success and error both query the status again, so the wait text is replaced by progress, the
     * error text, or the unlocked path.
     */
    private void startUnlock(boolean viewAd) {
        setUnlockText(waitText);
        UserManager.getInstance().unlockBook(bookId, new RequestCallback() {
            @Override
            public void onError(int code, String msg) {
                requestDeblockStatus();
            }

            @Override
            public void onSuccess(Object result) {
                requestDeblockStatus();
            }
        });
    }

    /**
     * Null or empty text is ignored and the previous text stays; text is parsed as HTML, so markup
     * in config strings is rendered.
     */
    public void setUnlockText(String text) {
        TextView tvUnlock = findViewById(R.id.dialog_book_unlock);
        if (!TextUtils.isEmpty(text)) {
            tvUnlock.setText(Html.fromHtml(text));
        }
    }

    @Override
    public void initViews() {
        if (Build.VERSION.SDK_INT >= 21) {
            findViewById(R.id.dialog_bg).setOutlineProvider(new RoundOutlineProvider(DensityUtil.getInstance().dp(10)));
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_close:
                        dismiss();
                        break;
                    case R.id.dialog_book_unlock: {
                        TextView tvUnlock = findViewById(R.id.dialog_book_unlock);
                        String text = tvUnlock.getText().toString();
                        // Taps are dropped while the loading or wait text is shown.
                        if (text.equals(loadingText) || text.equals(waitText)) {
                            return;
                        }
                        if (text.equals(errorText)) {
                            requestDeblockStatus();
                            return;
                        }
                        {
                            // A ready ad is shown and nothing more happens here; otherwise the ad
                            // config for the deblock button is fetched, and startUnlock runs only
                            // if that config has a non-empty ad code.
                            if (AdManager.getInstance().isAdReady()) {
                                AdManager.getInstance().showAd();
                            } else {
                                AdConfigRepository.getInstance().getPostConfig(AdPosition.DEBLOCK_PAGE, AdPosition.DEBLOCK_BUTTON, null)
                                        .subscribe(new ValueAction<PostConfig>() {
                                            @Override
                                            public void call(PostConfig postConfig) {
                                                if (postConfig != null && !TextUtils.isEmpty(postConfig.getAd_code())) {
                                                    startUnlock("1".equals(postConfig.getIs_click()));
                                                }
                                            }
                                        });
                            }
                        }
                    }
                    break;
                }
            }
        };
        findViewById(R.id.dialog_close).setOnClickListener(listener);
        findViewById(R.id.dialog_book_unlock).setOnClickListener(listener);
    }
}
