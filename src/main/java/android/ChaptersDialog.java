/*
 * Bottom sheet listing a book's chapters in a vertical RecyclerView, three quarters of the screen
 * tall, with a footer for more chapters. Callers fill it through setChapters and setCoverImage and
 * register a ChaptersDialogListener. Tapping a chapter or any part of the footer first dismisses
 * the sheet, then calls onChapterClick or onMoreClick; with no listener, taps only dismiss.
 */
package android;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradevik.aquatic.R;
import com.dradevik.aquatic.cartoon.adapter.CartoonChaptersDialogAdapter;
import com.dradevik.aquatic.cartoon.bean.Chapter;
import com.dradevik.aquatic.model.AppLinerLayoutManager;

import java.util.List;

public class ChaptersDialog extends BottomSheetDialog {
    public final CartoonChaptersDialogAdapter adapter;
    public final View footerView;

    /**
     * The cover is set first so it is already in place when setNewData rebinds the rows.
     */
    public void setChapters(List<Chapter> chapters, String bookCover) {
        if (adapter != null) {
            adapter.setBookCover(bookCover);
            adapter.setNewData(chapters);
        }
    }

    public void setCoverImage(String coverUrl) {
        if (footerView != null) {
            ImageView imageView = footerView.findViewById(R.id.dialog_cover);
            // setOutlineProvider exists only from API 21, so older devices show the cover without
            // this outline.
            if (Build.VERSION.SDK_INT >= 21) {
                imageView.setOutlineProvider(new RoundOutlineProvider(DensityUtil.getInstance().dp(3.0f)));
            }
            ImageLoader.getInstance().load(imageView, coverUrl);
        }
    }

    public ChaptersDialog(@NonNull Context context) {
        super(context, R.style.ButtomAnimationStyle);
        setContentView(R.layout.dialog_chapters);
        View rootView = findViewById(R.id.root_layout);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // Divides before multiplying, so the height is truncated: a 1920 px screen gives 480 * 3 =
        // 1440, and a 1922 px screen also gives 1440.
        layoutParams.height = DensityUtil.getInstance().getScreenHeight() / 4 * 3;

        RecyclerView recyclerView = findViewById(R.id.dialog_chapters);
        AppLinerLayoutManager layoutManager = new AppLinerLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CartoonChaptersDialogAdapter(null, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every item tap closes the sheet; onChapterClick fires only when the tapped view
                // carries a Chapter as its tag, and position is passed through unchanged.
                dismiss();
                if (listener != null && view.getTag() != null) {
                    if (view.getTag() instanceof Chapter) {
                        Chapter chapter = (Chapter) view.getTag();
                        listener.onChapterClick(chapter, position);
                    }
                }
            }
        });

        footerView = View.inflate(recyclerView.getContext(), R.layout.view_footer_more_chapter, null);
        adapter.addFooterView(footerView);
        recyclerView.setAdapter(adapter);

        TextView moreChapterButton = footerView.findViewById(R.id.btn_more_chapters);
        moreChapterButton.setText(StringManager.getInstance().getConfig().getUnlocker_more_chapter());
        // The local name shadows the listener field, hence the qualified
        // ChaptersDialog.this.listener; it is read at click time, so a listener set later still
        // gets the call.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (ChaptersDialog.this.listener != null) {
                    ChaptersDialog.this.listener.onMoreClick();
                }
            }
        };

        // The same handler sits on the footer root, the inner container and the button, so a tap
        // anywhere on the footer means more chapters.
        footerView.findViewById(R.id.root_more).setOnClickListener(listener);
        moreChapterButton.setOnClickListener(listener);
        footerView.setOnClickListener(listener);
    }

    public interface ChaptersDialogListener {
        void onMoreClick();

        void onChapterClick(Chapter chapter, int position);
    }

    public ChaptersDialogListener listener;

    public void setListener(ChaptersDialogListener chaptersDialogListener) {
        this.listener = chaptersDialogListener;
    }
}
