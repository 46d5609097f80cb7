/*
 * Binds TrunkTypeWindow to the views of an inflated layout. The constructor looks up six views by
 * id, stores them in the target's fields, and routes clicks on three more views to the target's
 * onViewClicked. The three clickable views are also kept here so that unbind can detach their
 * listeners. Unbind then clears the target's fields and may run only once per binding.
 */
package com.renlera.czx.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.UnScrollGridView;

/**
 * Binder for TrunkTypeWindow: its six views from popwindow_trunktype, and onViewClicked on
 * input_hide, submit_confirm and value_save.
 */
public class TrunkTypeWindow_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that null to reject a second call.
   */
  private TrunkTypeWindow target;

  /**
   * Held only so unbind can remove the click listeners that the constructor set.
   */
  private View viewInputHide;
  private View viewSubmitConfirm;
  private View viewValueSave;

  @UiThread
  public TrunkTypeWindow_ViewBinding(final TrunkTypeWindow target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field when the id is not found in source,
    // so the layout has to contain all six views.
    target.useCarType = Utils.findRequiredViewAsType(source, R.id.use_car_type, "field 'useCarType'", LinearLayout.class);
    target.useTrunkTypes = Utils.findRequiredViewAsType(source, R.id.use_trunk_types, "field 'useTrunkTypes'", UnScrollGridView.class);
    target.trunkLength = Utils.findRequiredViewAsType(source, R.id.trunk_length, "field 'trunkLength'", UnScrollGridView.class);
    target.trunkType = Utils.findRequiredViewAsType(source, R.id.trunk_type, "field 'trunkType'", UnScrollGridView.class);
    target.otherLayout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'otherLayout'", RelativeLayout.class);
    target.valueInput = Utils.findRequiredViewAsType(source, R.id.value_input, "field 'valueInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.input_hide, "method 'onViewClicked'");
    viewInputHide = view;
    // The debouncing listener drops a click that comes right after another, so a double tap
    // reaches onViewClicked once; all three views share that one handler, which receives the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_confirm, "method 'onViewClicked'");
    viewSubmitConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_save, "method 'onViewClicked'");
    viewValueSave = view;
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
    TrunkTypeWindow target = this.target;
    // A second call throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.useCarType = null;
    target.useTrunkTypes = null;
    target.trunkLength = null;
    target.trunkType = null;
    target.otherLayout = null;
    target.valueInput = null;

    // Removing the listeners drops the anonymous classes that capture the target, so the views no
    // longer hold a reference to the window.
    viewInputHide.setOnClickListener(null);
    viewInputHide = null;
    viewSubmitConfirm.setOnClickListener(null);
    viewSubmitConfirm = null;
    viewValueSave.setOnClickListener(null);
    viewValueSave = null;
  }
}
