/*
 * Wires a member grid row holder to its views: the constructor looks up the avatar ImageView and
 * nickname TextView inside the given row view and stores them on the holder, and unbind clears
 * both fields again.
 */
package com.renlera.czx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class MemberGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberGridAdapter.ViewHolder target;

  @UiThread
  public MemberGridAdapter$ViewHolder_ViewBinding(MemberGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.memberHeader = Utils.findRequiredViewAsType(source, R.id.member_header, "field 'memberHeader'", ImageView.class);
    target.memberNickname = Utils.findRequiredViewAsType(source, R.id.member_nickname, "field 'memberNickname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberGridAdapter.ViewHolder target = this.target;
    // Unbinding is one-shot: the target is nulled just below, so a second call lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberHeader = null;
    target.memberNickname = null;
  }
}
