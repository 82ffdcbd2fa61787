/*
 * A status overlay that switches between hidden, loading, empty and error states. It does this by
 * setting a progress bar, an icon and a text label inflated from view_status. Each show method
 * makes the overlay visible and sets all three children for its state. Only the error state makes
 * this view its own click listener, so a tap calls the RefreshListener; every other state removes
 * the listener. Default texts come from StringManager's config.
 */
package com.dradevik.aquatic.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.DensityUtil;
import android.StringManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradevik.aquatic.R;

public class LoadingView extends RelativeLayout implements View.OnClickListener {

    /**
     * Callback for a tap on the error state, set through setOnRefreshListener.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    public TextView statusText;
    public ImageView statusIcon;
    public ProgressBar progressBar;
    /**
     * Kept by clearState but dropped by reset; while it is null, a tap does nothing.
     */
    public RefreshListener refreshListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors reach this one, so the children are inflated and looked up before any
     * show method can run.
     */
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    @SuppressLint("WrongViewCast")
    private void initViews(Context context) {
        // Inflates into this layout itself, so the lookups below search those children.
        inflate(context, R.layout.view_status, this);

        statusText = findViewById(R.id.view_tv_status);
        statusIcon = findViewById(R.id.view_ic_status);
        progressBar = findViewById(R.id.view_pg_bar);
        // Starts hidden and not spinning; showLoadingMessage is the only method that makes it
        // visible and indeterminate.
        progressBar.setIndeterminate(false);
        progressBar.setVisibility(GONE);
    }

    /**
     * Besides hiding, forgets the listener, so a later error tap calls nothing until a new
     * listener is set.
     */
    public void reset() {
        clearState();
        refreshListener = null;
    }

    /**
     * Returns the children to their initial look while keeping the listener: spinner hidden and
     * stopped, icon INVISIBLE so it still takes space, text empty.
     */
    public void clearState() {
        setVisibility(View.GONE);
        setOnClickListener(null);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            progressBar.setIndeterminate(false);
        }
        if (statusIcon != null) {
            statusIcon.setVisibility(View.INVISIBLE);
        }
        if (statusText != null) {
            statusText.setText("");
        }
    }

    // 给容器设置顶部边距
    public void setContainerTopMargin() {

        // The cast below needs view_container's parent to be a LinearLayout; the call replaces all
        // four margins, with only the top set from DensityUtil's dp(30).
        View v = findViewById(R.id.view_container);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();

        params.setMargins(0, DensityUtil.getInstance().dp(30.0F), 0, 0);
        v.setLayoutParams(params);
    }

    /**
     * Empty-state variants all go through showEmptyMessage; this one uses the config's empty text
     * and the default empty icon.
     */
    public void showEmptyDefault() {
        showEmptyMessage(StringManager.getInstance().getConfig().getText_empty(), R.drawable.status_gqlvyc_umzv_empty);
    }

    /**
     * resId must name a string resource, or getString throws Resources.NotFoundException.
     */
    public void showEmptyRes(int resId, int icon) {
        showEmptyMessage(getContext().getResources().getString(resId), icon);
    }

    public void showEmptyText(String text) {
        showEmptyMessage(text, R.drawable.status_gqlvyc_umzv_empty);
    }

    public void showEmptyMessage(String text, int iconRes) {
        setVisibility(View.VISIBLE);
        // Clearing the listener makes the empty state not tappable, unlike the error state.
        setOnClickListener(null);

        if (statusText != null) {
            statusText.setText(text);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            progressBar.setIndeterminate(false);
        }
        if (statusIcon != null) {
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(iconRes);
        }
    }

    /**
     * Error variants all go through showError, with the config's error text or the given text.
     */
    public void showErrorDefault() {
        showError(StringManager.getInstance().getConfig().getText_error(), R.drawable.status_moqfeg_oepx_error);
    }

    public void showErrorRes(int resId, int icon) {
        showError(getContext().getResources().getString(resId), icon);
    }

    public void showErrorText(String text) {
        showError(text, R.drawable.status_moqfeg_oepx_error);
    }

    public void showError(String text, int iconRes) {
        setVisibility(View.VISIBLE);
        if (statusText != null) {
            statusText.setText(text);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            progressBar.setIndeterminate(false);
        }
        if (statusIcon != null) {
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(iconRes);
        }
        // Unlike the other states, leaves the overlay clickable; a tap reaches onClick, which
        // forwards it to the RefreshListener.
        setOnClickListener(this);
    }

    public void showLoading() {
        // Passing null makes showLoadingMessage fall back to the config's loading text.
        showLoadingMessage(null);
    }

    public void showLoadingMessage(String text) {
        setVisibility(View.VISIBLE);
        setOnClickListener(null);
        if (statusText != null) {
            // Null or empty text falls back to the config's loading text, so
            // showLoadingMessage("") shows the same text as showLoading().
            statusText.setText(TextUtils.isEmpty(text) ? StringManager.getInstance().getConfig().getText_loading() : text);
        }
        if (statusIcon != null) {
            statusIcon.setVisibility(View.INVISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);
        }
    }

    /**
     * Reached only while the error state is shown, since every other state removes the click
     * listener.
     */
    @Override
    public void onClick(View view) {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }


}
