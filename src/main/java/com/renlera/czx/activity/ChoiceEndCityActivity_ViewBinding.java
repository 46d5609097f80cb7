/*
 * Connects a ChoiceEndCityActivity to its layout with ButterKnife. The constructor finds eleven
 * views by resource id and stores them in the activity's fields. It then sends clicks on the
 * right_tv, begincity_history_clear and confirm_ok views to the activity's onViewClicked. unbind
 * undoes both steps and may run only once per binding object.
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
import com.renlera.lib.widget.UnScrollGridView;

public class ChoiceEndCityActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; unbind treats a null value here as proof that it
   * already ran.
   */
  private ChoiceEndCityActivity target;

  /**
   * The activity has no fields for the three click views, so they are kept here for unbind to
   * detach their listeners.
   */
  private View rightTvView;
  private View beginCityHistoryClearView;
  private View confirmOkView;

  @UiThread
  public ChoiceEndCityActivity_ViewBinding(ChoiceEndCityActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceEndCityActivity_ViewBinding(final ChoiceEndCityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent under source or the view has another
    // class; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.historyList = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'historyList'", RecyclerView.class);
    target.beginProvince = Utils.findRequiredViewAsType(source, R.id.begin_province, "field 'beginProvince'", RadioButton.class);
    target.beginCity = Utils.findRequiredViewAsType(source, R.id.begin_city, "field 'beginCity'", RadioButton.class);
    target.beginArea = Utils.findRequiredViewAsType(source, R.id.begin_area, "field 'beginArea'", RadioButton.class);
    target.beginAreaTitle = Utils.findRequiredViewAsType(source, R.id.begin_area_title, "field 'beginAreaTitle'", RadioGroup.class);
    target.beginGridCell = Utils.findRequiredViewAsType(source, R.id.begin_grid_cell, "field 'beginGridCell'", UnScrollGridView.class);
    target.begincityHistory = Utils.findRequiredViewAsType(source, R.id.begincity_history, "field 'begincityHistory'", LinearLayout.class);
    target.choiceNotice = Utils.findRequiredViewAsType(source, R.id.choice_notice, "field 'choiceNotice'", TextView.class);
    target.choiceList = Utils.findRequiredViewAsType(source, R.id.choice_list, "field 'choiceList'", RecyclerView.class);
    // One local variable is reused for all three click targets, so each view is copied into its
    // own field before the next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onViewClicked'");
    rightTvView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted
    // through, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.begincity_history_clear, "method 'onViewClicked'");
    beginCityHistoryClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_ok, "method 'onViewClicked'");
    confirmOkView = view;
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
    ChoiceEndCityActivity target = this.target;
    // target is cleared on the line below, so a second unbind call fails here instead of nulling
    // the fields again.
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
    target.choiceNotice = null;
    target.choiceList = null;

    // Removing the listeners releases the anonymous classes that capture target, so these views
    // stop holding a reference to the activity.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    beginCityHistoryClearView.setOnClickListener(null);
    beginCityHistoryClearView = null;
    confirmOkView.setOnClickListener(null);
    confirmOkView = null;
  }
}
