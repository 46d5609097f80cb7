/*
 * Sets the three article row fields from the row view, and unbind sets them back to null.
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

public class ArticleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArticleAdapter.ViewHolder target;

  @UiThread
  public ArticleAdapter$ViewHolder_ViewBinding(ArticleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'newsTitle'", TextView.class);
    target.newsType = Utils.findRequiredViewAsType(source, R.id.news_type, "field 'newsType'", TextView.class);
    // newsPhoto must be an ImageView. A view of another type with this id makes the lookup throw.
    target.newsPhoto = Utils.findRequiredViewAsType(source, R.id.news_photo, "field 'newsPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsTitle = null;
    target.newsType = null;
    target.newsPhoto = null;
  }
}
