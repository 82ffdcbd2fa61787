/*
 * Abstract LinearLayout base for cartoon list sections. Subclasses supply a layout through
 * getLayoutId() and fill the shared adapter, presenter, page and type fields. The callback methods
 * are empty defaults, so a subclass overrides only the ones it needs. openRecommends sends the
 * current type to the recommends screen, and detaching from the window releases the presenter.
 */
package com.dradevik.aquatic.cartoon.view;

import android.ActivityRouter;
import android.BaseContract;
import android.CartoonContract;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradevik.aquatic.cartoon.activity.RecommendsBaseActivity;
import com.dradevik.aquatic.cartoon.bean.CartoonData;
import com.dradevik.aquatic.cartoon.bean.CartoonItem;

import java.util.List;

public abstract class BaseCartoonView<A extends BaseQuickAdapter, P extends BaseContract.Presenter> extends LinearLayout
        implements CartoonContract.Callback {

    public A adapter;
    public P presenter;
    /**
     * Starts at 1, and this class never changes it, so any paging is up to subclasses.
     */
    public int page = 1;
    /**
     * Subclasses set this, as CartoonsHorizontal.setBooks does. openRecommends sends it as the
     * "type" extra, so it is null if that method runs before a subclass sets it.
     */
    public String type;

    public BaseCartoonView(Context context) {
        this(context, null);
    }

    public BaseCartoonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCartoonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs inside the super constructor chain, before subclass field initializers. So
        // getLayoutId() must return a constant and must not read subclass instance fields.
        inflate(context, getLayoutId(), this);
    }

    public void openRecommends(String title){
        // Extras are passed as alternating key/value pairs: "type" maps to type and "title" maps
        // to title.
        ActivityRouter.startActivity(RecommendsBaseActivity.class.getCanonicalName(),"type",type,"title",title);
    }

    public abstract int getLayoutId();

    @Override
    public void showCartoons(List<CartoonItem> list) {
    }

    @Override
    public void showIndex(CartoonData data) {
    }

    public void setChanged(String result) {
    }

    @Override
    public void showCount(String countStr) {
    }

    public void reset() {
    }

    @Override
    public void showError(int code, String msg) {
    }

    @Override
    public void showLoading() {
    }

    /**
     * When this view leaves its window, the presenter is detached once and then cleared, so a
     * later detach does not call detachView() again.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
