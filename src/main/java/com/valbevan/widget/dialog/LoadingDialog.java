/*
 * Shows a loading dialog that touching outside cannot dismiss, with a message given at
 * construction and a fixed default text otherwise. The text is applied once in onCreate, so it
 * must be set before the dialog is first shown.
 */
package com.valbevan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbevan.R;

public class LoadingDialog extends Dialog {
	private TextView dialogTv;
	String loadingText = "";

	/**
	 * Leaves loadingText empty, so the default text appears.
	 */
	private LoadingDialog(Context context, int theme) {
		super(context, theme);
		setCanceledOnTouchOutside(false);
	}

	public LoadingDialog(Context context, String loadingText) {
		super(context, R.style.loadingDialogStyle);
		this.loadingText = loadingText;
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_loadingdialog);
		dialogTv = findViewById(R.id.loadingdialog_tv);
		// Both null and empty text select the default.
		if (loadingText == null || loadingText.equals("")) {
			dialogTv.setText("正在获取页面信息...");
		} else {
			dialogTv.setText(loadingText);
		}
		RelativeLayout relativeLayout = findViewById(R.id.relativeLayout);
		// An alpha of 210 out of 255 leaves the background slightly translucent.
		relativeLayout.getBackground().setAlpha(210);
	}
}
