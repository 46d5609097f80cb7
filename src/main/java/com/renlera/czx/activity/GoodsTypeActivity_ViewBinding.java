/*
 * Connects GoodsTypeActivity's view fields to the views in its layout, routes clicks on four views
 * to onViewClicked, and undoes all of it in unbind. The constructor looks up each required view by
 * id and casts it. The four clickable views are kept in fields so that unbind can remove their
 * listeners. unbind may run once: it clears the target reference, nulls every bound field and
 * detaches the listeners.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.UnScrollGridView;

public class GoodsTypeActivity_ViewBinding implements Unbinder {
  private GoodsTypeActivity target;

  /**
   * These clickable views are held only so that unbind can detach their listeners.
   */
  private View view2131296537;

  private View view2131296894;

  private View view2131297746;

  private View view2131297571;

  @UiThread
  public GoodsTypeActivity_ViewBinding(GoodsTypeActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view, which
    // contains the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsTypeActivity_ViewBinding(final GoodsTypeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.goodsTypes = Utils.findRequiredViewAsType(source, R.id.goods_types, "field 'goodsTypes'", UnScrollGridView.class);
    target.goodsCustoms = Utils.findRequiredViewAsType(source, R.id.goods_customs, "field 'goodsCustoms'", UnScrollGridView.class);
    target.otherLayout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'otherLayout'", RelativeLayout.class);
    target.valueInput = Utils.findRequiredViewAsType(source, R.id.value_input, "field 'valueInput'", EditText.class);
    // custom_opera is both a bound field and a click source, so it is looked up once as a plain
    // View and then cast.
    view = Utils.findRequiredView(source, R.id.custom_opera, "field 'customOpera' and method 'onViewClicked'");
    target.customOpera = Utils.castView(view, R.id.custom_opera, "field 'customOpera'", TextView.class);
    view2131296537 = view;
    // The debouncing listener passes clicks through to onViewClicked but ignores a click that
    // follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zdyRl = Utils.findRequiredViewAsType(source, R.id.zdy_rl, "field 'zdyRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.input_hide, "method 'onViewClicked'");
    view2131296894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_save, "method 'onViewClicked'");
    view2131297746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_confirm, "method 'onViewClicked'");
    view2131297571 = view;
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
    GoodsTypeActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings are released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.goodsTypes = null;
    target.goodsCustoms = null;
    target.otherLayout = null;
    target.valueInput = null;
    target.customOpera = null;
    target.zdyRl = null;

    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296894.setOnClickListener(null);
    view2131296894 = null;
    view2131297746.setOnClickListener(null);
    view2131297746 = null;
    view2131297571.setOnClickListener(null);
    view2131297571 = null;
  }
}
