/*
 * Connects a RegisterActivity to its inflated layout. The constructor looks up each view by id
 * under source and casts it into the activity's fields. It also routes clicks on the get-code
 * button, the confirm button and the agreement view to the activity's one onViewClicked, which has
 * to tell them apart by the view it is passed. unbind undoes all of this once: it nulls the
 * activity's view fields, detaches the three listeners and drops the binding's own references.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.ClearableEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws IllegalStateException.
   */
  private RegisterActivity target;

  private View viewRegisterGetCode;

  private View viewRegisterConfirm;

  private View viewRegisterAgreement;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.registerRole = Utils.findRequiredViewAsType(source, R.id.register_role, "field 'registerRole'", TextView.class);
    target.registerMobile = Utils.findRequiredViewAsType(source, R.id.register_mobile, "field 'registerMobile'", ClearableEditText.class);
    target.registerCheck = Utils.findRequiredViewAsType(source, R.id.register_check, "field 'registerCheck'", ClearableEditText.class);
    // Lookup and cast are split so the same view serves both as the activity's registerGetCode
    // field and as a click source; a missing id throws here at bind time, with the quoted text
    // naming what needed it.
    view = Utils.findRequiredView(source, R.id.register_get_code, "field 'registerGetCode' and method 'onViewClicked'");
    target.registerGetCode = Utils.castView(view, R.id.register_get_code, "field 'registerGetCode'", Button.class);
    viewRegisterGetCode = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // the main thread has run its posted re-enable, so a fast double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerPassword = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'registerPassword'", ClearableEditText.class);
    target.registerNickname = Utils.findRequiredViewAsType(source, R.id.register_nickname, "field 'registerNickname'", ClearableEditText.class);
    target.registerInvite = Utils.findRequiredViewAsType(source, R.id.register_invite, "field 'registerInvite'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.register_confirm, "field 'registerConfirm' and method 'onViewClicked'");
    target.registerConfirm = Utils.castView(view, R.id.register_confirm, "field 'registerConfirm'", Button.class);
    viewRegisterConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agreement view is bound only for its click; the activity has no field for it, so only
    // viewRegisterAgreement keeps it reachable for unbind.
    view = Utils.findRequiredView(source, R.id.register_agreement, "method 'onViewClicked'");
    viewRegisterAgreement = view;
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
    RegisterActivity target = this.target;
    // Reading into a local and nulling this.target before anything else makes a repeated unbind
    // fail at once instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.registerRole = null;
    target.registerMobile = null;
    target.registerCheck = null;
    target.registerGetCode = null;
    target.registerPassword = null;
    target.registerNickname = null;
    target.registerInvite = null;
    target.registerConfirm = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the activity and the views would otherwise keep holding it.
    viewRegisterGetCode.setOnClickListener(null);
    viewRegisterGetCode = null;
    viewRegisterConfirm.setOnClickListener(null);
    viewRegisterConfirm = null;
    viewRegisterAgreement.setOnClickListener(null);
    viewRegisterAgreement = null;
  }
}
