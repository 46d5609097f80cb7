/*
 * Connects DriverHomeActivity's annotated fields and its click handler to the views in its layout,
 * and undoes that on unbind. The constructor looks up each view by id, fails if a required one is
 * absent, and casts it to the field's type. The four clickable views also get a debouncing
 * listener that forwards to onViewClicked. Those four views are kept in fields so that unbind can
 * clear their listeners after it nulls every bound field of the activity.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.TextViewPlus;
import com.renlera.lib.widget.UnScrollListView;

public class DriverHomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as already released.
   */
  private DriverHomeActivity target;

  /**
   * Held so that unbind can remove the listener. home_share and give_goods_to have no activity
   * field, so these fields are their only references.
   */
  private View homeStarClick;
  private View driverMobileClick;
  private View homeShareClick;
  private View giveGoodsToClick;

  @UiThread
  public DriverHomeActivity_ViewBinding(DriverHomeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverHomeActivity_ViewBinding(final DriverHomeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Looked up as a plain View first, because the same view needs both the field cast and a click
    // listener.
    view = Utils.findRequiredView(source, R.id.home_star, "field 'homeStar' and method 'onViewClicked'");
    target.homeStar = Utils.castView(view, R.id.home_star, "field 'homeStar'", ImageView.class);
    homeStarClick = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so a double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.driverHeader = Utils.findRequiredViewAsType(source, R.id.driver_header, "field 'driverHeader'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.driver_mobile, "field 'driverMobile' and method 'onViewClicked'");
    target.driverMobile = Utils.castView(view, R.id.driver_mobile, "field 'driverMobile'", TextView.class);
    driverMobileClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.driverAddress = Utils.findRequiredViewAsType(source, R.id.driver_address, "field 'driverAddress'", TextView.class);
    target.driverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driverName'", TextView.class);
    target.driverCarNo = Utils.findRequiredViewAsType(source, R.id.driver_car_no, "field 'driverCarNo'", TextView.class);
    target.driverCarInfo = Utils.findRequiredViewAsType(source, R.id.driver_car_info, "field 'driverCarInfo'", TextView.class);
    target.checkboxRealname = Utils.findRequiredViewAsType(source, R.id.checkbox_realname, "field 'checkboxRealname'", CheckBox.class);
    target.flagRealname = Utils.findRequiredViewAsType(source, R.id.flag_realname, "field 'flagRealname'", TextView.class);
    target.checkboxJsz = Utils.findRequiredViewAsType(source, R.id.checkbox_jsz, "field 'checkboxJsz'", CheckBox.class);
    target.flagJsz = Utils.findRequiredViewAsType(source, R.id.flag_jsz, "field 'flagJsz'", TextView.class);
    target.checkboxXsz = Utils.findRequiredViewAsType(source, R.id.checkbox_xsz, "field 'checkboxXsz'", CheckBox.class);
    target.flagXsz = Utils.findRequiredViewAsType(source, R.id.flag_xsz, "field 'flagXsz'", TextView.class);
    target.checkboxRche = Utils.findRequiredViewAsType(source, R.id.checkbox_rche, "field 'checkboxRche'", CheckBox.class);
    target.flagRche = Utils.findRequiredViewAsType(source, R.id.flag_rche, "field 'flagRche'", TextView.class);
    target.driverNewsLabel = Utils.findRequiredViewAsType(source, R.id.driver_news_label, "field 'driverNewsLabel'", TextView.class);
    target.driverNewsTime = Utils.findRequiredViewAsType(source, R.id.driver_news_time, "field 'driverNewsTime'", TextViewPlus.class);
    target.trunkLocation = Utils.findRequiredViewAsType(source, R.id.trunk_location, "field 'trunkLocation'", TextView.class);
    target.driverType = Utils.findRequiredViewAsType(source, R.id.driver_type, "field 'driverType'", TextView.class);
    target.mainRoutes = Utils.findRequiredViewAsType(source, R.id.main_routes, "field 'mainRoutes'", UnScrollListView.class);
    target.otherRoutesLabel = Utils.findRequiredViewAsType(source, R.id.other_routes_label, "field 'otherRoutesLabel'", TextView.class);
    target.otherRoutes = Utils.findRequiredViewAsType(source, R.id.other_routes, "field 'otherRoutes'", UnScrollListView.class);
    // This view has no activity field, only the click handler, so only the listener reference is
    // stored.
    view = Utils.findRequiredView(source, R.id.home_share, "method 'onViewClicked'");
    homeShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.give_goods_to, "method 'onViewClicked'");
    giveGoodsToClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverHomeActivity target = this.target;
    // A second unbind fails here instead of running again on already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once it is unbound.
    target.toolbar = null;
    target.title = null;
    target.homeStar = null;
    target.driverHeader = null;
    target.driverMobile = null;
    target.driverAddress = null;
    target.driverName = null;
    target.driverCarNo = null;
    target.driverCarInfo = null;
    target.checkboxRealname = null;
    target.flagRealname = null;
    target.checkboxJsz = null;
    target.flagJsz = null;
    target.checkboxXsz = null;
    target.flagXsz = null;
    target.checkboxRche = null;
    target.flagRche = null;
    target.driverNewsLabel = null;
    target.driverNewsTime = null;
    target.trunkLocation = null;
    target.driverType = null;
    target.mainRoutes = null;
    target.otherRoutesLabel = null;
    target.otherRoutes = null;

    // The listeners are removed so the views no longer reference the activity through the
    // anonymous listener classes.
    homeStarClick.setOnClickListener(null);
    homeStarClick = null;
    driverMobileClick.setOnClickListener(null);
    driverMobileClick = null;
    homeShareClick.setOnClickListener(null);
    homeShareClick = null;
    giveGoodsToClick.setOnClickListener(null);
    giveGoodsToClick = null;
  }
}
