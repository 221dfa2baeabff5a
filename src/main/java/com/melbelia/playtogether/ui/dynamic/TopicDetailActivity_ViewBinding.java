/*
 * Connects the nine @BindView fields of TopicDetailActivity to their views by id and clears them
 * again. The one-argument constructor searches the activity window's decor view, and each lookup
 * is required, so a missing id or a view of another type makes construction throw with the field
 * named in the message. unbind nulls every field and the stored target; calling it a second time
 * throws IllegalStateException.
 */
package com.melbelia.playtogether.ui.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.widget.CoustomRefreshView;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target, View source) {
    this.target = target;

    // Each view is cast to the declared class, so a change to a view's type in the layout must be
    // matched here and in the field.
    target.topicTitle = Utils.findRequiredViewAsType(source, R.id.topic_detail_title, "field 'topicTitle'", TextView.class);
    target.topicCreator = Utils.findRequiredViewAsType(source, R.id.topic_detail_creator, "field 'topicCreator'", TextView.class);
    target.topicCreateTime = Utils.findRequiredViewAsType(source, R.id.topic_detail_create_time, "field 'topicCreateTime'", TextView.class);
    target.readCount = Utils.findRequiredViewAsType(source, R.id.topic_detail_read_count, "field 'readCount'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.topic_detail_desc, "field 'desc'", TextView.class);
    target.mGvImage = Utils.findRequiredViewAsType(source, R.id.topic_detail_image, "field 'mGvImage'", ImageView.class);
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.topic_detail_ref, "field 'mRefLayout'", CoustomRefreshView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.topic_detail_recycler_view, "field 'mListview'", RecyclerView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.topicTitle = null;
    target.topicCreator = null;
    target.topicCreateTime = null;
    target.readCount = null;
    target.desc = null;
    target.mGvImage = null;
    target.mRefLayout = null;
    target.mListview = null;
    target.ivAdd = null;
  }
}
