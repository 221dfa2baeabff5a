/*
 * Connects MasterOrderActivity's seven view fields to the views in a layout. The constructor looks
 * up each id under a root view and assigns the result to the matching field, and unbind sets every
 * field back to null.
 */
package com.melbelia.playtogether.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.widget.BGButton;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MasterOrderActivity_ViewBinding implements Unbinder {
  private MasterOrderActivity target;

  public MasterOrderActivity_ViewBinding(MasterOrderActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MasterOrderActivity_ViewBinding(MasterOrderActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the field, if the id is absent or the view is not of the given
    // class.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTfCate = Utils.findRequiredViewAsType(source, R.id.tf_cate, "field 'mTfCate'", TagFlowLayout.class);
    target.mTfPrice = Utils.findRequiredViewAsType(source, R.id.tf_price, "field 'mTfPrice'", TagFlowLayout.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvPayOrder = Utils.findRequiredViewAsType(source, R.id.tv_pay_order, "field 'mTvPayOrder'", BGButton.class);
  }

  @Override
  public void unbind() {
    MasterOrderActivity target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding never touches the activity again.
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTfCate = null;
    target.mTfPrice = null;
    target.mTvFollow = null;
    target.mTvAmount = null;
    target.mTvPayOrder = null;
  }
}
