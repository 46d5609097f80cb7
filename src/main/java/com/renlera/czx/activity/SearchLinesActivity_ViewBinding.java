/*
 * Connects a SearchLinesActivity to its layout. The constructor finds each required view under a
 * root view, stores it in the activity's fields, and attaches click listeners that all forward to
 * the activity's onViewClicked. Five clickable views are also kept in this object's own fields so
 * that unbind can later detach their listeners. The two-argument constructor does the work, and
 * the one-argument form passes the window's decor view as the root. unbind may be called once
 * after construction, and it clears every field this object set.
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

public class SearchLinesActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, which is how a second unbind is
   * detected.
   */
  private SearchLinesActivity target;

  /**
   * These five views are kept only so unbind can remove the listeners attached in the constructor,
   * since the activity has no fields for them.
   */
  private View rightSearchView;
  private View rightShareView;
  private View beginCityView;
  private View endCityView;
  private View orderByView;

  @UiThread
  public SearchLinesActivity_ViewBinding(SearchLinesActivity target) {
    // The decor view is the window's root, so every id in the activity's content view can be found
    // under it. The content view must already be set.
    this(target,target.getWindow().getDecorView());
  }

  @UiThread
  public SearchLinesActivity_ViewBinding(final SearchLinesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
    // description goes into the message. A layout without one of these views therefore fails here
    // rather than later with a null field.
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
    // maskView is stored as a plain View, so no type check is made.
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    View view;
    view = Utils.findRequiredView(source, R.id.right_search, "method 'onViewClicked'");
    rightSearchView = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // pending in the same frame, so a quick double tap reaches onViewClicked once. The activity
    // tells the five views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_share, "method 'onViewClicked'");
    rightShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.begin_city, "method 'onViewClicked'");
    beginCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_city, "method 'onViewClicked'");
    endCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_by, "method 'onViewClicked'");
    orderByView = view;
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
    SearchLinesActivity target = this.target;
    // Clearing target first makes a repeated call throw here instead of writing to fields that are
    // already null.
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

    // Each listener is detached before its reference is dropped, so the view no longer holds a
    // callback into the activity.
    rightSearchView.setOnClickListener(null);
    rightSearchView = null;
    rightShareView.setOnClickListener(null);
    rightShareView = null;
    beginCityView.setOnClickListener(null);
    beginCityView = null;
    endCityView.setOnClickListener(null);
    endCityView = null;
    orderByView.setOnClickListener(null);
    orderByView = null;
  }
}
