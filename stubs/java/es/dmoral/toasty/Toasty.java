/*
 * Stand-in for es.dmoral.toasty.Toasty, which no registry serves: a toast whose text says what kind
 * of message it is by its colour (success green, error red, warning orange).
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, 0xFF388E3C);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, 0xFFD32F2F);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, 0xFFFFA900);
    }

    /**
     * withIcon never gets here, so no icon shows; Toasty draws one beside the text when it is
     * true.
     */
    private static Toast make(Context context, CharSequence message, int duration, int color) {
        Toast toast = Toast.makeText(context, message, duration);
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(color);
        view.setPadding(32, 16, 32, 16);
        toast.setView(view);
        return toast;
    }
}
