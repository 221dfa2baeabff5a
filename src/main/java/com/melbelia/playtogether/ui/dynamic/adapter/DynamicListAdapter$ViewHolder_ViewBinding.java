/*
 * Wires the views of one dynamic-list row to the fields of a DynamicListAdapter.ViewHolder, and
 * later releases them. The constructor looks up each view by id in the given root and assigns it
 * to the holder. unbind nulls the same fields and can succeed only once per binding.
 */
package com.melbelia.playtogether.ui.dynamic.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.NineGridTestLayout;
import com.melbelia.playtogether.widget.RotateVideoView;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.widget.BGButton;

public class DynamicListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private DynamicListAdapter.ViewHolder target;

  public DynamicListAdapter$ViewHolder_ViewBinding(DynamicListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup uses ButterKnife's findRequiredViewAsType, which throws an exception naming the
    // field when the id is absent from the item layout, so every id here must exist in that
    // layout.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mIvName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mIvName'", TextView.class);
    target.mIvInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'mIvInfo'", TextView.class);
    target.mBtnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'mBtnFollow'", BGButton.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mGvImage = Utils.findRequiredViewAsType(source, R.id.gv_image, "field 'mGvImage'", NineGridTestLayout.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'mTvCommentNum'", TextView.class);
    target.mTvDiggNum = Utils.findRequiredViewAsType(source, R.id.tv_diggNum, "field 'mTvDiggNum'", TextView.class);
    target.llDiggNum = Utils.findRequiredViewAsType(source, R.id.ll_diggNum, "field 'llDiggNum'", LinearLayout.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mVideoPlayer'", RotateVideoView.class);
    target.mLlGift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'mLlGift'", LinearLayout.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_Topic, "field 'tvTopic'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder's fields, so a repeated call hits the exception above instead of
    // nulling the fields a second time.
    this.target = null;

    target.mIvAvatar = null;
    target.mIvName = null;
    target.mIvInfo = null;
    target.mBtnFollow = null;
    target.mTvContent = null;
    target.mGvImage = null;
    target.mTvCommentNum = null;
    target.mTvDiggNum = null;
    target.llDiggNum = null;
    target.mVideoPlayer = null;
    target.mLlGift = null;
    target.tvTopic = null;
  }
}
