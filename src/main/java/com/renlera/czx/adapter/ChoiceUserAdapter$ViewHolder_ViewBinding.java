/*
 * Looks up a friend row's avatar, name text, checkbox and divider by id when the holder is bound,
 * and nulls the four fields on unbind.
 */
package com.renlera.czx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class ChoiceUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoiceUserAdapter.ViewHolder target;

  @UiThread
  public ChoiceUserAdapter$ViewHolder_ViewBinding(ChoiceUserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", ImageView.class);
    // The userName field is bound to the user_remark view, matching the holder's annotation.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_remark, "field 'userName'", TextView.class);
    target.userChoice = Utils.findRequiredViewAsType(source, R.id.user_choice, "field 'userChoice'", CheckBox.class);
    // divideLine is a plain View, so findRequiredView is used with no type check.
    target.divideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceUserAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeader = null;
    target.userName = null;
    target.userChoice = null;
    target.divideLine = null;
  }
}
