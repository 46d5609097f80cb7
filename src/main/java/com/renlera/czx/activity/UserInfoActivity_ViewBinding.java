/*
 * Binds UserInfoActivity's annotated fields to the views under the given root, and routes clicks
 * on the save text, the header image and the verify row to its onViewClicked. The constructor must
 * run after the layout is set, because each lookup is required and throws if the id is missing or
 * the view has another type. unbind undoes both halves: it nulls the activity's view fields and
 * detaches the three click listeners, and it can be called only once.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * The three clicked views are kept only so unbind can remove their listeners; the verify row has
   * no field in the activity.
   */
  private View viewRightTv;

  private View viewUserHeader;

  private View viewUserVerifyRow;

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    viewRightTv = view;
    // The debouncing listener drops further clicks that arrive in quick succession after one is
    // handled, so a double tap on 保存 does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_header, "field 'userHeader' and method 'onViewClicked'");
    target.userHeader = Utils.castView(view, R.id.user_header, "field 'userHeader'", ImageView.class);
    viewUserHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userMobile = Utils.findRequiredViewAsType(source, R.id.user_mobile, "field 'userMobile'", TextView.class);
    target.userType = Utils.findRequiredViewAsType(source, R.id.user_type, "field 'userType'", TextView.class);
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", EditText.class);
    target.userMale = Utils.findRequiredViewAsType(source, R.id.user_male, "field 'userMale'", RadioGroup.class);
    target.userBirthday = Utils.findRequiredViewAsType(source, R.id.user_birthday, "field 'userBirthday'", EditText.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'userEmail'", EditText.class);
    target.userHometown = Utils.findRequiredViewAsType(source, R.id.user_hometown, "field 'userHometown'", EditText.class);
    target.userVerify = Utils.findRequiredViewAsType(source, R.id.user_verify, "field 'userVerify'", TextView.class);
    // The verify row is looked up only for its click, so the description names just the method and
    // no field.
    view = Utils.findRequiredView(source, R.id.user_verify_row, "method 'onViewClicked'");
    viewUserVerifyRow = view;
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
    UserInfoActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.rightTv = null;
    target.userHeader = null;
    target.userMobile = null;
    target.userType = null;
    target.userNickname = null;
    target.userMale = null;
    target.userBirthday = null;
    target.userEmail = null;
    target.userHometown = null;
    target.userVerify = null;

    // Removing the listeners drops their references to target, so these views no longer call into
    // the activity.
    viewRightTv.setOnClickListener(null);
    viewRightTv = null;
    viewUserHeader.setOnClickListener(null);
    viewUserHeader = null;
    viewUserVerifyRow.setOnClickListener(null);
    viewUserVerifyRow = null;
  }
}
