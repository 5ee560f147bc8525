/*
 * Looks up YkActivity's bound views and click handlers in a root view, and clears them again in
 * unbind. The one-argument constructor uses the activity's decor view as that root. Both left_rl
 * and right_rl get a debouncing listener that forwards to onViewClicked, and each is kept in a
 * field so unbind can remove its listener. The required-view lookups throw if an id is missing
 * from the layout.
 */
package com.valbevan.business.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.valbevan.R;

public class YkActivity_ViewBinding implements Unbinder {
  private YkActivity target;

  private View view2131230850;

  private View view2131230936;

  @UiThread
  public YkActivity_ViewBinding(YkActivity target) {
    // setContentView must already have run, or the ids are not in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YkActivity_ViewBinding(final YkActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.leftIv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'leftIv'", ImageView.class);
    // The description string names both the field and the method, and it appears in the error if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.left_rl, "field 'leftRl' and method 'onViewClicked'");
    target.leftRl = Utils.castView(view, R.id.left_rl, "field 'leftRl'", RelativeLayout.class);
    view2131230850 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post runs on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleLogo = Utils.findRequiredViewAsType(source, R.id.tv_title_logo, "field 'tvTitleLogo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_rl, "field 'rightRl' and method 'onViewClicked'");
    target.rightRl = Utils.castView(view, R.id.right_rl, "field 'rightRl'", RelativeLayout.class);
    view2131230936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YkActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.leftIv = null;
    target.leftRl = null;
    target.tvTitleLogo = null;
    target.rightRl = null;
    target.list = null;

    // Removing the listeners drops the anonymous classes, which hold the final target reference to
    // the activity.
    view2131230850.setOnClickListener(null);
    view2131230850 = null;
    view2131230936.setOnClickListener(null);
    view2131230936 = null;
  }
}
