/*
 * Connects a SearchActivity to its layout by looking up each required view by id and storing it in
 * the activity's fields. It also wires six text views so that a click on any of them calls the
 * activity's onViewClicked with the clicked view. The constructor does all lookups and listener
 * setup at once. unbind reverses this by clearing every field and listener, and it can run only
 * once per instance. The one-argument constructor searches from the activity window's decor view,
 * while the two-argument form accepts any root view that contains the ids.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.UnScrollGridView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Holds the bound activity until unbind; a null target marks the binding as already released.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Each of these six fields keeps one clickable view, so that unbind can detach its click
   * listener after the activity fields have been cleared.
   */
  private View view2131296858;

  private View view2131297795;

  private View view2131297508;

  private View view2131296460;

  private View view2131296540;

  private View view2131297447;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searching from the window decor view reaches every id in the activity's content view, so the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.switchcityInput = Utils.findRequiredViewAsType(source, R.id.switchcity_input, "field 'switchcityInput'", EditText.class);
    target.searchTypeGv = Utils.findRequiredViewAsType(source, R.id.search_type_gv, "field 'searchTypeGv'", UnScrollGridView.class);
    target.slipRecyclerViewZx = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view_zx, "field 'slipRecyclerViewZx'", SwipeMenuRecyclerView.class);
    target.slipRecyclerViewSc = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view_sc, "field 'slipRecyclerViewSc'", SwipeMenuRecyclerView.class);
    target.slipRecyclerViewCj = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view_cj, "field 'slipRecyclerViewCj'", SwipeMenuRecyclerView.class);
    target.slipRecyclerViewHy = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view_hy, "field 'slipRecyclerViewHy'", SwipeMenuRecyclerView.class);
    target.slipRecyclerViewCy = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view_cy, "field 'slipRecyclerViewCy'", SwipeMenuRecyclerView.class);
    target.slipRecyclerViewRm = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view_rm, "field 'slipRecyclerViewRm'", SwipeMenuRecyclerView.class);
    target.allcityView = Utils.findRequiredViewAsType(source, R.id.allcity_view, "field 'allcityView'", ScrollView.class);
    target.zxLl = Utils.findRequiredViewAsType(source, R.id.zx_ll, "field 'zxLl'", LinearLayout.class);
    target.sfLl = Utils.findRequiredViewAsType(source, R.id.sf_ll, "field 'sfLl'", LinearLayout.class);
    target.cjLl = Utils.findRequiredViewAsType(source, R.id.cj_ll, "field 'cjLl'", LinearLayout.class);
    target.hyLl = Utils.findRequiredViewAsType(source, R.id.hy_ll, "field 'hyLl'", LinearLayout.class);
    target.cyLl = Utils.findRequiredViewAsType(source, R.id.cy_ll, "field 'cyLl'", LinearLayout.class);
    target.rmLl = Utils.findRequiredViewAsType(source, R.id.rm_ll, "field 'rmLl'", LinearLayout.class);
    // Found and cast in two steps because the same view serves three uses: the typed field, the
    // untyped reference kept for unbind, and the listener target.
    view = Utils.findRequiredView(source, R.id.hy_tv, "field 'hyTv' and method 'onViewClicked'");
    target.hyTv = Utils.castView(view, R.id.hy_tv, "field 'hyTv'", TextView.class);
    view2131296858 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method and pass the clicked view, so the activity can
        // branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zx_tv, "field 'zxTv' and method 'onViewClicked'");
    target.zxTv = Utils.castView(view, R.id.zx_tv, "field 'zxTv'", TextView.class);
    view2131297795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sf_tv, "field 'sfTv' and method 'onViewClicked'");
    target.sfTv = Utils.castView(view, R.id.sf_tv, "field 'sfTv'", TextView.class);
    view2131297508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cj_tv, "field 'cjTv' and method 'onViewClicked'");
    target.cjTv = Utils.castView(view, R.id.cj_tv, "field 'cjTv'", TextView.class);
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cy_tv, "field 'cyTv' and method 'onViewClicked'");
    target.cyTv = Utils.castView(view, R.id.cy_tv, "field 'cyTv'", TextView.class);
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rm_tv, "field 'rmTv' and method 'onViewClicked'");
    target.rmTv = Utils.castView(view, R.id.rm_tv, "field 'rmTv'", TextView.class);
    view2131297447 = view;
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
    // Reading target into a local and nulling the field first makes a second unbind call hit the
    // exception below instead of clearing the fields again.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.switchcityInput = null;
    target.searchTypeGv = null;
    target.slipRecyclerViewZx = null;
    target.slipRecyclerViewSc = null;
    target.slipRecyclerViewCj = null;
    target.slipRecyclerViewHy = null;
    target.slipRecyclerViewCy = null;
    target.slipRecyclerViewRm = null;
    target.allcityView = null;
    target.zxLl = null;
    target.sfLl = null;
    target.cjLl = null;
    target.hyLl = null;
    target.cyLl = null;
    target.rmLl = null;
    target.hyTv = null;
    target.zxTv = null;
    target.sfTv = null;
    target.cjTv = null;
    target.cyTv = null;
    target.rmTv = null;

    // Removing the listeners drops the anonymous listener objects, which capture target, so the
    // views stop referencing the activity.
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
    view2131297795.setOnClickListener(null);
    view2131297795 = null;
    view2131297508.setOnClickListener(null);
    view2131297508 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131297447.setOnClickListener(null);
    view2131297447 = null;
  }
}
