/*
 * Runs the book details screen with two presenters: one for the book and its chapters, and one for
 * unlocking and the price. Both are attached in onCreate and detached in onDestroy. The details
 * answer is stored, and the chapters sheet can only open once it exists. A free chapter loads at
 * once; a locked one goes through the tips dialog, the deblocking dialog and an unlock request,
 * and success of that request loads the chapter. Errors from every path land in the one error text
 * view. Showing a chapter replaces the images already in the column.
 */
package com.dradevik.aquatic.cartoon.activity;

import android.CartoonContract;
import android.CartoonDetailPresenter;
import android.ChapterUnlockContract;
import android.ChapterUnlockPresenter;
import android.ChaptersDialog;
import android.DeblockingDialog;
import android.DeblockingTipsDialog;
import android.ImageLoader;
import android.RequestCallback;
import android.StringManager;
import android.SuperUserDialog;
import android.SuperUserManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradevik.aquatic.R;
import com.dradevik.aquatic.cartoon.bean.CartoonDetails;
import com.dradevik.aquatic.cartoon.bean.Chapter;
import com.dradevik.aquatic.cartoon.bean.ChapterImage;
import com.dradevik.aquatic.cartoon.bean.ChapterInfo;
import com.dradevik.aquatic.user.entity.UserInfo;

/**
 * The book details screen (extras "id" and "cover"): the book, like, follow, price, the chapters
 * sheet and the opened chapter's images in a column.
 */
public class DetailsBaseActivity extends AppCompatActivity implements CartoonContract.View,
        ChapterUnlockContract.View, ChaptersDialog.ChaptersDialogListener {
    /**
     * Taken from the "id" extra and passed to every presenter call for this book.
     */
    public String bookId;
    /**
     * Taken from the "cover" extra. It may be empty, in which case showDetails fills it from the
     * details.
     */
    public String cover;
    /**
     * Null until showDetails runs; openChapters does nothing while it is null.
     */
    public CartoonDetails details;
    /**
     * The like count parsed from the details' up_num, or 0 when that is not a number. likeSuccess
     * adds one to it locally.
     */
    public int likes;
    public CartoonDetailPresenter presenter;
    public ChapterUnlockPresenter unlockPresenter;
    public ChaptersDialog chaptersDialog;
    public ImageView coverView;
    public TextView titleView, introView, likeView, followView, priceView, errorView;
    public LinearLayout imagesView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        bookId = getIntent().getStringExtra("id");
        cover = getIntent().getStringExtra("cover");
        coverView = findViewById(R.id.details_cover);
        titleView = findViewById(R.id.details_title);
        introView = findViewById(R.id.details_intro);
        likeView = findViewById(R.id.details_like);
        followView = findViewById(R.id.details_follow);
        priceView = findViewById(R.id.details_price);
        errorView = findViewById(R.id.details_error);
        imagesView = findViewById(R.id.details_images);
        // The cover from the extras is loaded at once, before any details arrive.
        ImageLoader.getInstance().load(coverView, cover);
        presenter = new CartoonDetailPresenter();
        presenter.attachView(this);
        unlockPresenter = new ChapterUnlockPresenter();
        unlockPresenter.attachView(this);
        // One listener serves three views. Like and follow are matched by identity, and any other
        // view, which is the chapters button, opens the sheet.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == likeView) {
                    presenter.likeBook(bookId);
                } else if (v == followView) {
                    presenter.followBook(bookId);
                } else {
                    openChapters();
                }
            }
        };
        likeView.setOnClickListener(listener);
        followView.setOnClickListener(listener);
        findViewById(R.id.details_chapters).setOnClickListener(listener);
        // Both requests start here, each through its own presenter, with no ordering between their
        // answers in this code.
        presenter.loadDetails(bookId);
        unlockPresenter.loadPrice(bookId);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        unlockPresenter.detachView();
        super.onDestroy();
    }

    public void openChapters() {
        // Before the details arrive there are no chapters to list, so the tap is ignored.
        if (details == null) {
            return;
        }
        // A new dialog is built on every open and replaces the previous reference.
        chaptersDialog = new ChaptersDialog(this);
        chaptersDialog.setChapters(details.getChapters(), cover);
        chaptersDialog.setCoverImage(cover);
        chaptersDialog.setListener(this);
        chaptersDialog.show();
    }

    @Override
    public void onChapterClick(Chapter chapter, int position) {
        // A chapter is free only when its free value is the text "1". Any other value, null
        // included, is treated as locked.
        if ("1".equals(chapter.getFree())) {
            presenter.loadChapters(bookId, chapter.getId(), position);
        } else {
            openLockedChapter(chapter);
        }
    }

    /**
     * The tips dialog, then the deblocking dialog; once the book is unlocked, the user is asked
     * again and the chapter opens.
     */
    public void openLockedChapter(final Chapter chapter) {
        DeblockingTipsDialog tipsDialog = new DeblockingTipsDialog(this);
        tipsDialog.setListener(new DeblockingTipsDialog.TipsDialogListener() {
            @Override
            public void onSubmit() {
                DeblockingDialog deblockingDialog = new DeblockingDialog(DetailsBaseActivity.this);
                deblockingDialog.setListener(new DeblockingDialog.DeblockingListener() {
                    @Override
                    public void onUnlocked() {
                        // The unlock request names this chapter. Its success arrives in
                        // showUnlockSuccess, which loads the chapter by id.
                        unlockPresenter.requestUnlock(chapter.getId());
                    }
                });
                deblockingDialog.show();
                // bind runs after show. details is not null here, because this path starts from
                // the chapters sheet, which opens only after details are set.
                deblockingDialog.bind(bookId, details.getTitle(), cover);
            }
        });
        tipsDialog.show();
    }

    @Override
    public void onMoreClick() {
        openSuperUser();
    }

    /**
     * The super-user dialog, once the backend told the user's progress.
     */
    public void openSuperUser() {
        // The dialog opens only after the status refresh succeeds. By then SuperUserManager has
        // stored the fresh progress and target before this callback runs. On error the message is
        // shown instead of the dialog.
        SuperUserManager.getInstance().refreshUnlockStatus(new RequestCallback() {
            @Override
            public void onError(int code, String msg) {
                errorView.setText(msg);
            }

            @Override
            public void onSuccess(Object result) {
                new SuperUserDialog(DetailsBaseActivity.this).show();
            }
        });
    }

    @Override
    public void requst(String tag) {
        // Clears any earlier error text.
        errorView.setText("");
    }

    @Override
    public void showError(int code, String msg) {
        errorView.setText(msg);
    }

    @Override
    public void showDetails(CartoonDetails details) {
        this.details = details;
        // Only when no cover came in the extras is the details' cover loaded. It is then kept in
        // cover for the chapters sheet and the deblocking dialog.
        if (TextUtils.isEmpty(cover)) {
            ImageLoader.getInstance().load(coverView, cover = details.getCover());
        }
        titleView.setText(details.getTitle());
        introView.setText(details.getIntro());
        // parseInt trims the text and falls back to 0; for example " 12 " gives 12 and "abc" gives
        // 0.
        likes = StringManager.getInstance().parseInt(details.getUp_num());
        likeView.setText(String.valueOf(likes));
        // A follow value of "1" means the book is already followed.
        followView.setText("1".equals(details.getFollow()) ? R.string.details_followed : R.string.details_follow);
    }

    @Override
    public void showChapters(ChapterInfo info, String chapterId, int sort) {
        // Earlier images are removed, so the column holds one chapter at a time.
        imagesView.removeAllViews();
        for (ChapterImage image : info.getList()) {
            ImageView imageView = new ImageView(this);
            // With match-parent width and wrap-content height, adjusting the view bounds lets each
            // image keep its aspect ratio at full width.
            imageView.setAdjustViewBounds(true);
            imagesView.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageLoader.getInstance().load(imageView, image.getImg_path());
        }
    }

    @Override
    public void showErrorView(int code, String msg, String bookId, String chapterId) {
        // Code -2 with an empty message shows the no-chapters text. For example, code -2 with ""
        // shows details_no_chapters, while code -2 with a message shows that message.
        if (code == -2 && TextUtils.isEmpty(msg)) {
            errorView.setText(R.string.details_no_chapters);
        } else {
            errorView.setText(msg);
        }
    }

    @Override
    public void showErrorView(int code, String msg, String tag) {
        errorView.setText(msg);
    }

    @Override
    public void likeSuccess() {
        // The count rises locally by one without reloading the details; for example, 12 becomes
        // 13.
        likeView.setText(String.valueOf(++likes));
    }

    @Override
    public void followSuccess() {
        followView.setText(R.string.details_followed);
    }

    @Override
    public void showLoading(String chapterId) {
    }

    @Override
    public void showError(String chapterId, int code, String msg) {
        errorView.setText(msg);
    }

    @Override
    public void showUnlockSuccess(String chapterId, UserInfo userInfo) {
        // The unlocked chapter is loaded by id, with 0 in place of the list position that a
        // chapter tap would pass.
        presenter.loadChapters(bookId, chapterId, 0);
    }

    @Override
    public void showPrice(Double price) {
        // String.valueOf of a Double prints its Java form: 9.9 shows as "9.9", 10 as "10.0", and a
        // null price as "null".
        priceView.setText(String.valueOf(price));
    }
}
