package com.lannera.kfkids.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Common superclass of the app's screens; each screen sets its own content view.
 */
public class BaseActivity extends AppCompatActivity {
}
