/*
 * Wires a SearchLogisticsActivity to its layout. Thirteen views are looked up and stored in the
 * activity's fields. Five click-only views get listeners that all forward to the activity's single
 * onViewClicked, which must tell them apart by the view it receives: right search, right share,
 * begin city, end city and order by. unbind may run once; it clears those fields, removes the five
 * listeners and drops the binding's own references.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.renlera.czx.R;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.widget.LoadingView;

/**
 * Binds the views and clicks of SearchLogisticsActivity, in the form ButterKnife 8.8.1 generates.
 */
public class SearchLogisticsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a repeat call sees null and throws.
   */
  private SearchLogisticsActivity target;

  /**
   * Each field keeps one click-only view, in the order they are bound below: right_search,
   * right_share, begin_city, end_city, order_by; unbind needs them to detach the listeners because
   * the activity has no fields for these views.
   */
  private View view2131297438;
  private View view2131297439;
  private View view2131297516;
  private View view2131297518;
  private View view2131297936;

  @UiThread
  public SearchLogisticsActivity_ViewBinding(final SearchLogisticsActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id, or a view of an incompatible type, throws when
    // the screen is bound rather than leaving a null field behind.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.slipRecyclerView = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view, "field 'slipRecyclerView'", RecyclerView.class);
    target.slipLoadLayout = Utils.findRequiredViewAsType(source, R.id.slip_load_layout, "field 'slipLoadLayout'", SlipLoadLayout.class);
    target.slipLoadingView = Utils.findRequiredViewAsType(source, R.id.slip_loading_view, "field 'slipLoadingView'", LoadingView.class);
    target.titleBegin = Utils.findRequiredViewAsType(source, R.id.title_begin, "field 'titleBegin'", TextView.class);
    target.titleEnd = Utils.findRequiredViewAsType(source, R.id.title_end, "field 'titleEnd'", TextView.class);
    target.titleOrder = Utils.findRequiredViewAsType(source, R.id.title_order, "field 'titleOrder'", TextView.class);
    target.condition = Utils.findRequiredViewAsType(source, R.id.condition, "field 'condition'", LinearLayout.class);
    target.titleBeginIv = Utils.findRequiredViewAsType(source, R.id.title_begin_iv, "field 'titleBeginIv'", ImageView.class);
    target.titleEndIv = Utils.findRequiredViewAsType(source, R.id.title_end_iv, "field 'titleEndIv'", ImageView.class);
    target.titleOrderIv = Utils.findRequiredViewAsType(source, R.id.title_order_iv, "field 'titleOrderIv'", ImageView.class);
    // maskView is cast only to View, so any widget type under that id is accepted.
    target.maskView = Utils.findRequiredViewAsType(source, R.id.mask_view, "field 'maskView'", View.class);
    // The local view is reused for each click-only id and copied into its matching field before
    // the listener is attached.
    view = Utils.findRequiredView(source, R.id.right_search, "method 'onViewClicked'");
    view2131297438 = view;
    // Debounced: a second click arriving before the main thread re-enables clicks is dropped, so
    // onViewClicked runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_share, "method 'onViewClicked'");
    view2131297439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.begin_city, "method 'onViewClicked'");
    view2131297516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_city, "method 'onViewClicked'");
    view2131297518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_by, "method 'onViewClicked'");
    view2131297936 = view;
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
    SearchLogisticsActivity target = this.target;
    // Guards against a double unbind; the activity's fields are left alone on the failing call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.slipRecyclerView = null;
    target.slipLoadLayout = null;
    target.slipLoadingView = null;
    target.titleBegin = null;
    target.titleEnd = null;
    target.titleOrder = null;
    target.condition = null;
    target.titleBeginIv = null;
    target.titleEndIv = null;
    target.titleOrderIv = null;
    target.maskView = null;

    // Each click-only view loses its listener before the reference is dropped; otherwise the view
    // would keep the listener and, through it, the activity.
    view2131297438.setOnClickListener(null);
    view2131297438 = null;
    view2131297439.setOnClickListener(null);
    view2131297439 = null;
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
    view2131297518.setOnClickListener(null);
    view2131297518 = null;
    view2131297936.setOnClickListener(null);
    view2131297936 = null;
  }
}
