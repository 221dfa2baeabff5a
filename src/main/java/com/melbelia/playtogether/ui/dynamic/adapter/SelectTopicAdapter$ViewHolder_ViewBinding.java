/*
 * Links a SelectTopicAdapter.ViewHolder to its three row views. The constructor resolves each
 * required id to a typed view and stores it in the holder, and unbind nulls the fields again.
 * unbind succeeds once; after that the stored holder is null and any further call throws
 * IllegalStateException.
 */
package com.melbelia.playtogether.ui.dynamic.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SelectTopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectTopicAdapter.ViewHolder target;

  @UiThread
  public SelectTopicAdapter$ViewHolder_ViewBinding(SelectTopicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The image is looked up as a RoundedImageView, so the layout must declare that type under
    // this id; otherwise the lookup fails with an error naming field imageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_select_topic_image, "field 'imageView'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_select_topic_title, "field 'title'", TextView.class);
    target.readCount = Utils.findRequiredViewAsType(source, R.id.item_select_topic_read_count, "field 'readCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTopicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.title = null;
    target.readCount = null;
  }
}
