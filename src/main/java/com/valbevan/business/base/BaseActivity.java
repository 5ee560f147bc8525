/*
 * Base for screens: onCreate runs the AppCompat setup first, then passes this activity to
 * ToastCoustom.init before the subclass's own code runs.
 */
package com.valbevan.business.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.valbevan.util.ToastCoustom;

/**
 * Base of every screen. Screens draw their own title bar, so the theme has no action bar.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastCoustom.init(this);
    }
}
