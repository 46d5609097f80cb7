/*
 * Wires the identify_again button to IdentifyFailActivity.onViewClicked through a debouncing click
 * listener, and removes the listener on unbind. The view is kept in a field so unbind can reach
 * it; unbind works once and throws on a second call.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class IdentifyFailActivity_ViewBinding implements Unbinder {
  private IdentifyFailActivity target;

  /**
   * Holds the identify_again button so unbind can detach its listener.
   */
  private View view2131296880;

  @UiThread
  public IdentifyFailActivity_ViewBinding(IdentifyFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentifyFailActivity_ViewBinding(final IdentifyFailActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.identify_again, "method 'onViewClicked'");
    view2131296880 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call hits the check above.
    target = null;

    view2131296880.setOnClickListener(null);
    view2131296880 = null;
  }
}
