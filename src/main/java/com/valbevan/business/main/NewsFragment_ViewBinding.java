/*
 * Binds NewsFragment's title text, header image and container, tab strip and pager from the
 * fragment's view through Butter Knife. The constructor fills each field and throws if an id is
 * missing or the view has another type. unbind nulls them and may run only once, since a second
 * call finds the target cleared and throws.
 */
package com.valbevan.business.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gxz.PagerSlidingTabStrip;
import com.valbevan.R;
import com.valbevan.widget.NoScrollViewPager;

public class NewsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bound. unbind sets it to null before clearing the fields.
   */
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_logo, "field 'tv_title'", TextView.class);
    target.leftIv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'leftIv'", ImageView.class);
    target.leftRl = Utils.findRequiredViewAsType(source, R.id.left_rl, "field 'leftRl'", RelativeLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.psts_tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.vpContents = Utils.findRequiredViewAsType(source, R.id.vp_contents, "field 'vpContents'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.leftIv = null;
    target.leftRl = null;
    target.tabs = null;
    target.vpContents = null;
  }
}
