/*
 * Connects FindGoodsFragment to its inflated layout. The constructor looks up each required view
 * in source, stores it in the matching fragment field, and sends clicks on begin_city, end_city
 * and order_by to onViewClicked. unbind undoes this by nulling the fields, detaching the click
 * listeners and dropping target, so a second call throws.
 */
package com.renlera.czx.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.widget.LoadingView;

public class FindGoodsFragment_ViewBinding implements Unbinder {
  private FindGoodsFragment target;

  /**
   * These three fields keep the click views so unbind can remove their listeners.
   */
  private View view2131296335;

  private View view2131296664;

  private View view2131297073;

  @UiThread
  public FindGoodsFragment_ViewBinding(final FindGoodsFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or wrong type throws, and the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.slip_loading_view, "field 'loadingView'", LoadingView.class);
    target.slipLoadLayout = Utils.findRequiredViewAsType(source, R.id.slip_load_layout, "field 'slipLoadLayout'", SlipLoadLayout.class);
    target.titleBegin = Utils.findRequiredViewAsType(source, R.id.title_begin, "field 'titleBegin'", TextView.class);
    target.titleEnd = Utils.findRequiredViewAsType(source, R.id.title_end, "field 'titleEnd'", TextView.class);
    target.titleOrder = Utils.findRequiredViewAsType(source, R.id.title_order, "field 'titleOrder'", TextView.class);
    target.condition = Utils.findRequiredViewAsType(source, R.id.condition, "field 'condition'", LinearLayout.class);
    target.titleBeginIv = Utils.findRequiredViewAsType(source, R.id.title_begin_iv, "field 'titleBeginIv'", ImageView.class);
    target.titleEndIv = Utils.findRequiredViewAsType(source, R.id.title_end_iv, "field 'titleEndIv'", ImageView.class);
    target.titleOrderIv = Utils.findRequiredViewAsType(source, R.id.title_order_iv, "field 'titleOrderIv'", ImageView.class);
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.begin_city, "method 'onViewClicked'");
    view2131296335 = view;
    // DebouncingOnClickListener ignores a second click that comes too soon after the first, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_city, "method 'onViewClicked'");
    view2131296664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_by, "method 'onViewClicked'");
    view2131297073 = view;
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
    // Nulling target before clearing the fields is what makes a repeated unbind reach the
    // exception above.
    FindGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingView = null;
    target.slipLoadLayout = null;
    target.titleBegin = null;
    target.titleEnd = null;
    target.titleOrder = null;
    target.condition = null;
    target.titleBeginIv = null;
    target.titleEndIv = null;
    target.titleOrderIv = null;
    target.maskView = null;
    target.frame = null;

    // Detaching the listeners releases their references to the fragment held by the views.
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
  }
}
