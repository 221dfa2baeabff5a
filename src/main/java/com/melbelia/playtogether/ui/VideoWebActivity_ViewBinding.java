// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.ProgressWebView;
import com.melbelia.playtogether.widget.RotateVideoView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the views of a video-and-web screen to VideoWebActivity fields and routes clicks on the
 * back, share and delete icons to its onViewClicked.
 */
public class VideoWebActivity_ViewBinding implements Unbinder {
  private VideoWebActivity target;

  /**
   * Each click view is kept here so unbind can detach its listener after the target's fields are
   * cleared.
   */
  private View view7f0b012e;

  private View view7f0b01f1;

  private View view7f0b01f2;

  /**
   * Uses the window's decor view as the root, so the layout must already be set when this runs.
   */
  @UiThread
  public VideoWebActivity_ViewBinding(VideoWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoWebActivity_ViewBinding(final VideoWebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so each bound id must exist
    // in it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view7f0b012e = view;
    // DebouncingOnClickListener drops a quick repeat click; all three clickable views call the
    // same target method, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    view7f0b01f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mVideoPlayer'", RotateVideoView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", ProgressWebView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    view7f0b01f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoWebActivity target = this.target;
    // A second unbind call fails here, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvShare = null;
    target.mVideoPlayer = null;
    target.webView = null;
    target.mIvDelete = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // click classes.
    view7f0b012e.setOnClickListener(null);
    view7f0b012e = null;
    view7f0b01f1.setOnClickListener(null);
    view7f0b01f1 = null;
    view7f0b01f2.setOnClickListener(null);
    view7f0b01f2 = null;
  }
}
