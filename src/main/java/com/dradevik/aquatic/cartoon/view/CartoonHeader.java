/*
 * Home page header that loads its own data. The constructor builds a cover-flow carousel and a
 * five-column grid of category tabs, then creates an IndexPresenter, attaches this view and calls
 * loadIndex. The presenter reports back through showLoading, showError and showIndex. showIndex
 * hides the loading view, shows the tip text if there is any, sends banners to the carousel and
 * types to the tab grid, and setClass then scrolls the carousel. The loading view's refresh calls
 * loadIndex again.
 */
package com.dradevik.aquatic.cartoon.view;

import android.CoverAdapter;
import android.IndexPresenter;
import android.IndexContract;
import android.ItemClickListener;
import android.ActivityRouter;
import android.DensityUtil;
import android.StringManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradevik.aquatic.R;
import com.dradevik.aquatic.cartoon.activity.CategoryBaseActivity;
import com.dradevik.aquatic.cartoon.activity.DetailsBaseActivity;
import com.dradevik.aquatic.cartoon.adapter.CartoonTabsAdapter;
import com.dradevik.aquatic.cartoon.bean.CartoonItem;
import com.dradevik.aquatic.cartoon.bean.ClassTab;
import com.dradevik.aquatic.cartoon.bean.IndexHeader;
import com.dradevik.aquatic.model.AppGridLayoutManager;
import com.dradevik.aquatic.widgets.LoadingView;

import java.util.List;

import recycler.coverflow.CoverFlowLayoutManger;
import recycler.coverflow.RecyclerCoverFlow;

public class CartoonHeader extends LinearLayout implements IndexContract.View {

    /**
     * Created at the end of the constructor. The refresh listener checks it for null before use.
     */
    public IndexPresenter presenter;

    public RecyclerCoverFlow coverFlow;
    public CoverAdapter itemAdapter;
    public CartoonTabsAdapter tabsAdapter;
    public LoadingView loadingView;

    public CartoonHeader(Context context) {
        this(context, null);
    }

    public CartoonHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartoonHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_cartoon_header, this);
        // The status spacer takes the status bar's height, so the content starts below it.
        findViewById(R.id.view_status).getLayoutParams().height = DensityUtil.getInstance().getStatusBarHeight(getContext());
        coverFlow = findViewById(R.id.view_recycler_view);
        CoverFlowLayoutManger layoutManager = new CoverFlowLayoutManger(false, true, true, 0.5f);
        coverFlow.setLayoutManager(layoutManager);
        itemAdapter = new CoverAdapter(getContext());
        itemAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position, long id) {
                // Views without a CartoonItem tag are ignored.
                if (v.getTag() != null && v.getTag() instanceof CartoonItem) {
                    CartoonItem item = (CartoonItem) v.getTag();
                    // A jump url takes priority over the id. With neither, the tap does nothing.
                    if (!TextUtils.isEmpty(item.getJump_url())) {
                        ActivityRouter.openUrl(item.getJump_url());
                        return;
                    }

                    if (!TextUtils.isEmpty(item.getId())){
                        Intent intent = new Intent(getContext(), DetailsBaseActivity.class);
                        // NEW_TASK lets the start work even when getContext() is not an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id",item.getId());
                        intent.putExtra("cover",item.getCover());
                        getContext().startActivity(intent);
                    }
                }
            }
        });
        coverFlow.setAdapter(itemAdapter);
        coverFlow.setOnItemSelectedListener(new CoverFlowLayoutManger.OnSelected() {
            @Override
            public void onItemSelected(int position) {
                if (itemAdapter != null && itemAdapter.getData() != null) {
                    int src = position % itemAdapter.getData().size();
                }
            }
        });
        RecyclerView tabRecyclerView = findViewById(R.id.view_tab_recycler);
        // Five tabs per row. For example, 12 tabs fill three rows of 5, 5 and 2.
        tabRecyclerView.setLayoutManager(new AppGridLayoutManager(getContext(), 5, RecyclerView.VERTICAL, false));
        // The grid starts empty, and setClass fills it when the index arrives.
        tabsAdapter = new CartoonTabsAdapter(null);
        tabsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only tab views tagged with a ClassTab open the category screen.
                if (view.getTag() != null && view.getTag() instanceof ClassTab) {
                    ClassTab item = (ClassTab) view.getTag();
                    Intent intent = new Intent(getContext(), CategoryBaseActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The category screen receives only the tab title.
                    intent.putExtra("title",item.getTitle());
                    getContext().startActivity(intent);
                }
            }
        });
        tabRecyclerView.setAdapter(tabsAdapter);
        loadingView = findViewById(R.id.status_data);
        loadingView.setOnRefreshListener(new LoadingView.RefreshListener() {
            @Override
            public void onRefresh() {
                if (presenter != null) {
                    presenter.loadIndex();
                }
            }
        });
        // Loading starts during construction, so every new header makes one index request with no
        // outside call.
        presenter = new IndexPresenter();
        presenter.attachView(this);
        presenter.loadIndex();
    }

    public void onResume() {

    }

    public void onPause() {

    }

    @Override
    public void showError(int code, String msg) {
        // The loading view becomes visible with the message, and its refresh listener lets the
        // user retry.
        if (loadingView != null) {
            loadingView.setVisibility(VISIBLE);
            loadingView.showErrorText(msg);
        }
    }

    @Override
    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showIndex(IndexHeader indexHeader) {
        // The loading view is hidden and its state cleared before the content is filled.
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
            loadingView.clearState();
        }
        TextView tips = findViewById(R.id.view_tips);
        // A null or empty message hides the tip row. The text is still translated and set in both
        // cases.
        tips.setVisibility(TextUtils.isEmpty(indexHeader.getMessage())?GONE:VISIBLE);
        tips.setText(StringManager.getInstance().translate(indexHeader.getMessage()));
        // Banners go to the carousel before types go to the grid. setClass then scrolls to
        // itemCount / 2, so it targets the new items. For example, 7 banners scroll to position 3.
        setData(indexHeader.getBanners());
        setClass(indexHeader.getType());
    }

    public void setClass(List<ClassTab> list) {
        if (tabsAdapter != null) {
            tabsAdapter.setNewData(list);
        }
        // The carousel goes to the middle of its banners. The catch logs any failure, so a bad
        // response cannot crash the header.
        try {
            if (coverFlow != null) {
                coverFlow.smoothScrollToPosition(itemAdapter.getItemCount() / 2);
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    public void setData(List<CartoonItem> list) {
        // The adapter's setNewData replaces the carousel items with the new list.
        if (itemAdapter != null) {
            itemAdapter.setNewData(list);
        }
    }
}
