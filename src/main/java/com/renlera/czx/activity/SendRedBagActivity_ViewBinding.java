/*
 * Binds the send-envelope screen's views into its activity's fields and sends clicks on the
 * change-type and send buttons to the activity's onViewClicked. Each lookup fails at bind time if
 * the id is missing or the view has another type. The two clickable views are kept in fields so
 * that unbind can remove their listeners, and unbind also clears every bound field. A second call
 * to unbind throws, because target is cleared first.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class SendRedBagActivity_ViewBinding implements Unbinder {
  private SendRedBagActivity target;

  /**
   * Held only so that unbind can detach this view's listener. The same view also fills the
   * redbagChange field.
   */
  private View redbagChangeView;

  private View sendRedbagView;

  @UiThread
  public SendRedBagActivity_ViewBinding(SendRedBagActivity target) {
    // Searches the activity window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendRedBagActivity_ViewBinding(final SendRedBagActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.redbagCount = Utils.findRequiredViewAsType(source, R.id.redbag_count, "field 'redbagCount'", EditText.class);
    target.redbagAmount = Utils.findRequiredViewAsType(source, R.id.redbag_amount, "field 'redbagAmount'", EditText.class);
    target.redbagRecent = Utils.findRequiredViewAsType(source, R.id.redbag_recent, "field 'redbagRecent'", TextView.class);
    // A single lookup serves both the field and the click binding: the view is found once, then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.redbag_change, "field 'redbagChange' and method 'onViewClicked'");
    target.redbagChange = Utils.castView(view, R.id.redbag_change, "field 'redbagChange'", TextView.class);
    redbagChangeView = view;
    // The debouncing listener drops further clicks until the main thread has worked through its
    // queue, so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.redbagRemark = Utils.findRequiredViewAsType(source, R.id.redbag_remark, "field 'redbagRemark'", EditText.class);
    target.redbagTotal = Utils.findRequiredViewAsType(source, R.id.redbag_total, "field 'redbagTotal'", TextView.class);
    // Bound as a plain View, so only its presence is checked and not its type.
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    // The send button has no field in the activity and is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.send_redbag, "method 'onViewClicked'");
    sendRedbagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendRedBagActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.redbagCount = null;
    target.redbagAmount = null;
    target.redbagRecent = null;
    target.redbagChange = null;
    target.redbagRemark = null;
    target.redbagTotal = null;
    target.maskView = null;

    redbagChangeView.setOnClickListener(null);
    redbagChangeView = null;
    sendRedbagView.setOnClickListener(null);
    sendRedbagView = null;
  }
}
