/*
 * A LinearLayoutManager subclass that adds nothing. Its constructor passes context, orientation
 * and reverse flag unchanged.
 */
package com.dradevik.aquatic.model;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class AppLinerLayoutManager extends LinearLayoutManager {

    public AppLinerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
