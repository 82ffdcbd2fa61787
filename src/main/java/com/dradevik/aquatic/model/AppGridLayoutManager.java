/*
 * A GridLayoutManager subclass that adds nothing. Its constructor passes context, span count,
 * orientation and reverse flag straight through.
 */
package com.dradevik.aquatic.model;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class AppGridLayoutManager extends GridLayoutManager {

    public AppGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
