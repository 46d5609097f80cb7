/*
 * Wires the views of ChoiceBeginCityActivity's layout into the activity's fields and sends clicks
 * on the location text and the history-clear control to its onViewClicked. The constructor looks
 * up each required view by id under the source view and casts it to the field's type. It also
 * keeps the two clickable views in fields so that unbind can later detach their listeners. unbind
 * is meant to run once, after binding: it nulls the activity's view fields and listeners, and a
 * second call throws.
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

public class ChoiceBeginCityActivity_ViewBinding implements Unbinder {
  private ChoiceBeginCityActivity target;

  /**
   * Holds the begin_location view so unbind can remove the click listener set on it.
   */
  private View view2131296337;

  /**
   * Holds the begincity_history_clear view, which has no activity field and is bound only for its
   * click handler.
   */
  private View view2131296340;

  @UiThread
  public ChoiceBeginCityActivity_ViewBinding(ChoiceBeginCityActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceBeginCityActivity_ViewBinding(final ChoiceBeginCityActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is what the lookup reports if a required view is absent or of another
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.historyList = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'historyList'", RecyclerView.class);
    target.beginProvince = Utils.findRequiredViewAsType(source, R.id.begin_province, "field 'beginProvince'", RadioButton.class);
    target.beginCity = Utils.findRequiredViewAsType(source, R.id.begin_city, "field 'beginCity'", RadioButton.class);
    target.beginArea = Utils.findRequiredViewAsType(source, R.id.begin_area, "field 'beginArea'", RadioButton.class);
    target.beginAreaTitle = Utils.findRequiredViewAsType(source, R.id.begin_area_title, "field 'beginAreaTitle'", RadioGroup.class);
    target.beginGridCell = Utils.findRequiredViewAsType(source, R.id.begin_grid_cell, "field 'beginGridCell'", UnScrollGridView.class);
    target.begincityHistory = Utils.findRequiredViewAsType(source, R.id.begincity_history, "field 'begincityHistory'", LinearLayout.class);
    // One lookup serves both the beginLocation field and its click listener.
    view = Utils.findRequiredView(source, R.id.begin_location, "field 'beginLocation' and method 'onViewClicked'");
    target.beginLocation = Utils.castView(view, R.id.begin_location, "field 'beginLocation'", TextViewPlus.class);
    view2131296337 = view;
    // The debouncing listener drops a click that arrives in quick succession after another, so a
    // double tap reaches onViewClicked once.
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
    ChoiceBeginCityActivity target = this.target;
    // Nulling target first makes a repeated unbind fail at once instead of touching views that
    // were already released.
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

    // Removing the listeners drops the references that the anonymous classes hold to the activity.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
