/*
 * Builds a bottom-anchored dialog whose item rows are TextViews added at runtime to a container
 * from the inflated layout. builder must be called first, because it creates the dialog and the
 * container that setCancelable, setCanceledOnTouchOutside, addSheetItem and show all use. The
 * setters return this, so calls can be chained. Each item's number is fixed when it is added, from
 * the container's child count at that moment.
 */
package com.valbevan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbevan.R;

/**
 * A sheet of choices at the bottom of the screen with a cancel line under them. Items are numbered
 * from 1 in the order they are added; choosing one closes the sheet first.
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private LinearLayout content;

    public enum SheetItemColor {
        /**
         * The only color; its name is a hex string parsed with Color.parseColor.
         */
        Blue("#037BFF");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        // A minimum width equal to the screen width makes the sheet span the display instead of
        // wrapping its content.
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        content = view.findViewById(R.id.lLayout_content);
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        // Pins the window to the bottom-left, so together with the full-width view it fills the
        // bottom edge.
        dialog.getWindow().setGravity(Gravity.LEFT | Gravity.BOTTOM);
        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet; no listener is told about it.
                dialog.dismiss();
            }
        });
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Counts the rows already in the container, so the first item added gets 1 and the third
        // gets 3.
        final int which = content.getChildCount() + 1;
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(Color.parseColor(color.getName()));
        item.setTextSize(18);
        item.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp, so row height varies with screen density.
        item.setPadding(0, 36, 0, 36);
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first, so the sheet is already closing when the listener runs.
                dialog.dismiss();
                listener.onClick(which);
            }
        });
        content.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
