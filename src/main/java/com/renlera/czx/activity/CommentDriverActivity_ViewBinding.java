/*
 * Connects CommentDriverActivity's annotated fields to views found under a given root, and sends
 * clicks on the confirm button to onViewClicked. Each lookup is required, so a missing id or a
 * view of the wrong type fails while binding rather than later. The click goes through a
 * debouncing listener, which drops rapid repeat clicks. unbind undoes everything: it clears the
 * fields and detaches the listener, and a second call throws.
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
import com.renlera.lib.widget.SuperRatingBar;
import com.renlera.lib.widget.UnScrollGridView;

public class CommentDriverActivity_ViewBinding implements Unbinder {
  private CommentDriverActivity target;

  private View saveConfirmView;

  @UiThread
  public CommentDriverActivity_ViewBinding(CommentDriverActivity target) {
    // With no root given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDriverActivity_ViewBinding(final CommentDriverActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.commentPhotos = Utils.findRequiredViewAsType(source, R.id.comment_photos, "field 'commentPhotos'", UnScrollGridView.class);
    target.commentRating = Utils.findRequiredViewAsType(source, R.id.comment_rating, "field 'commentRating'", SuperRatingBar.class);
    target.commentLevel = Utils.findRequiredViewAsType(source, R.id.comment_level, "field 'commentLevel'", TextView.class);
    target.commentContext = Utils.findRequiredViewAsType(source, R.id.comment_context, "field 'commentContext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_confirm, "method 'onViewClicked'");
    // Kept so that unbind can detach the click listener.
    saveConfirmView = view;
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
    CommentDriverActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.commentPhotos = null;
    target.commentRating = null;
    target.commentLevel = null;
    target.commentContext = null;

    saveConfirmView.setOnClickListener(null);
    saveConfirmView = null;
  }
}
