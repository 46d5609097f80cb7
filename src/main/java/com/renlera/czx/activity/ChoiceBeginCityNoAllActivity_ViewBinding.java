/*
 * Binds the views of ChoiceBeginCityNoAllActivity's layout to the activity's fields and forwards
 * clicks on the current-location text and the history-clear control to its onViewClicked. The
 * constructor resolves each required view by id under the source view and casts it to the declared
 * type. It keeps the two clickable views so that unbind can strip their listeners. unbind nulls
 * the activity's view fields and listeners and clears its own target, so a second call throws.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.TextViewPlus;
import com.renlera.lib.widget.UnScrollGridView;

public class ChoiceBeginCityNoAllActivity_ViewBinding implements Unbinder {
  private ChoiceBeginCityNoAllActivity target;

  /**
   * Holds the begin_location view so its click listener can be removed in unbind.
   */
  private View view2131296337;

  /**
   * Holds the begincity_history_clear view, which is bound only for its click handler and has no
   * field on the activity.
   */
  private View view2131296340;

  @UiThread
  public ChoiceBeginCityNoAllActivity_ViewBinding(ChoiceBeginCityNoAllActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceBeginCityNoAllActivity_ViewBinding(final ChoiceBeginCityNoAllActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup reports the quoted description if the view is absent or of the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.historyList = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'historyList'", RecyclerView.class);
    target.beginProvince = Utils.findRequiredViewAsType(source, R.id.begin_province, "field 'beginProvince'", RadioButton.class);
    target.beginCity = Utils.findRequiredViewAsType(source, R.id.begin_city, "field 'beginCity'", RadioButton.class);
    target.beginArea = Utils.findRequiredViewAsType(source, R.id.begin_area, "field 'beginArea'", RadioButton.class);
    target.beginAreaTitle = Utils.findRequiredViewAsType(source, R.id.begin_area_title, "field 'beginAreaTitle'", RadioGroup.class);
    target.beginGridCell = Utils.findRequiredViewAsType(source, R.id.begin_grid_cell, "field 'beginGridCell'", UnScrollGridView.class);
    target.begincityHistory = Utils.findRequiredViewAsType(source, R.id.begincity_history, "field 'begincityHistory'", LinearLayout.class);
    // A single lookup supplies both the beginLocation field and the view that gets the click
    // listener.
    view = Utils.findRequiredView(source, R.id.begin_location, "field 'beginLocation' and method 'onViewClicked'");
    target.beginLocation = Utils.castView(view, R.id.begin_location, "field 'beginLocation'", TextViewPlus.class);
    view2131296337 = view;
    // The debouncing listener ignores a click that arrives right after another, so a rapid double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.begincity_history_clear, "method 'onViewClicked'");
    view2131296340 = view;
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
    ChoiceBeginCityNoAllActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at once instead of acting on
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.historyList = null;
    target.beginProvince = null;
    target.beginCity = null;
    target.beginArea = null;
    target.beginAreaTitle = null;
    target.beginGridCell = null;
    target.begincityHistory = null;
    target.beginLocation = null;

    // Removing the listeners cuts the references that the anonymous classes hold back to the
    // activity.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
