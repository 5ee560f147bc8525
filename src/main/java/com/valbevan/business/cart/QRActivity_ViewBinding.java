/*
 * Connects QRActivity's annotated view fields to the views under a root view and hooks the back
 * area to onViewClicked; unbind reverses all of it. Every lookup is a required one through
 * ButterKnife's helpers, so a missing id or a wrong view type fails at bind time with the quoted
 * field description. unbind must clear exactly the fields set here.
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

import com.valbevan.R;

public class QRActivity_ViewBinding implements Unbinder {
  private QRActivity target;

  private View view2131230850;

  @UiThread
  public QRActivity_ViewBinding(QRActivity target) {
    // Using the decor view as the root lets the lookup cover the whole window, including the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRActivity_ViewBinding(final QRActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.leftIv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'leftIv'", ImageView.class);
    // One lookup serves both the field and the click binding. The description names both, so an
    // error points at each.
    view = Utils.findRequiredView(source, R.id.left_rl, "field 'leftRl' and method 'onViewClicked'");
    target.leftRl = Utils.castView(view, R.id.left_rl, "field 'leftRl'", RelativeLayout.class);
    view2131230850 = view;
    // The debouncing listener drops taps that arrive too close together, so a double tap does not
    // trigger finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleLogo = Utils.findRequiredViewAsType(source, R.id.tv_title_logo, "field 'tvTitleLogo'", TextView.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.icon_img, "field 'iconImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.gg = Utils.findRequiredViewAsType(source, R.id.gg, "field 'gg'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", TextView.class);
    target.sfk = Utils.findRequiredViewAsType(source, R.id.sfk, "field 'sfk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRActivity target = this.target;
    // The target is read and cleared before the fields, so calling unbind twice throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.leftIv = null;
    target.leftRl = null;
    target.tvTitleLogo = null;
    target.qrCode = null;
    target.orderNo = null;
    target.iconImg = null;
    target.name = null;
    target.gg = null;
    target.time = null;
    target.price = null;
    target.count = null;
    target.userName = null;
    target.phoneNum = null;
    target.cardNum = null;
    target.sfk = null;

    // The kept click view is detached and released, so the listener no longer holds the activity.
    view2131230850.setOnClickListener(null);
    view2131230850 = null;
  }
}
