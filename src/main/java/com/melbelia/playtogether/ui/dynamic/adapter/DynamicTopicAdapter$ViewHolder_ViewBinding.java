/*
 * Connects a DynamicTopicAdapter.ViewHolder to its row views. The constructor looks up each
 * required view by id and stores it, cast, in the matching holder field, and unbind clears those
 * fields. unbind works once; a second call throws IllegalStateException because the stored holder
 * is already null.
 */
package com.melbelia.playtogether.ui.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class DynamicTopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicTopicAdapter.ViewHolder target;

  @UiThread
  public DynamicTopicAdapter$ViewHolder_ViewBinding(DynamicTopicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing or
    // the view has the wrong type.
    target.topicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'topicTitle'", TextView.class);
    target.topicCreator = Utils.findRequiredViewAsType(source, R.id.topic_creator, "field 'topicCreator'", TextView.class);
    target.topicCreateTime = Utils.findRequiredViewAsType(source, R.id.topic_create_time, "field 'topicCreateTime'", TextView.class);
    target.readCount = Utils.findRequiredViewAsType(source, R.id.topic_read_count, "field 'readCount'", TextView.class);
    target.mGvImage = Utils.findRequiredViewAsType(source, R.id.topic_image, "field 'mGvImage'", ImageView.class);
    target.topicConetxt = Utils.findRequiredViewAsType(source, R.id.topic_conetxt, "field 'topicConetxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local before the field is nulled, so its views can still be
    // cleared after the binding is marked as released.
    DynamicTopicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicTitle = null;
    target.topicCreator = null;
    target.topicCreateTime = null;
    target.readCount = null;
    target.mGvImage = null;
    target.topicConetxt = null;
  }
}
