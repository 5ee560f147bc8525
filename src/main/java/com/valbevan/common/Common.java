/*
 * Edits the window's layout attributes and writes them back, which is what applies the change;
 * values between 0f and 1f make the whole window translucent.
 */
package com.valbevan.common;

import android.app.Activity;
import android.view.WindowManager;

public class Common {

    /**
     * Dims the window behind a popup: 1f is undimmed.
     */
    public static void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
