/*
 * Horizontal row of cartoons for one index section. setBooks takes a CartoonIndex and records its
 * type for openRecommends. It sets the title and the "more" label, then fills a horizontal list
 * through a new adapter. A tap on an item opens its jump url or the details screen. The "more"
 * button opens the recommends screen with the shown title and is visible only when is_more is "1".
 */
package com.dradevik.aquatic.cartoon.view;

import android.BaseContract;
import android.ActivityRouter;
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
import com.dradevik.aquatic.cartoon.activity.DetailsBaseActivity;
import com.dradevik.aquatic.cartoon.adapter.CartoonsHorizontalAdapter;
import com.dradevik.aquatic.cartoon.bean.CartoonIndex;
import com.dradevik.aquatic.cartoon.bean.CartoonItem;
import com.dradevik.aquatic.model.AppLinerLayoutManager;

public class CartoonsHorizontal extends BaseCartoonView<CartoonsHorizontalAdapter, BaseContract.Presenter> {
    public CartoonsHorizontal(Context context) {
        this(context,null);
    }

    public CartoonsHorizontal(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartoonsHorizontal(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_cartoon_column_hor;
    }

    public void setBooks(CartoonIndex model) {
        // A null model leaves the row as it was.
        if (model == null){
            return;
        }
        // Stored for openRecommends, which sends it as the "type" extra.
        this.type = model.getType();
        TextView btnMore = findViewById(R.id.item_btn_more);
        // The "more" label comes from config. The title falls back to the config's hot title when
        // the model's title is empty; otherwise the model's title is translated.
        btnMore.setText(StringManager.getInstance().getConfig().getLocker_more2());
        ((TextView)findViewById(R.id.item_name)).setText(
                TextUtils.isEmpty(model.getTitle())?StringManager.getInstance().getConfig().getHot_title():StringManager.getInstance().translate(model.getTitle()));
        RecyclerView recyclerView = findViewById(R.id.item_recycler_view);

        recyclerView.setLayoutManager(new AppLinerLayoutManager(getContext(), LinearLayout.HORIZONTAL, false));
        // Each call creates a new adapter and layout manager, so calling setBooks again replaces
        // the row's contents.
        CartoonsHorizontalAdapter booksAdapter = new CartoonsHorizontalAdapter(model.getList());
        booksAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getTag() != null && view.getTag() instanceof CartoonItem){
                    CartoonItem item = (CartoonItem) view.getTag();
                    // A jump url takes priority. Otherwise the details screen opens with the
                    // item's id and cover.
                    if (!TextUtils.isEmpty(item.getJump_url())) {
                        ActivityRouter.openUrl(item.getJump_url());
                    } else {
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
        recyclerView.setAdapter(booksAdapter);
        btnMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is read at click time, so the text on screen (fallback or translated)
                // is what gets passed.
                openRecommends(((TextView) findViewById(R.id.item_name)).getText().toString());
            }
        });
        // The button shows only when is_more is exactly "1". Null or any other value sets it to
        // GONE.
        btnMore.setVisibility(!"1".equals(model.getIs_more()) ? View.GONE : View.VISIBLE);
    }
}
