/*
 * Connects the views of a DriverSettingActivity layout to the activity's fields by looking each
 * one up by id under a root view and casting it to the field's type. Only right_tv also gets a
 * click handler, which forwards clicks to the activity's onViewClicked. unbind reverses this work:
 * it nulls every bound field, detaches that click handler and marks the binding as released, so it
 * can be called only once per binding.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.TextViewPlus;
import com.renlera.lib.widget.UnScrollListView;

public class DriverSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind clears it, and a null value there means the
   * bindings were already released.
   */
  private DriverSettingActivity target;

  /**
   * Kept apart from the activity's field so that unbind can still detach the click listener after
   * rightTv has been nulled.
   */
  private View rightTvView;

  @UiThread
  public DriverSettingActivity_ViewBinding(DriverSettingActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after the activity has set
    // its content view, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverSettingActivity_ViewBinding(final DriverSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // right_tv is looked up once and used for both the field and the listener, so both always
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.driverEmpty = Utils.findRequiredViewAsType(source, R.id.driver_empty, "field 'driverEmpty'", ImageView.class);
    // maskView is bound as a plain View, so the only check is that the id exists.
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    target.driverInfo = Utils.findRequiredViewAsType(source, R.id.driver_info, "field 'driverInfo'", ScrollView.class);
    target.driverHeader = Utils.findRequiredViewAsType(source, R.id.driver_header, "field 'driverHeader'", ImageView.class);
    target.driverMobile = Utils.findRequiredViewAsType(source, R.id.driver_mobile, "field 'driverMobile'", TextView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverSettingActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.rightTv = null;
    target.driverEmpty = null;
    target.maskView = null;
    target.driverInfo = null;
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

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps the activity reachable.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
