/*
 * Binds the image, delete icon and video marker of one picker cell into a
 * VideoPhotosChoiceAdapter.ViewHolder and clears them on unbind. All three are looked up by id as
 * ImageView, and the constructor fails when any is missing.
 */
package com.renlera.czx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class VideoPhotosChoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoPhotosChoiceAdapter.ViewHolder target;

  /**
   * Must run on the UI thread, as the annotation declares, because it reads the view tree.
   */
  @UiThread
  public VideoPhotosChoiceAdapter$ViewHolder_ViewBinding(VideoPhotosChoiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.photoSrc = Utils.findRequiredViewAsType(source, R.id.photo_src, "field 'photoSrc'", ImageView.class);
    target.photoDel = Utils.findRequiredViewAsType(source, R.id.photo_del, "field 'photoDel'", ImageView.class);
    target.videoBegin = Utils.findRequiredViewAsType(source, R.id.video_begin, "field 'videoBegin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPhotosChoiceAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoSrc = null;
    target.photoDel = null;
    target.videoBegin = null;
  }
}
