/*
 * Binds PayVoucherActivity's annotated view fields by looking up each id under a source view, and
 * wires the confirm_pay click to the activity's onViewClicked. The one-argument constructor
 * searches the window's decor view, so it only finds the views once the activity has set its
 * content layout. unbind reverses everything: it nulls each view field and removes the click
 * listener. It can run once per binding; a second call throws.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class PayVoucherActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null in unbind, which marks the binding as cleared.
   */
  private PayVoucherActivity target;

  /**
   * Holds the confirm_pay view so unbind can remove the listener attached to it.
   */
  private View view2131296512;

  @UiThread
  public PayVoucherActivity_ViewBinding(PayVoucherActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayVoucherActivity_ViewBinding(final PayVoucherActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given type; the
    // quoted field name is used in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.beginCity = Utils.findRequiredViewAsType(source, R.id.begin_city, "field 'beginCity'", TextView.class);
    target.endCity = Utils.findRequiredViewAsType(source, R.id.end_city, "field 'endCity'", TextView.class);
    target.carLength = Utils.findRequiredViewAsType(source, R.id.car_length, "field 'carLength'", TextView.class);
    target.carType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carType'", TextView.class);
    target.goodsType = Utils.findRequiredViewAsType(source, R.id.goods_type, "field 'goodsType'", TextView.class);
    target.goodsHeavy = Utils.findRequiredViewAsType(source, R.id.goods_heavy, "field 'goodsHeavy'", TextView.class);
    target.informationPrice = Utils.findRequiredViewAsType(source, R.id.information_price, "field 'informationPrice'", EditText.class);
    target.donePrice = Utils.findRequiredViewAsType(source, R.id.done_price, "field 'donePrice'", EditText.class);
    target.goodsVolume = Utils.findRequiredViewAsType(source, R.id.goods_volume, "field 'goodsVolume'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.takeHeader = Utils.findRequiredViewAsType(source, R.id.take_header, "field 'takeHeader'", ImageView.class);
    target.takeName = Utils.findRequiredViewAsType(source, R.id.take_name, "field 'takeName'", TextView.class);
    // confirm_pay has no field of its own; the view is kept only for listener wiring and later
    // removal.
    view = Utils.findRequiredView(source, R.id.confirm_pay, "method 'onViewClicked'");
    view2131296512 = view;
    // The debouncing listener drops a second tap that arrives in the same frame, so a quick double
    // tap calls onViewClicked once.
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
    PayVoucherActivity target = this.target;
    // Guards against a second unbind, which would otherwise go on to dereference the
    // already-nulled listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding stays marked as spent from this point on.
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.beginCity = null;
    target.endCity = null;
    target.carLength = null;
    target.carType = null;
    target.goodsType = null;
    target.goodsHeavy = null;
    target.informationPrice = null;
    target.donePrice = null;
    target.goodsVolume = null;
    target.remark = null;
    target.userHeader = null;
    target.userName = null;
    target.takeHeader = null;
    target.takeName = null;

    // Removing the listener drops the anonymous class's reference to the activity held through the
    // final target parameter.
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
  }
}
