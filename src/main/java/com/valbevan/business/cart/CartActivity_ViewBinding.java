/*
 * Wires CartActivity's annotated view fields to views found under a root view and attaches the
 * back area's click handler; unbind undoes both. Each lookup goes through ButterKnife's
 * required-view helpers. These fail at once if the layout lacks the id or the view has the wrong
 * type, and the error message uses the quoted field description.
 */
package com.valbevan.business.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gxz.PagerSlidingTabStrip;
import com.valbevan.R;
import com.valbevan.widget.NoScrollViewPager;

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  private View view2131230850;

  @UiThread
  public CartActivity_ViewBinding(CartActivity target) {
    // Binding from the activity alone searches its whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.leftIv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'leftIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_rl, "field 'leftRl' and method 'onViewClicked'");
    target.leftRl = Utils.castView(view, R.id.left_rl, "field 'leftRl'", RelativeLayout.class);
    view2131230850 = view;
    // A debouncing listener drops rapid repeated taps before calling onViewClicked. The view is
    // kept so that unbind can detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleLogo = Utils.findRequiredViewAsType(source, R.id.tv_title_logo, "field 'tvTitleLogo'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.psts_tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.vpContents = Utils.findRequiredViewAsType(source, R.id.vp_contents, "field 'vpContents'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running the clears again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.leftIv = null;
    target.leftRl = null;
    target.tvTitleLogo = null;
    target.tabs = null;
    target.vpContents = null;

    view2131230850.setOnClickListener(null);
    view2131230850 = null;
  }
}
