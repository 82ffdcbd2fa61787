package com.dradevik.aquatic.cartoon.adapter;

import android.ImageLoader;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradevik.aquatic.R;
import com.dradevik.aquatic.cartoon.bean.Chapter;

import java.util.List;

/**
 * Rows of the chapters sheet: the book's cover, the chapter's name and a lock mark when it is not
 * free. Each row's tag is its Chapter.
 */
public class CartoonChaptersDialogAdapter extends BaseQuickAdapter<Chapter, BaseViewHolder> {
    public String bookCover;

    public CartoonChaptersDialogAdapter(List<Chapter> data, String cover) {
        super(R.layout.item_dialog_chapter, data);
        bookCover = cover;
    }

    public void setBookCover(String cover) {
        bookCover = cover;
    }

    @Override
    protected void convert(BaseViewHolder helper, Chapter item) {
        helper.itemView.setTag(item);
        helper.setText(R.id.chapter_name, item.getChapter_name());
        helper.getView(R.id.chapter_lock).setVisibility("1".equals(item.getFree()) ? View.GONE : View.VISIBLE);
        ImageLoader.getInstance().load(helper.getView(R.id.chapter_cover), bookCover);
    }
}
