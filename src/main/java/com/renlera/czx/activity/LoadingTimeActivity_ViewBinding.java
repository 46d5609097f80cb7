// Generated code from Butter Knife. Do not modify!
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
import com.renlera.lib.widget.TextViewPlus;
import com.renlera.lib.widget.UnScrollGridView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects LoadingTimeActivity's annotated fields and its onViewClicked handler to views in the
 * given layout. The constructor does the lookups and unbind undoes them.
 */
public class LoadingTimeActivity_ViewBinding implements Unbinder {
  private LoadingTimeActivity target;

  /**
   * Clickable views are kept only so that unbind can detach their listeners.
   */
  private View view2131297801;

  private View view2131297802;

  private View view2131297569;

  /**
   * Each findRequired call throws if the id is missing or the view has another type, so the layout
   * must contain every listed id with a matching class.
   */
  @UiThread
  public LoadingTimeActivity_ViewBinding(final LoadingTimeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.loadingTime = Utils.findRequiredViewAsType(source, R.id.loading_time, "field 'loadingTime'", TextViewPlus.class);
    target.unloadingTime = Utils.findRequiredViewAsType(source, R.id.unloading_time, "field 'unloadingTime'", TextViewPlus.class);
    target.loadingList = Utils.findRequiredViewAsType(source, R.id.loading_list, "field 'loadingList'", UnScrollGridView.class);
    target.loadNum = Utils.findRequiredViewAsType(source, R.id.load_num, "field 'loadNum'", EditText.class);
    target.unloadingNum = Utils.findRequiredViewAsType(source, R.id.unload_num, "field 'unloadingNum'", EditText.class);
    // The three rows share one handler, and onViewClicked tells them apart by the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.row_loading, "method 'onViewClicked'");
    view2131297801 = view;
    // The debouncing listener ignores clicks that arrive before the main thread has run again
    // after one is handled, so a quick double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.row_unloading, "method 'onViewClicked'");
    view2131297802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_confirm, "method 'onViewClicked'");
    view2131297569 = view;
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
    LoadingTimeActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.loadingTime = null;
    target.unloadingTime = null;
    target.loadingList = null;
    target.loadNum = null;
    target.unloadingNum = null;

    // Listeners are removed so the views no longer hold references back into the activity.
    view2131297801.setOnClickListener(null);
    view2131297801 = null;
    view2131297802.setOnClickListener(null);
    view2131297802 = null;
    view2131297569.setOnClickListener(null);
    view2131297569 = null;
  }
}
