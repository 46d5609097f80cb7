/*
 * Connects the views of the fragment's layout to its fields and sends clicks on the four filter
 * headers to onViewClicked. The constructor finds every view by id and keeps the four clickable
 * ones so unbind can detach their listeners. unbind clears all of these and may run only once; a
 * second call throws.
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

public class TrunkResourceFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private TrunkResourceFragment target;

  /**
   * Held only so unbind can remove the from_city click listener. The next three fields do the same
   * for target_city, trunk_type and order_by.
   */
  private View view2131296719;

  private View view2131297593;

  private View view2131297663;

  private View view2131297073;

  @UiThread
  public TrunkResourceFragment_ViewBinding(final TrunkResourceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.slip_loading_view, "field 'loadingView'", LoadingView.class);
    target.slipLoadLayout = Utils.findRequiredViewAsType(source, R.id.slip_load_layout, "field 'slipLoadLayout'", SlipLoadLayout.class);
    target.condition = Utils.findRequiredViewAsType(source, R.id.condition, "field 'condition'", LinearLayout.class);
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.titleFrom = Utils.findRequiredViewAsType(source, R.id.title_from, "field 'titleFrom'", TextView.class);
    target.fromLv = Utils.findRequiredViewAsType(source, R.id.from_lv, "field 'fromLv'", ImageView.class);
    target.titleTarget = Utils.findRequiredViewAsType(source, R.id.title_target, "field 'titleTarget'", TextView.class);
    target.targetIv = Utils.findRequiredViewAsType(source, R.id.target_iv, "field 'targetIv'", ImageView.class);
    target.titleTrunk = Utils.findRequiredViewAsType(source, R.id.title_trunk, "field 'titleTrunk'", TextView.class);
    target.trunkIv = Utils.findRequiredViewAsType(source, R.id.trunk_iv, "field 'trunkIv'", ImageView.class);
    target.titleOrder = Utils.findRequiredViewAsType(source, R.id.title_order, "field 'titleOrder'", TextView.class);
    target.titleOrderIv = Utils.findRequiredViewAsType(source, R.id.title_order_iv, "field 'titleOrderIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.from_city, "method 'onViewClicked'");
    view2131296719 = view;
    // DebouncingOnClickListener drops repeated clicks in quick succession, so a fast double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.target_city, "method 'onViewClicked'");
    view2131297593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trunk_type, "method 'onViewClicked'");
    view2131297663 = view;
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
    TrunkResourceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call reaches the exception above.
    this.target = null;

    target.recyclerView = null;
    target.loadingView = null;
    target.slipLoadLayout = null;
    target.condition = null;
    target.maskView = null;
    target.frame = null;
    target.titleFrom = null;
    target.fromLv = null;
    target.titleTarget = null;
    target.targetIv = null;
    target.titleTrunk = null;
    target.trunkIv = null;
    target.titleOrder = null;
    target.titleOrderIv = null;

    // Removing each listener drops the reference to target that the anonymous click listener
    // holds.
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131297593.setOnClickListener(null);
    view2131297593 = null;
    view2131297663.setOnClickListener(null);
    view2131297663 = null;
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
  }
}
