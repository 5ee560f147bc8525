/*
 * Keeps one application context in a static field so any code can show a short toast; init must
 * run before the first show.
 */
package com.valbevan.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from anywhere; BaseActivity hands over the application context.
 */
public class ToastCoustom {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void show(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
