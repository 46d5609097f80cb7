/*
 * Connects ChoiceAreaActivity's annotated fields and its click handler to views in the layout, and
 * undoes those links on unbind. The constructor finds each required view in source and casts it
 * into the activity field. For the three choice headers it also installs a
 * DebouncingOnClickListener that forwards to onViewClicked. Those three views are kept in fields
 * so unbind can detach their listeners.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class ChoiceAreaActivity_ViewBinding implements Unbinder {
  private ChoiceAreaActivity target;

  private View view2131296448;

  private View view2131296445;

  private View view2131296444;

  @UiThread
  public ChoiceAreaActivity_ViewBinding(ChoiceAreaActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceAreaActivity_ViewBinding(final ChoiceAreaActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // One lookup serves both the field and the click handler, and the error text names both in
    // case the view is absent.
    view = Utils.findRequiredView(source, R.id.choice_prov, "field 'choiceProv' and method 'onViewClicked'");
    target.choiceProv = Utils.castView(view, R.id.choice_prov, "field 'choiceProv'", TextView.class);
    // The view is kept so that unbind can remove its listener later.
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choice_city, "field 'choiceCity' and method 'onViewClicked'");
    target.choiceCity = Utils.castView(view, R.id.choice_city, "field 'choiceCity'", TextView.class);
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choice_area, "field 'choiceArea' and method 'onViewClicked'");
    target.choiceArea = Utils.castView(view, R.id.choice_area, "field 'choiceArea'", TextView.class);
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slipListView = Utils.findRequiredViewAsType(source, R.id.slip_list_view, "field 'slipListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceAreaActivity target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds the bound views after unbinding.
    target.toolbar = null;
    target.title = null;
    target.choiceProv = null;
    target.choiceCity = null;
    target.choiceArea = null;
    target.slipListView = null;

    // Removing the listeners stops the views from reaching the activity through onViewClicked.
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
  }
}
