/*
 * Sets up a custom action bar for subclasses: onCreate fetches the support action bar and turns
 * off the home, up and logo displays so that only a custom view shows. It then calls
 * setCustomerBar, which inflates titleResId into the bar. The inflated layout supplies a back area
 * that finishes the activity and a title view that both setTitle overloads write into. Those
 * overloads therefore only work after onCreate has run.
 */
package com.valbevan.business.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valbevan.R;

public abstract class BaseActionBarActivity extends AppCompatActivity {

    /**
     * ActionBar
     */
    public ActionBar actionBar;
    /**
     * 返回键
     */
    private View layout_prv;
    /**
     * title
     */
    private TextView tv_title;

    /**
     * actionbar回显的布局
     */
    private int titleResId = R.layout.action_bar_base;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a theme that provides a support action bar, because the calls below use it
        // directly.
        actionBar = getSupportActionBar();

        //启用自定义的actionbar
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        //开启自定义
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);

        setCustomerBar();
    }

    /**
     * 设置自定义的Actionbar
     */
    public void setCustomerBar() {
        View customerView = getLayoutInflater().inflate(titleResId, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        customerView.setLayoutParams(lp);
        actionBar.setCustomView(customerView);
        // The custom view's parent is cast to Toolbar and its start and end insets are set to
        // zero, so the layout spans the full bar width.
        Toolbar parent = (Toolbar) customerView.getParent();
        //设置0边距，去掉左边边距
        parent.setContentInsetsAbsolute(0, 0);
        layout_prv = findViewById(R.id.layout_prv);
        layout_prv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title = findViewById(R.id.tv_title);

    }

    /**
     * 根据所传过来的标题内容进行设定
     *
     * @param title
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    @Override
    public void setTitle(int title) {
        tv_title.setText(title);
    }

}
