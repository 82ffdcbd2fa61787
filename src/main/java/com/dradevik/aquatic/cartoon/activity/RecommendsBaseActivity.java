package com.dradevik.aquatic.cartoon.activity;

import android.os.Bundle;

/**
 * A home row's full list (extras "type" and "title"); it shows the title.
 */
public class RecommendsBaseActivity extends CategoryBaseActivity {
    public String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
    }
}
