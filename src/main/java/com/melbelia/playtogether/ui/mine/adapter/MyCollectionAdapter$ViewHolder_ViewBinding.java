/*
 * Connects the view fields of a MyCollectionAdapter row holder to the views in its inflated
 * layout, and clears them again on unbind. The constructor looks up each id under the source view
 * and casts it to the field's type; unbind drops the holder reference and then every field, so the
 * holder no longer keeps those views.
 */
package com.melbelia.playtogether.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.NineGridTestLayout;
import com.melbelia.playtogether.widget.RotateVideoView;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.widget.BGButton;

public class MyCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCollectionAdapter.ViewHolder target;

  public MyCollectionAdapter$ViewHolder_ViewBinding(MyCollectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the source view or the view has a
    // different class; the quoted field name is used in that failure message.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mIvName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mIvName'", TextView.class);
    target.mIvInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'mIvInfo'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'mTvCommentNum'", TextView.class);
    target.mTvDiggNum = Utils.findRequiredViewAsType(source, R.id.tv_diggNum, "field 'mTvDiggNum'", TextView.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    target.mBtnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'mBtnFollow'", BGButton.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mVideoPlayer'", RotateVideoView.class);
    target.mGvImage = Utils.findRequiredViewAsType(source, R.id.gv_image, "field 'mGvImage'", NineGridTestLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectionAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null, so each binding
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mIvName = null;
    target.mIvInfo = null;
    target.mTvContent = null;
    target.mTvCommentNum = null;
    target.mTvDiggNum = null;
    target.mIvCollect = null;
    target.mBtnFollow = null;
    target.mVideoPlayer = null;
    target.mGvImage = null;
  }
}
