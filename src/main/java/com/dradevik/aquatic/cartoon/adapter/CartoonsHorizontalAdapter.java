package com.dradevik.aquatic.cartoon.adapter;

import android.CoverAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradevik.aquatic.R;
import com.dradevik.aquatic.cartoon.bean.CartoonItem;

import java.util.List;

/**
 * The books of a home row: cover and title; each row view's tag is its CartoonItem.
 */
public class CartoonsHorizontalAdapter extends BaseQuickAdapter<CartoonItem, BaseViewHolder> {

    public CartoonsHorizontalAdapter(List<CartoonItem> data) {
        super(R.layout.item_cover, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartoonItem item) {
        CoverAdapter.bind(helper, item);
    }
}
