package com.dradevik.aquatic.cartoon.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The book details screen (extras "id" and "cover").
 */
public class DetailsBaseActivity extends AppCompatActivity {
}
