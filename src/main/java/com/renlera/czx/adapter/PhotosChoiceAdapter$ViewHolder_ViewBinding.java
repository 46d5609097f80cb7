/*
 * Connects a PhotosChoiceAdapter.ViewHolder to its item views. The constructor looks up the photo
 * image and its delete button by id and stores them in the holder. unbind clears those fields and
 * drops this binding's reference to the holder.
 */
package com.renlera.czx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class PhotosChoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotosChoiceAdapter.ViewHolder target;

  @UiThread
  public PhotosChoiceAdapter$ViewHolder_ViewBinding(PhotosChoiceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.photoSrc = Utils.findRequiredViewAsType(source, R.id.photo_src, "field 'photoSrc'", ImageView.class);
    target.photoDel = Utils.findRequiredViewAsType(source, R.id.photo_del, "field 'photoDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotosChoiceAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoSrc = null;
    target.photoDel = null;
  }
}
