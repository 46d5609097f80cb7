/*
 * Connects CompanyAlbumActivity's toolbar, title and album grid fields to views found under a
 * given root, and clears them again in unbind. A missing id or a view of the wrong type fails
 * while binding. Calling unbind twice throws.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class CompanyAlbumActivity_ViewBinding implements Unbinder {
  private CompanyAlbumActivity target;

  @UiThread
  public CompanyAlbumActivity_ViewBinding(CompanyAlbumActivity target) {
    // With no root given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyAlbumActivity_ViewBinding(CompanyAlbumActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.albumGrid = Utils.findRequiredViewAsType(source, R.id.album_grid, "field 'albumGrid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyAlbumActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.albumGrid = null;
  }
}
