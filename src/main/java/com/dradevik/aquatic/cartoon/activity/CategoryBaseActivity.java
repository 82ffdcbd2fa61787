/*
 * Shows a single TextView holding the "title" extra as the whole screen. A missing extra leaves
 * the text empty.
 */
package com.dradevik.aquatic.cartoon.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * A category's screen (extra "title").
 */
public class CategoryBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        setContentView(title);
    }
}
