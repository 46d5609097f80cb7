/*
 * Connects DynamicCommentFragment to its inflated layout. The constructor finds five required
 * views by id and stores them in the fragment's fields. It then attaches debounced click listeners
 * to the hide and submit views, and both listeners call onViewClicked. unbind reverses this by
 * nulling the fields and detaching the two listeners; it can succeed only once per binding.
 */
package com.renlera.czx.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.widget.LoadingView;

public class DynamicCommentFragment_ViewBinding implements Unbinder {
  private DynamicCommentFragment target;

  /**
   * Kept so unbind can remove the listener from the hide view.
   */
  private View view2131296467;

  /**
   * Kept so unbind can remove the listener from the submit view.
   */
  private View view2131296474;

  @UiThread
  public DynamicCommentFragment_ViewBinding(final DynamicCommentFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or the view has another type, so a
    // layout without one of these ids fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.slip_loading_view, "field 'loadingView'", LoadingView.class);
    target.slipLoadLayout = Utils.findRequiredViewAsType(source, R.id.slip_load_layout, "field 'slipLoadLayout'", SlipLoadLayout.class);
    target.commentInput = Utils.findRequiredViewAsType(source, R.id.comment_input, "field 'commentInput'", EditText.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.comment_hide, "method 'onViewClicked'");
    view2131296467 = view;
    // DebouncingOnClickListener ignores quickly repeated clicks, so a double tap on submit posts
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_submit, "method 'onViewClicked'");
    view2131296474 = view;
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
    DynamicCommentFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of touching a
    // released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingView = null;
    target.slipLoadLayout = null;
    target.commentInput = null;
    target.commentLayout = null;

    // Removing the listeners drops their references to the fragment held by the views.
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
  }
}
