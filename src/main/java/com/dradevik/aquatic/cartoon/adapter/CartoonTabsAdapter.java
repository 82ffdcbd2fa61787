/*
 * Binds each category tab to an item_tab row. The row view carries its ClassTab as tag, and the
 * title is shown after StringManager's translate.
 */
package com.dradevik.aquatic.cartoon.adapter;

import android.StringManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradevik.aquatic.R;
import com.dradevik.aquatic.cartoon.bean.ClassTab;

import java.util.List;

/**
 * The category tabs of the home header; each tab view's tag is its ClassTab.
 */
public class CartoonTabsAdapter extends BaseQuickAdapter<ClassTab, BaseViewHolder> {

    public CartoonTabsAdapter(List<ClassTab> data) {
        super(R.layout.item_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassTab item) {
        // The tag is set on every bind because rows are recycled, and a reused view would
        // otherwise keep the previous tab.
        helper.itemView.setTag(item);
        helper.setText(R.id.item_title, StringManager.getInstance().translate(item.getTitle()));
    }
}
