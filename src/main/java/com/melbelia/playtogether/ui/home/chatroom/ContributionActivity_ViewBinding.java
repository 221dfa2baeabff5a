/*
 * Connects ContributionActivity's view fields to the views of its layout and releases them again.
 * The constructor looks up each id inside a root view, checks its type, and assigns it straight to
 * the activity's package-level fields. unbind nulls those same fields, and it may be called only
 * once.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ContributionActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; it is set to null once the bindings are cleared.
   */
  private ContributionActivity target;

  public ContributionActivity_ViewBinding(ContributionActivity target) {
    // With no root view given, the window's decor view is searched, which covers the whole content
    // set from the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup must succeed: findRequiredViewAsType throws if the id is missing from source or
   * the view is not of the given class, and the quoted field name appears in that error.
   */
  public ContributionActivity_ViewBinding(ContributionActivity target, View source) {
    this.target = target;

    // The assignments reach the fields directly, so they only compile because those fields are not
    // private and this class shares the activity's package.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mIvAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_avatar2, "field 'mIvAvatar2'", RoundedImageView.class);
    target.mFlAvatar2 = Utils.findRequiredViewAsType(source, R.id.fl_avatar2, "field 'mFlAvatar2'", LinearLayout.class);
    target.mTvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'mTvName2'", TextView.class);
    target.mIvSex2 = Utils.findRequiredViewAsType(source, R.id.iv_sex2, "field 'mIvSex2'", ImageView.class);
    target.mTvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'mTvNum2'", TextView.class);
    target.mIvAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar1, "field 'mIvAvatar1'", RoundedImageView.class);
    target.mFlAvatar1 = Utils.findRequiredViewAsType(source, R.id.fl_avatar1, "field 'mFlAvatar1'", LinearLayout.class);
    target.mTvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'mTvName1'", TextView.class);
    target.mIvSex1 = Utils.findRequiredViewAsType(source, R.id.iv_sex1, "field 'mIvSex1'", ImageView.class);
    target.mTvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'mTvNum1'", TextView.class);
    target.mIvAvatar3 = Utils.findRequiredViewAsType(source, R.id.iv_avatar3, "field 'mIvAvatar3'", RoundedImageView.class);
    target.mFlAvatar3 = Utils.findRequiredViewAsType(source, R.id.fl_avatar3, "field 'mFlAvatar3'", LinearLayout.class);
    target.mTvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'mTvName3'", TextView.class);
    target.mIvSex3 = Utils.findRequiredViewAsType(source, R.id.iv_sex3, "field 'mIvSex3'", ImageView.class);
    target.mTvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'mTvNum3'", TextView.class);
    target.mLvGift = Utils.findRequiredViewAsType(source, R.id.lv_gift, "field 'mLvGift'", ListView.class);
  }

  @Override
  public void unbind() {
    ContributionActivity target = this.target;
    // A second unbind call throws IllegalStateException instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a failure during clearing still
    // leaves the binding marked as cleared.
    this.target = null;

    // All nineteen fields set in the constructor are nulled here, so any later use of them in the
    // activity would throw a NullPointerException.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRlTitle = null;
    target.mIvAvatar2 = null;
    target.mFlAvatar2 = null;
    target.mTvName2 = null;
    target.mIvSex2 = null;
    target.mTvNum2 = null;
    target.mIvAvatar1 = null;
    target.mFlAvatar1 = null;
    target.mTvName1 = null;
    target.mIvSex1 = null;
    target.mTvNum1 = null;
    target.mIvAvatar3 = null;
    target.mFlAvatar3 = null;
    target.mTvName3 = null;
    target.mIvSex3 = null;
    target.mTvNum3 = null;
    target.mLvGift = null;
  }
}
