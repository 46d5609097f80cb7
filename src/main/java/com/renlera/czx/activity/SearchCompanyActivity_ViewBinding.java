/*
 * Connects a SearchCompanyActivity's view fields and click handlers to the views of a layout
 * through Butter Knife, and removes that wiring in unbind. The constructor looks up each required
 * view by id. Thirteen of them go straight into the activity's fields. Five clickable ones get a
 * debouncing listener that forwards every click to the activity's single onViewClicked, and are
 * kept in this binder's own fields. unbind may run only once; it releases the activity fields and
 * detaches the five listeners.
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

public class SearchCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is set to null by the first unbind, which
   * is how a repeated call is detected.
   */
  private SearchCompanyActivity target;

  /**
   * These five view fields hold the clickable views only so unbind can detach their listeners
   * later.
   */
  private View view2131297438;

  private View view2131297439;

  private View view2131296335;

  private View view2131296664;

  private View view2131297073;

  @UiThread
  public SearchCompanyActivity_ViewBinding(SearchCompanyActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCompanyActivity_ViewBinding(final SearchCompanyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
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
    // Bound as a plain View with no type check, since only visibility is changed on it.
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    // Here the quoted text names the click handler rather than a field, again only for the
    // lookup's error message.
    view = Utils.findRequiredView(source, R.id.right_search, "method 'onViewClicked'");
    view2131297438 = view;
    // The debouncing listener ignores a click that arrives while the previous one is still
    // pending, so a fast double tap reaches onViewClicked once; all five views share that handler,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_share, "method 'onViewClicked'");
    view2131297439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.begin_city, "method 'onViewClicked'");
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_city, "method 'onViewClicked'");
    view2131296664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_by, "method 'onViewClicked'");
    view2131297073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCompanyActivity target = this.target;
    // Clearing target first means a second call fails here instead of touching views that were
    // already released.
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

    // Detaching each listener drops the anonymous listener that references the activity, so the
    // view no longer keeps the activity reachable.
    view2131297438.setOnClickListener(null);
    view2131297438 = null;
    view2131297439.setOnClickListener(null);
    view2131297439 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
  }
}
