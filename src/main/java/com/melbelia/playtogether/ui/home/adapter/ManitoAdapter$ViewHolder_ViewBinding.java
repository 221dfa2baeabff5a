/*
 * Looks up the seventeen views of a ManitoAdapter.ViewHolder in one inflated row and stores them
 * in the holder's fields, and unbind nulls the same fields. Whichever layout the holder is built
 * from must contain every id listed here, since each lookup is required and throws when the id is
 * absent.
 */
package com.melbelia.playtogether.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.RatingBar;
import com.melbelia.playtogether.widget.chatroom.ChatingViewSmall;
import com.norsarix.library.widget.BGButton;

public class ManitoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManitoAdapter.ViewHolder target;

  public ManitoAdapter$ViewHolder_ViewBinding(ManitoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws when its id is missing or the found view has another
    // type; the quoted text names the field in that error.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'mIvPrice'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mLlTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'mLlTips'", LinearLayout.class);
    // findRequiredView is used with no type check here because the field is a plain View.
    target.mViewVoice = Utils.findRequiredView(source, R.id.view_voice, "field 'mViewVoice'");
    // The iv_star id is bound to the app's own RatingBar widget, so the layout must declare that
    // class rather than the Android RatingBar.
    target.mIvScore = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'mIvScore'", RatingBar.class);
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'mTvCommentNum'", TextView.class);
    // The three game badges share the BGButton type from the shared library.
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", BGButton.class);
    target.mTvGameLevel = Utils.findRequiredViewAsType(source, R.id.tv_game_level, "field 'mTvGameLevel'", BGButton.class);
    target.mTvGameArea = Utils.findRequiredViewAsType(source, R.id.tv_game_area, "field 'mTvGameArea'", BGButton.class);
    target.mTvSkill = Utils.findRequiredViewAsType(source, R.id.tv_mantio_master_skill, "field 'mTvSkill'", TextView.class);
    target.ivOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'ivOnline'", ImageView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tvOnline, "field 'tvOnline'", TextView.class);
    target.chatingView = Utils.findRequiredViewAsType(source, R.id.mantio_chat_ing, "field 'chatingView'", ChatingViewSmall.class);
  }

  @Override
  public void unbind() {
    ManitoAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mIvSex = null;
    target.mTvName = null;
    target.mIvPrice = null;
    target.mTvTip = null;
    target.mLlTips = null;
    target.mViewVoice = null;
    target.mIvScore = null;
    target.mTvOrder = null;
    target.mTvCommentNum = null;
    target.mTvGameName = null;
    target.mTvGameLevel = null;
    target.mTvGameArea = null;
    target.mTvSkill = null;
    target.ivOnline = null;
    target.tvOnline = null;
    target.chatingView = null;
  }
}
