package recycler.coverflow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Small replacement of the cover-flow library's RecyclerView, written from the app's callers: a
 * RecyclerView for a CoverFlowLayoutManger that draws the item nearest the middle on top of its
 * overlapping neighbours.
 */
public class RecyclerCoverFlow extends RecyclerView {
    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    public void setOnItemSelectedListener(CoverFlowLayoutManger.OnSelected listener) {
        ((CoverFlowLayoutManger) getLayoutManager()).listener = listener;
    }

    /** Children are laid out left to right: those left of the middle one in order, then those right of it backwards, the middle one last. */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int middle = 0;
        for (int k = 1; k < childCount; k++) {
            if (Math.abs(center(k)) < Math.abs(center(middle))) {
                middle = k;
            }
        }
        if (i < middle) {
            return i;
        }
        return i == childCount - 1 ? middle : childCount - 1 - (i - middle);
    }

    private int center(int index) {
        return (getChildAt(index).getLeft() + getChildAt(index).getRight() - getWidth()) / 2;
    }
}
