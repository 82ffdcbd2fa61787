package com.dradevik.aquatic.cartoon.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The text view of the super-user dialog's tips.
 */
public class CustomAttributeTextView extends AppCompatTextView {

    public CustomAttributeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
