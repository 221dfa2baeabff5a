/*
 * Binds NewsDetailsActivity's view fields to views in its layout and routes clicks on seven views
 * to onViewClicked. Each click view gets its own debounced listener, which passes the clicked view
 * along so onViewClicked can tell them apart. Every lookup happens in the constructor, and each
 * click view is also kept in a private field so unbind can detach its listener later. unbind nulls
 * all bound fields and listeners, and a second call throws.
 */
package com.melbelia.playtogether.ui.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.ProgressWebView;
import com.melbelia.playtogether.widget.RotateVideoView;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.widget.BGButton;
import com.norsarix.library.widget.CoustomRefreshView;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  private NewsDetailsActivity target;

  /**
   * These seven fields each hold one clickable view, kept only so unbind can remove that view's
   * click listener.
   */
  private View view7f0900c2;

  private View view7f090404;

  private View view7f090403;

  private View view7f090384;

  private View view7f09040a;

  private View view7f090376;

  private View view7f0903b3;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window. The content view must already be set.
   */
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is not found, and the typed variants also throw on a
   * type mismatch. The quoted description names the field and method for that error message.
   */
  public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mIvName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mIvName'", TextView.class);
    target.mIvInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'mIvInfo'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast.
    // The uncast reference is what gets the listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'mBtnFollow' and method 'onViewClicked'");
    target.mBtnFollow = Utils.castView(view, R.id.btn_follow, "field 'mBtnFollow'", BGButton.class);
    view7f0900c2 = view;
    // ButterKnife's debouncing listener swallows repeat taps that arrive before the previous click
    // has been handled, so onViewClicked is not run twice for one rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", ProgressWebView.class);
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'mLlCollect' and method 'onViewClicked'");
    target.mLlCollect = Utils.castView(view, R.id.ll_collect, "field 'mLlCollect'", LinearLayout.class);
    view7f090403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", RecyclerView.class);
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    view7f090384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mVideoPlayer'", RotateVideoView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mLlListView = Utils.findRequiredViewAsType(source, R.id.ll_listView, "field 'mLlListView'", LinearLayout.class);
    target.mRgDetail = Utils.findRequiredViewAsType(source, R.id.rg_detail, "field 'mRgDetail'", RadioGroup.class);
    // The two divider lines are bound as plain View with no cast.
    target.mView1 = Utils.findRequiredView(source, R.id.line1, "field 'mView1'");
    target.mView2 = Utils.findRequiredView(source, R.id.line2, "field 'mView2'");
    target.mLlDetalis = Utils.findRequiredViewAsType(source, R.id.ll_detalis, "field 'mLlDetalis'", LinearLayout.class);
    // The comment and like counters are RadioButtons, matching their place in the rg_detail
    // RadioGroup.
    target.mTvCommentNumDetail = Utils.findRequiredViewAsType(source, R.id.tv_commentNum_detail, "field 'mTvCommentNumDetail'", RadioButton.class);
    target.mTvDiggNumDetail = Utils.findRequiredViewAsType(source, R.id.tv_diggNum_detail, "field 'mTvDiggNumDetail'", RadioButton.class);
    // ll_comment, ll_diggn, iv_back and iv_share are click-only: they get no field on the
    // activity, just a listener and a slot here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
    view7f090404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_diggn, "method 'onViewClicked'");
    view7f09040a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view7f0903b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field it set on the activity, then detaches the click listeners.
   */
  @Override
  public void unbind() {
    NewsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mIvName = null;
    target.mIvInfo = null;
    target.mBtnFollow = null;
    target.mTvContent = null;
    target.webView = null;
    target.mLlCollect = null;
    target.mListview = null;
    target.mRefLayout = null;
    target.tvCollect = null;
    target.mIvDelete = null;
    target.mVideoPlayer = null;
    target.mLlRoot = null;
    target.mLlListView = null;
    target.mRgDetail = null;
    target.mView1 = null;
    target.mView2 = null;
    target.mLlDetalis = null;
    target.mTvCommentNumDetail = null;
    target.mTvDiggNumDetail = null;

    // Each listener captures the activity, so clearing it drops the view's reference back to the
    // activity.
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
    view7f090403.setOnClickListener(null);
    view7f090403 = null;
    view7f090384.setOnClickListener(null);
    view7f090384 = null;
    view7f090404.setOnClickListener(null);
    view7f090404 = null;
    view7f09040a.setOnClickListener(null);
    view7f09040a = null;
    view7f090376.setOnClickListener(null);
    view7f090376 = null;
    view7f0903b3.setOnClickListener(null);
    view7f0903b3 = null;
  }
}
