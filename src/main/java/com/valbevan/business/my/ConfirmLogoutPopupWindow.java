/*
 * Builds a focusable popup from a confirm-logout layout. The constructor inflates it and wires the
 * cancel view to dismiss. show toggles the popup open or closed at a horizontally centred
 * position. tv_ok gets no listener here, so any confirm action has to be attached to it by the
 * code holding the window.
 */
package com.valbevan.business.my;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valbevan.R;

public class ConfirmLogoutPopupWindow extends PopupWindow {

    public View contentView;
    public TextView tv_ok, tv_cancel;

    public ConfirmLogoutPopupWindow(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_popwin_confirm_logout, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // With focusable set, an outside touch or the back key dismisses the popup instead of
        // reaching the screen beneath.
        setOutsideTouchable(true);

        init();
    }

    public void init(){
        tv_ok = contentView.findViewById(R.id.tv_ok);
        tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * A second call while the popup is showing closes it. v only supplies the window to attach to;
     * the placement comes from the gravity and the zero offsets.
     */
    public void show(View v){
        if (contentView != null) {
            if (!this.isShowing()) {
                showAtLocation(v,
                        Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                dismiss();
            }
        }
    }
}
