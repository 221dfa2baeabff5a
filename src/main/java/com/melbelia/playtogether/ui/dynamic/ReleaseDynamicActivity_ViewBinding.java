/*
 * Binds ReleaseDynamicActivity's views to its fields and routes clicks on four of them to its
 * onViewClicked method. The constructor looks up each id in the source view, throws if one is
 * missing, and keeps the clickable views in fields of its own. unbind nulls the activity's fields
 * and removes those click listeners, and it may run only once.
 */
package com.melbelia.playtogether.ui.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.RotateVideoView;
import com.norsarix.library.widget.NGridView;

public class ReleaseDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ReleaseDynamicActivity target;

  /**
   * These four View fields hold the clickable views so that unbind can remove their listeners.
   */
  private View chooseImageButton;

  private View chooseVideoButton;

  private View topicSelectButton;

  /**
   * iv_delete is bound for its click only, and no activity field receives it.
   */
  private View deleteButton;

  public ReleaseDynamicActivity_ViewBinding(ReleaseDynamicActivity target) {
    // Uses the window's decor view as the root, so each id is searched for in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseDynamicActivity_ViewBinding(final ReleaseDynamicActivity target, View source) {
    this.target = target;

    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mGvImage = Utils.findRequiredViewAsType(source, R.id.gv_image, "field 'mGvImage'", NGridView.class);
    target.mRlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'mRlVideo'", FrameLayout.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mVideoPlayer'", RotateVideoView.class);
    // The description string appears in the error thrown when the id is missing from the layout.
    View view = Utils.findRequiredView(source, R.id.iv_chooseImage, "field 'mIvChooseImage' and method 'onViewClicked'");
    target.mIvChooseImage = Utils.castView(view, R.id.iv_chooseImage, "field 'mIvChooseImage'", ImageView.class);
    chooseImageButton = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before forwarding;
    // onViewClicked receives the clicked view and can tell the four sources apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chooseVideo, "field 'mIvChooseVideo' and method 'onViewClicked'");
    target.mIvChooseVideo = Utils.castView(view, R.id.iv_chooseVideo, "field 'mIvChooseVideo'", ImageView.class);
    chooseVideoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_dynamic_topic_select_layout, "field 'topicSelectLayout' and method 'onViewClicked'");
    // Assigned without a cast, because the field needs no narrower type than View.
    target.topicSelectLayout = view;
    topicSelectButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topicHotLayout = Utils.findRequiredView(source, R.id.release_dynamic_topic_hot_layout, "field 'topicHotLayout'");
    target.topicRightText = Utils.findRequiredViewAsType(source, R.id.release_dynamic_topic_right, "field 'topicRightText'", TextView.class);
    target.topicHot1Text = Utils.findRequiredViewAsType(source, R.id.release_dynamic_topic_hot_1, "field 'topicHot1Text'", TextView.class);
    target.topicHot2Text = Utils.findRequiredViewAsType(source, R.id.release_dynamic_topic_hot_2, "field 'topicHot2Text'", TextView.class);
    target.topicHot3Text = Utils.findRequiredViewAsType(source, R.id.release_dynamic_topic_hot_3, "field 'topicHot3Text'", TextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
    target.releaseDynamicTopicHot4 = Utils.findRequiredViewAsType(source, R.id.release_dynamic_topic_hot_4, "field 'releaseDynamicTopicHot4'", TextView.class);
    target.releaseDynamicTopicHot5 = Utils.findRequiredViewAsType(source, R.id.release_dynamic_topic_hot_5, "field 'releaseDynamicTopicHot5'", TextView.class);
    target.tvCase = Utils.findRequiredViewAsType(source, R.id.tvCase, "field 'tvCase'", TextView.class);
    // Only the click listener is bound here, and deleteButton keeps the only reference to the
    // view.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    deleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mGvImage = null;
    target.mRlVideo = null;
    target.mVideoPlayer = null;
    target.mIvChooseImage = null;
    target.mIvChooseVideo = null;
    target.topicSelectLayout = null;
    target.topicHotLayout = null;
    target.topicRightText = null;
    target.topicHot1Text = null;
    target.topicHot2Text = null;
    target.topicHot3Text = null;
    target.tvTopTitle = null;
    target.releaseDynamicTopicHot4 = null;
    target.releaseDynamicTopicHot5 = null;
    target.tvCase = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners, which capture target.
    chooseImageButton.setOnClickListener(null);
    chooseImageButton = null;
    chooseVideoButton.setOnClickListener(null);
    chooseVideoButton = null;
    topicSelectButton.setOnClickListener(null);
    topicSelectButton = null;
    deleteButton.setOnClickListener(null);
    deleteButton = null;
  }
}
