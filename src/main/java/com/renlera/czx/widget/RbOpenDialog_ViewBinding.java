/*
 * Connects RbOpenDialog's annotated fields and click method to views in its layout, and undoes
 * that link on unbind. The constructor looks up each required view, stores it in the dialog's
 * field, and wires the close and open buttons to target.onViewClicked. It keeps references to
 * those two buttons so unbind can later remove their listeners. Once unbind has run, the object
 * can't be used again.
 */
package com.renlera.czx.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class RbOpenDialog_ViewBinding implements Unbinder {
  private RbOpenDialog target;

  private View openCloseView;
  private View rbOpenView;

  @UiThread
  public RbOpenDialog_ViewBinding(RbOpenDialog target) {
    // With no source view given, views are searched in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RbOpenDialog_ViewBinding(final RbOpenDialog target, View source) {
    this.target = target;

    View view;
    target.rbHeader = Utils.findRequiredViewAsType(source, R.id.rb_header, "field 'rbHeader'", ImageView.class);
    target.rbName = Utils.findRequiredViewAsType(source, R.id.rb_name, "field 'rbName'", TextView.class);
    target.rbMessage = Utils.findRequiredViewAsType(source, R.id.rb_message, "field 'rbMessage'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    // findRequiredView throws when the id is missing from the layout, so the layout must contain
    // both buttons.
    view = Utils.findRequiredView(source, R.id.open_close, "method 'onViewClicked'");
    openCloseView = view;
    // DebouncingOnClickListener drops a second click that arrives too soon after the first, so a
    // double tap can't call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_open, "method 'onViewClicked'");
    rbOpenView = view;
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
    RbOpenDialog target = this.target;
    // The target is cleared first, so calling unbind a second time throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbHeader = null;
    target.rbName = null;
    target.rbMessage = null;
    target.rootView = null;

    openCloseView.setOnClickListener(null);
    openCloseView = null;
    rbOpenView.setOnClickListener(null);
    rbOpenView = null;
  }
}
