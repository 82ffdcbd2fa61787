/*
 * Builds the home screen from activity_main and fills it from HomePresenter. onCreate finds the
 * views, attaches itself and asks for the index. showIndex then sets the banners, adds one
 * horizontal row per matching feed entry, feeds the bixue banner and gives the floating window its
 * config. The header and both banners pause and resume with the activity, and both presenters are
 * detached when it is destroyed. The remaining callbacks do nothing.
 */
package com.dradevik.aquatic;

import android.CartoonContract;
import android.HomePresenter;
import android.StringManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.dradevik.aquatic.cartoon.bean.CartoonData;
import com.dradevik.aquatic.cartoon.bean.CartoonIndex;
import com.dradevik.aquatic.cartoon.bean.CartoonItem;
import com.dradevik.aquatic.cartoon.view.CartoonBanner;
import com.dradevik.aquatic.cartoon.view.CartoonBxBanner;
import com.dradevik.aquatic.cartoon.view.CartoonHeader;
import com.dradevik.aquatic.cartoon.view.CartoonsHorizontal;
import com.dradevik.aquatic.widgets.FloatWindow;

import java.util.List;

/**
 * The home screen: the header, the banners and the rows of the index feed, and the floating
 * window.
 */
public class MainActivity extends AppCompatActivity implements CartoonContract.Callback {
    public CartoonHeader header;
    public CartoonBanner banner;
    public CartoonBxBanner bxBanner;
    public LinearLayout rows;
    public FloatWindow floatWindow;
    public HomePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        header = findViewById(R.id.home_header);
        banner = findViewById(R.id.home_banner);
        bxBanner = findViewById(R.id.home_bx_banner);
        rows = findViewById(R.id.home_rows);
        floatWindow = findViewById(R.id.home_float);
        presenter = new HomePresenter();
        // The view is attached before loadIndex runs, so the answer has a view to reach.
        presenter.attachView(this);
        presenter.loadIndex();
    }

    @Override
    protected void onResume() {
        super.onResume();
        header.onResume();
        banner.resumeBanner();
        bxBanner.resumeBanner();
    }

    @Override
    protected void onPause() {
        // The header and banners are paused before super.onPause. This is the reverse of onResume,
        // where they resume after super.onResume.
        header.onPause();
        banner.pauseBanner();
        bxBanner.pauseBanner();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        // The header owns a presenter of its own, which is detached here along with the screen's.
        header.presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showIndex(CartoonData data) {
        // A null banners object gives setNewData null instead of being dereferenced.
        banner.setNewData(data.getBanners() == null ? null : data.getBanners().getBanners());
        // Old rows are removed first, so a second showIndex replaces the rows instead of adding to
        // them.
        rows.removeAllViews();
        if (data.getBook_list() != null) {
            for (CartoonIndex row : data.getBook_list()) {
                // Only two item types are handled and all other rows are skipped. Each
                // DATA_ITEM_BIXUE row replaces the bixue banner's data, so with two such rows the
                // later one wins.
                if (row.getItemType() == CartoonIndex.DATA_ITEM_HOR) {
                    CartoonsHorizontal view = new CartoonsHorizontal(this);
                    view.setOrientation(LinearLayout.VERTICAL);
                    rows.addView(view);
                    view.setBooks(row);
                } else if (row.getItemType() == CartoonIndex.DATA_ITEM_BIXUE) {
                    bxBanner.setNewData(row.getBanners());
                }
            }
        }
        // If no config has been applied yet, getConfig loads the saved one.
        floatWindow.bindConfig(StringManager.getInstance().getConfig().getCpl_ad());
    }

    @Override
    public void showCartoons(List<CartoonItem> list) {
    }

    @Override
    public void showCount(String countStr) {
    }

    @Override
    public void showError(int code, String msg) {
    }

    @Override
    public void showLoading() {
    }
}
