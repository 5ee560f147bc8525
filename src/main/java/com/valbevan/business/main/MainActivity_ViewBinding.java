/*
 * Connects MainActivity's annotated fields and click handler to the views of its layout through
 * Butter Knife. The constructor looks up each required view by id, casts it to the field's type
 * and stores it in the activity. The four tab containers also get a DebouncingOnClickListener that
 * forwards to onViewClicked, and they are kept here so those listeners can be removed. unbind
 * reverses this once: it nulls every field and detaches the listeners, and a second call throws.
 */
package com.valbevan.business.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevan.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it first and uses that as the already-unbound marker.
   */
  private MainActivity target;

  /**
   * References to the clickable containers, kept only so unbind can remove their listeners.
   */
  private View newsView;
  private View homeView;
  private View moneyView;
  private View personView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source or the view is not of the given type. The quoted
    // description names the field in that error.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.newsImgv = Utils.findRequiredViewAsType(source, R.id.news_imgv, "field 'newsImgv'", ImageView.class);
    // Looked up untyped first because the same view serves both a field and a click method. The
    // cast follows, and the description names both.
    view = Utils.findRequiredView(source, R.id.news, "field 'news' and method 'onViewClicked'");
    target.news = Utils.castView(view, R.id.news, "field 'news'", LinearLayout.class);
    newsView = view;
    // Forwards clicks to onViewClicked while dropping extra clicks that arrive in quick
    // succession, so a fast double tap triggers one tab switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_news = Utils.findRequiredViewAsType(source, R.id.news_textview, "field 'tv_news'", TextView.class);
    target.homeImgv = Utils.findRequiredViewAsType(source, R.id.home_imgv, "field 'homeImgv'", ImageView.class);
    target.homeTextview = Utils.findRequiredViewAsType(source, R.id.home_textview, "field 'homeTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home, "field 'home' and method 'onViewClicked'");
    target.home = Utils.castView(view, R.id.home, "field 'home'", LinearLayout.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moneyImgv = Utils.findRequiredViewAsType(source, R.id.money_imgv, "field 'moneyImgv'", ImageView.class);
    target.moneyTextview = Utils.findRequiredViewAsType(source, R.id.money_textview, "field 'moneyTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.money, "field 'money' and method 'onViewClicked'");
    target.money = Utils.castView(view, R.id.money, "field 'money'", LinearLayout.class);
    moneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personImgv = Utils.findRequiredViewAsType(source, R.id.person_imgv, "field 'personImgv'", ImageView.class);
    target.personTextview = Utils.findRequiredViewAsType(source, R.id.person_textview, "field 'personTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person, "field 'person' and method 'onViewClicked'");
    target.person = Utils.castView(view, R.id.person, "field 'person'", LinearLayout.class);
    personView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainBottomDaohang = Utils.findRequiredViewAsType(source, R.id.main_bottom_daohang, "field 'mainBottomDaohang'", LinearLayout.class);
    // No cast here, since the field is declared as a plain View.
    target.mainLineDaohang = Utils.findRequiredView(source, R.id.main_line_daohang, "field 'mainLineDaohang'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails on the check above instead of running
    // twice.
    this.target = null;

    target.content = null;
    target.newsImgv = null;
    target.news = null;
    target.tv_news = null;
    target.homeImgv = null;
    target.homeTextview = null;
    target.home = null;
    target.moneyImgv = null;
    target.moneyTextview = null;
    target.money = null;
    target.personImgv = null;
    target.personTextview = null;
    target.person = null;
    target.mainBottomDaohang = null;
    target.mainLineDaohang = null;

    // Removing each listener drops its reference to the activity before the view reference is
    // released.
    newsView.setOnClickListener(null);
    newsView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    moneyView.setOnClickListener(null);
    moneyView = null;
    personView.setOnClickListener(null);
    personView = null;
  }
}
