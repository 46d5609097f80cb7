/*
 * Binds PublishEmptyCarActivity's view fields and routes clicks to its onViewClicked. Four views,
 * the two city labels and two date labels, are both fields and click targets. confirm_publish is
 * click-only, and the two checkboxes are fields with no listener. The activity's switch on the
 * view id tells the five clicks apart. unbind nulls every field and detaches all five listeners,
 * and can be called once.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class PublishEmptyCarActivity_ViewBinding implements Unbinder {
  private PublishEmptyCarActivity target;

  /**
   * These five fields keep the clickable views so unbind can remove each listener; each holds one
   * of begin_city, end_city, empty_start, empty_end and confirm_publish.
   */
  private View view2131296335;

  private View view2131296661;

  private View view2131296662;

  private View view2131296664;

  private View view2131296513;

  @UiThread
  public PublishEmptyCarActivity_ViewBinding(PublishEmptyCarActivity target) {
    // The decor view is the root of the window, so every id in the activity's content layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishEmptyCarActivity_ViewBinding(final PublishEmptyCarActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Looked up once as a plain View, then cast for the field, so the same instance serves as both
    // field and click target; the message names both uses.
    view = Utils.findRequiredView(source, R.id.begin_city, "field 'beginCity' and method 'onViewClicked'");
    target.beginCity = Utils.castView(view, R.id.begin_city, "field 'beginCity'", TextView.class);
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_city, "field 'endCity' and method 'onViewClicked'");
    target.endCity = Utils.castView(view, R.id.end_city, "field 'endCity'", TextView.class);
    view2131296664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkboxes get no listener; their checked state is only read when dealRouteList builds
    // the tags.
    target.trunkBack = Utils.findRequiredViewAsType(source, R.id.trunk_back, "field 'trunkBack'", CheckBox.class);
    target.goImmediately = Utils.findRequiredViewAsType(source, R.id.go_immediately, "field 'goImmediately'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.empty_start, "field 'emptyStart' and method 'onViewClicked'");
    target.emptyStart = Utils.castView(view, R.id.empty_start, "field 'emptyStart'", TextView.class);
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_end, "field 'emptyEnd' and method 'onViewClicked'");
    target.emptyEnd = Utils.castView(view, R.id.empty_end, "field 'emptyEnd'", TextView.class);
    view2131296661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Debouncing drops a second tap within the same frame, so a quick double tap on publish
    // reaches onViewClicked once.
    view = Utils.findRequiredView(source, R.id.confirm_publish, "method 'onViewClicked'");
    view2131296513 = view;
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
    PublishEmptyCarActivity target = this.target;
    // A second unbind throws here instead of failing later on the already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.beginCity = null;
    target.endCity = null;
    target.trunkBack = null;
    target.goImmediately = null;
    target.emptyStart = null;
    target.emptyEnd = null;

    // Detaching each listener drops the anonymous classes' references to the activity.
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131296661.setOnClickListener(null);
    view2131296661 = null;
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
  }
}
