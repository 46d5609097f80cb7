/*
 * Connects GoodsDataActivity's annotated fields to views in a layout and sends clicks on the
 * submit view to onViewClicked; unbind undoes both and may run only once. Constructing it with
 * only the activity searches the activity's decor view, so the content view must be set first.
 * Each lookup fails at once if the layout lacks the view or the view has the wrong type, which
 * makes layout mismatches show up at bind time rather than on first use.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class GoodsDataActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound. unbind clears it first, which makes a repeat call throw instead of nulling
   * the fields twice.
   */
  private GoodsDataActivity target;

  /**
   * Holds the submit view so unbind can remove the listener that was installed on it.
   */
  private View view2131297571;

  @UiThread
  public GoodsDataActivity_ViewBinding(GoodsDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDataActivity_ViewBinding(final GoodsDataActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.goodsLength = Utils.findRequiredViewAsType(source, R.id.goods_length, "field 'goodsLength'", EditText.class);
    target.goodsWidth = Utils.findRequiredViewAsType(source, R.id.goods_width, "field 'goodsWidth'", EditText.class);
    target.goodsHeight = Utils.findRequiredViewAsType(source, R.id.goods_height, "field 'goodsHeight'", EditText.class);
    target.goodsHeavy = Utils.findRequiredViewAsType(source, R.id.goods_heavy, "field 'goodsHeavy'", EditText.class);
    target.goodsVolume = Utils.findRequiredViewAsType(source, R.id.goods_volume, "field 'goodsVolume'", EditText.class);
    target.goodsPiece = Utils.findRequiredViewAsType(source, R.id.goods_piece, "field 'goodsPiece'", EditText.class);
    target.textRemark = Utils.findRequiredViewAsType(source, R.id.textRemark, "field 'textRemark'", TextView.class);
    // findRequiredView only checks that the view is present, since a click target needs no
    // particular view type.
    view = Utils.findRequiredView(source, R.id.submit_confirm, "method 'onViewClicked'");
    view2131297571 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a fast double tap on
    // submit runs one validation and sends one result.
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
    GoodsDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding its views after unbinding.
    target.toolbar = null;
    target.title = null;
    target.goodsLength = null;
    target.goodsWidth = null;
    target.goodsHeight = null;
    target.goodsHeavy = null;
    target.goodsVolume = null;
    target.goodsPiece = null;
    target.textRemark = null;

    view2131297571.setOnClickListener(null);
    view2131297571 = null;
  }
}
