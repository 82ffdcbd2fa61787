package recycler.coverflow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Small replacement of the cover-flow library's layout manager, written from the app's callers:
 * items in one horizontal row, item 0 centred at scroll offset 0, each next one a step of
 * (1 - intervalRatio) of the first item's width further, so neighbours overlap by intervalRatio of
 * it. When not flat, items shrink a little away from the middle. When scrolling settles the
 * nearest item is centred and the listener told its position; also after the first layout.
 */
public class CoverFlowLayoutManger extends RecyclerView.LayoutManager {

    /** Told the position of the item that settled in the middle. */
    public interface OnSelected {
        void onItemSelected(int position);
    }

    public final boolean flat, greyItem, alphaItem;
    public final float intervalRatio;
    public OnSelected listener;
    public RecyclerView recyclerView;
    public int step, itemWidth, offset;
    public int pendingPosition = RecyclerView.NO_POSITION;
    public boolean told;

    public CoverFlowLayoutManger(boolean flat, boolean greyItem, boolean alphaItem, float intervalRatio) {
        this.flat = flat;
        this.greyItem = greyItem;
        this.alphaItem = alphaItem;
        this.intervalRatio = intervalRatio;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        recyclerView = view;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0 || state.isPreLayout()) {
            return;
        }
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        itemWidth = getDecoratedMeasuredWidth(first);
        step = Math.round(itemWidth * (1 - intervalRatio));
        recycler.recycleView(first);
        if (pendingPosition != RecyclerView.NO_POSITION) {
            offset = pendingPosition * step;
            pendingPosition = RecyclerView.NO_POSITION;
        }
        offset = clamp(offset);
        fill(recycler);
        if (!told) {
            told = true;
            tell();
        }
    }

    private int clamp(int value) {
        return Math.max(0, Math.min((getItemCount() - 1) * step, value));
    }

    /** Lays out, left to right, the items that show in the row at the current offset. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int mid = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        for (int i = 0; i < getItemCount(); i++) {
            int center = mid + i * step - offset;
            if (center + itemWidth < 0 || center - itemWidth > getWidth()) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view), h = getDecoratedMeasuredHeight(view);
            int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2;
            layoutDecorated(view, center - w / 2, top, center - w / 2 + w, top + h);
            float scale = flat ? 1f : 1f - 0.2f * Math.min(1f, Math.abs(center - mid) / (float) Math.max(1, itemWidth));
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int to = clamp(offset + dx), used = to - offset;
        offset = to;
        fill(recycler);
        return used;
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = Math.max(0, position);
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
        if (step == 0) {
            scrollToPosition(position);
        } else {
            view.smoothScrollBy(clamp(position * step) - offset, 0);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || step == 0) {
            return;
        }
        int rest = selected() * step - offset;
        if (rest != 0 && recyclerView != null) {
            recyclerView.smoothScrollBy(rest, 0);
        } else {
            tell();
        }
    }

    /** The position of the item nearest the middle. */
    public int selected() {
        return step == 0 ? 0 : Math.round(offset / (float) step);
    }

    private void tell() {
        if (listener != null) {
            listener.onItemSelected(selected());
        }
    }
}
