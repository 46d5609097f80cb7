/*
 * Connects TrunkKnowFragment's annotated fields to views found by id in the given source view, and
 * routes clicks on the toggle button to onViewClicked. unbind reverses this: it nulls every bound
 * field and removes the click listener. It can be called only once for each binding.
 */
package com.renlera.czx.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.renlera.czx.R;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.widget.LoadingView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class TrunkKnowFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, which uses it to detect a second call.
   */
  private TrunkKnowFragment target;

  /**
   * The toggle view is kept so that unbind can remove its click listener after the target's field
   * has been nulled.
   */
  private View btnToggleView;

  @UiThread
  public TrunkKnowFragment_ViewBinding(final TrunkKnowFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view has the wrong type, so the layout must
    // contain every one of these ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.slip_loading_view, "field 'loadingView'", LoadingView.class);
    target.slipLoadLayout = Utils.findRequiredViewAsType(source, R.id.slip_load_layout, "field 'slipLoadLayout'", SlipLoadLayout.class);
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    target.trunkMapview = Utils.findRequiredViewAsType(source, R.id.trunk_mapview, "field 'trunkMapview'", MapView.class);
    view = Utils.findRequiredView(source, R.id.btnToggle, "field 'mBtnToggle' and method 'onViewClicked'");
    target.mBtnToggle = view;
    btnToggleView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap does not toggle the mode
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTextToggle = Utils.findRequiredViewAsType(source, R.id.textToggle, "field 'mTextToggle'", TextView.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.inputSearch, "field 'mInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrunkKnowFragment target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingView = null;
    target.slipLoadLayout = null;
    target.maskView = null;
    target.trunkMapview = null;
    target.mBtnToggle = null;
    target.mTextToggle = null;
    target.mInput = null;

    // Removing the listener stops the view from keeping a reference to the unbound fragment.
    btnToggleView.setOnClickListener(null);
    btnToggleView = null;
  }
}
