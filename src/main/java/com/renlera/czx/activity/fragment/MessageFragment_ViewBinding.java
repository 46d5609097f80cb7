/*
 * Connects a MessageFragment's view fields and click handling to a given view tree, and later
 * disconnects them. The constructor looks up each required view by id in source and assigns typed
 * views to the fragment's fields. Clicks on eight of those views go through debounced listeners to
 * the fragment's single onViewClicked(View), which has to tell them apart by id. Each view that
 * carries a listener is also kept in one of the view fields, so unbind can detach its listener.
 * Build one instance per view tree on the UI thread, and call unbind at most once.
 */
package com.renlera.czx.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.UnScrollListView;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private MessageFragment target;

  /**
   * Holds a view that has a click listener so unbind can remove it; each of the other view fields
   * below does the same for one more view.
   */
  private View view2131296300;

  private View view2131296322;

  private View view2131296643;

  private View view2131296654;

  private View view2131297047;

  private View view2131297145;

  private View view2131297441;

  private View view2131297516;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener: it is found once as a plain
    // View, then cast into the typed field and stored for unbind.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // ButterKnife's findRequiredView throws IllegalStateException if the id is absent from source;
    // the text passed here names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    view2131297441 = view;
    // ButterKnife's DebouncingOnClickListener drops any click that arrives before the previous
    // click's re-enable step has run on the main thread, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_route, "field 'editRoute' and method 'onViewClicked'");
    target.editRoute = Utils.castView(view, R.id.edit_route, "field 'editRoute'", TextView.class);
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_delete, "field 'editDelete' and method 'onViewClicked'");
    target.editDelete = Utils.castView(view, R.id.edit_delete, "field 'editDelete'", TextView.class);
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no listener, so they are only assigned to the fragment and no view field
    // keeps them.
    target.routeList = Utils.findRequiredViewAsType(source, R.id.route_list, "field 'routeList'", UnScrollListView.class);
    target.messageDriver = Utils.findRequiredViewAsType(source, R.id.message_driver, "field 'messageDriver'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.checkbox_logo = Utils.findRequiredViewAsType(source, R.id.checkbox_logo, "field 'checkbox_logo'", CheckBox.class);
    target.notice_message = Utils.findRequiredViewAsType(source, R.id.notice_message, "field 'notice_message'", TextView.class);
    target.assign_count = Utils.findRequiredViewAsType(source, R.id.assign_count, "field 'assign_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.publish_empty, "field 'publishEmpty' and method 'onViewClicked'");
    target.publishEmpty = Utils.castView(view, R.id.publish_empty, "field 'publishEmpty'", Button.class);
    view2131297145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the views get a listener but no fragment field, so their view field is the
    // only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.add_lines, "method 'onViewClicked'");
    view2131296300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.assign_cargo, "method 'onViewClicked'");
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_state, "method 'onViewClicked'");
    view2131297516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_voice, "method 'onViewClicked'");
    view2131297047 = view;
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
    MessageFragment target = this.target;
    // A second unbind call ends up here and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so any later call fails the check above.
    this.target = null;

    // Resetting the fragment's fields stops it from holding views of a view tree that is going
    // away.
    target.title = null;
    target.rightTv = null;
    target.editRoute = null;
    target.editDelete = null;
    target.routeList = null;
    target.messageDriver = null;
    target.checkbox = null;
    target.checkbox_logo = null;
    target.notice_message = null;
    target.assign_count = null;
    target.publishEmpty = null;

    // Each listener captures target, so removing them keeps the views from holding the fragment
    // after unbind.
    view2131297441.setOnClickListener(null);
    view2131297441 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131297145.setOnClickListener(null);
    view2131297145 = null;
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
    view2131297047.setOnClickListener(null);
    view2131297047 = null;
  }
}
