/*
 * Connects the twelve view fields of a MyMasterAdapter row holder to views in its layout and
 * clears them on unbind. The constructor finds each id under the source view and casts it to the
 * field's declared type, so a layout that lacks one of these ids or holds the wrong view class
 * fails when the holder is built. unbind nulls the holder reference first, then each field,
 * releasing the views.
 */
package com.melbelia.playtogether.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.RatingBar;
import com.norsarix.library.widget.BGButton;

public class MyMasterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyMasterAdapter.ViewHolder target;

  public MyMasterAdapter$ViewHolder_ViewBinding(MyMasterAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'mIvPrice'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mLlTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'mLlTips'", LinearLayout.class);
    // view_voice is looked up without a type check because its field is a plain View, so any view
    // class in the layout fits here.
    target.mIvVoice = Utils.findRequiredView(source, R.id.view_voice, "field 'mIvVoice'");
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", RatingBar.class);
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'mTvCommentNum'", TextView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", BGButton.class);
    target.mTvGameLevel = Utils.findRequiredViewAsType(source, R.id.tv_game_level, "field 'mTvGameLevel'", BGButton.class);
  }

  @Override
  public void unbind() {
    MyMasterAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mIvSex = null;
    target.mTvName = null;
    target.mIvPrice = null;
    target.mTvTip = null;
    target.mLlTips = null;
    target.mIvVoice = null;
    target.ivStar = null;
    target.mTvOrder = null;
    target.mTvCommentNum = null;
    target.mTvGameName = null;
    target.mTvGameLevel = null;
  }
}
