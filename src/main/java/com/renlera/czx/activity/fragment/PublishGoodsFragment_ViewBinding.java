/*
 * Connects PublishGoodsFragment to its layout. The constructor fills sixteen view fields by id and
 * gives twelve clickable views a debounced listener that calls target.onViewClicked with the
 * tapped view. unbind reverses both steps: it nulls the fragment's fields, removes each listener
 * and drops the held views. Each lookup is required, so a layout without one of these ids fails at
 * construction. unbind may be called only once per binding.
 */
package com.renlera.czx.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.TextViewPlus;
import com.renlera.lib.widget.UnScrollListView;

public class PublishGoodsFragment_ViewBinding implements Unbinder {
  private PublishGoodsFragment target;

  /**
   * Each of these twelve fields keeps one clickable view so unbind can remove its listener. The
   * numbers in their names are used only as labels and are never read.
   */
  private View view2131296301;

  private View view2131297142;

  private View view2131297146;

  private View view2131297158;

  private View view2131297147;

  private View view2131297148;

  private View view2131296449;

  private View view2131297149;

  private View view2131297151;

  private View view2131297150;

  private View view2131297153;

  private View view2131296513;

  @UiThread
  public PublishGoodsFragment_ViewBinding(final PublishGoodsFragment target, View source) {
    this.target = target;

    // Reused for each click lookup below; the matching field keeps its own reference before the
    // variable is overwritten.
    View view;
    // Each required lookup fails at once if the id is absent from the layout or the view cannot be
    // cast to the requested class, so a layout change shows up here and not later as a null field.
    target.goodsBegin = Utils.findRequiredViewAsType(source, R.id.goods_begin, "field 'goodsBegin'", TextViewPlus.class);
    target.goodsEnd = Utils.findRequiredViewAsType(source, R.id.goods_end, "field 'goodsEnd'", TextViewPlus.class);
    target.trackType = Utils.findRequiredViewAsType(source, R.id.track_type, "field 'trackType'", TextViewPlus.class);
    target.goodsType = Utils.findRequiredViewAsType(source, R.id.goods_type, "field 'goodsType'", TextViewPlus.class);
    target.goodsWeight = Utils.findRequiredViewAsType(source, R.id.goods_weight, "field 'goodsWeight'", TextViewPlus.class);
    target.loadTime = Utils.findRequiredViewAsType(source, R.id.load_time, "field 'loadTime'", TextViewPlus.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextViewPlus.class);
    target.goodsMoveCost = Utils.findRequiredViewAsType(source, R.id.goods_move_cost, "field 'goodsMoveCost'", EditText.class);
    target.payPaper = Utils.findRequiredViewAsType(source, R.id.pay_paper, "field 'payPaper'", TextViewPlus.class);
    target.remarkInfo = Utils.findRequiredViewAsType(source, R.id.remark_info, "field 'remarkInfo'", TextViewPlus.class);
    target.hideForSame = Utils.findRequiredViewAsType(source, R.id.hide_for_same, "field 'hideForSame'", CheckBox.class);
    target.staffName = Utils.findRequiredViewAsType(source, R.id.staff_name, "field 'staffName'", TextViewPlus.class);
    target.autoRepeat = Utils.findRequiredViewAsType(source, R.id.auto_repeat, "field 'autoRepeat'", CheckBox.class);
    target.isStar = Utils.findRequiredViewAsType(source, R.id.is_star, "field 'isStar'", CheckBox.class);
    target.shippingorderInfo = Utils.findRequiredViewAsType(source, R.id.shippingorder_info, "field 'shippingorderInfo'", LinearLayout.class);
    target.myorderList = Utils.findRequiredViewAsType(source, R.id.myorder_list, "field 'myorderList'", UnScrollListView.class);
    // All twelve clickable views call the same onViewClicked, so the fragment has to tell them
    // apart by the View passed in.
    view = Utils.findRequiredView(source, R.id.add_myorder, "method 'onViewClicked'");
    view2131296301 = view;
    // DebouncingOnClickListener ignores a quick second tap until the first has been handled, so a
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_begin_city, "method 'onViewClicked'");
    view2131297142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_end_city, "method 'onViewClicked'");
    view2131297146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_track_type, "method 'onViewClicked'");
    view2131297158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_goods_type, "method 'onViewClicked'");
    view2131297147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_goods_weight, "method 'onViewClicked'");
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choice_staff, "method 'onViewClicked'");
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_load_time, "method 'onViewClicked'");
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_pay_type, "method 'onViewClicked'");
    view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_pay_paper, "method 'onViewClicked'");
    view2131297150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_remark_info, "method 'onViewClicked'");
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // confirm_publish goes through the same handler as the field pickers; whatever it does is
    // decided inside onViewClicked by the view it receives.
    view = Utils.findRequiredView(source, R.id.confirm_publish, "method 'onViewClicked'");
    view2131296513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local and then nulling the field makes the guard one-shot: any later
    // unbind finds null and throws.
    PublishGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen bound fields are nulled, so the fragment holds no views after unbinding; code
    // that reads them afterwards sees null.
    target.goodsBegin = null;
    target.goodsEnd = null;
    target.trackType = null;
    target.goodsType = null;
    target.goodsWeight = null;
    target.loadTime = null;
    target.payType = null;
    target.goodsMoveCost = null;
    target.payPaper = null;
    target.remarkInfo = null;
    target.hideForSame = null;
    target.staffName = null;
    target.autoRepeat = null;
    target.isStar = null;
    target.shippingorderInfo = null;
    target.myorderList = null;

    // Each listener is removed before its reference is dropped, so a view that outlives this
    // binding can no longer call back into the fragment.
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
    view2131297142.setOnClickListener(null);
    view2131297142 = null;
    view2131297146.setOnClickListener(null);
    view2131297146 = null;
    view2131297158.setOnClickListener(null);
    view2131297158 = null;
    view2131297147.setOnClickListener(null);
    view2131297147 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
    view2131297151.setOnClickListener(null);
    view2131297151 = null;
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
  }
}
