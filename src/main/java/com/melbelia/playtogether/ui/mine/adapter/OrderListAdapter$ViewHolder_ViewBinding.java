/*
 * Finds each view of an order row inside the given root view, stores it into the matching field of
 * OrderListAdapter.ViewHolder, and clears those fields again on unbind. The constructor must
 * finish before the holder touches any of these views. unbind may run only once: the first call
 * sets target to null, so a second call throws.
 */
package com.melbelia.playtogether.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.widget.BGButton;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose view fields this object fills. It is set to null on unbind, which is how a
   * repeated unbind is detected.
   */
  private OrderListAdapter.ViewHolder target;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which fails with the quoted field
   * description if source lacks the id or holds a view of another class. So the row layout must
   * contain all seventeen ids with the listed view types.
   */
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderNumber, "field 'mTvOrderNumber'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_orderStatus, "field 'mTvOrderStatus'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_gameName, "field 'mTvGameName'", TextView.class);
    target.mTvGameType = Utils.findRequiredViewAsType(source, R.id.tv_gameType, "field 'mTvGameType'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_orderTime, "field 'mTvOrderTime'", TextView.class);
    target.mTvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_playTime, "field 'mTvPlayTime'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", BGButton.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", BGButton.class);
    target.mBtnDelete1 = Utils.findRequiredViewAsType(source, R.id.btn_delete_1, "field 'mBtnDelete1'", BGButton.class);
    target.mBtnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'mBtnComment'", BGButton.class);
    target.mBtnBuyagain = Utils.findRequiredViewAsType(source, R.id.btn_buyagain, "field 'mBtnBuyagain'", BGButton.class);
    target.mLlOver = Utils.findRequiredViewAsType(source, R.id.ll_over, "field 'mLlOver'", LinearLayout.class);
    target.mBtnRefund = Utils.findRequiredViewAsType(source, R.id.btn_refund, "field 'mBtnRefund'", BGButton.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local first, so the null check and the field clearing below work
    // on one reference even though this.target is nulled before them.
    OrderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the holder no longer keeps references into the row's view
    // tree after unbind.
    target.mTvOrderNumber = null;
    target.mTvOrderStatus = null;
    target.mIvAvatar = null;
    target.mIvSex = null;
    target.mTvName = null;
    target.mTvGameName = null;
    target.mTvGameType = null;
    target.mTvOrderTime = null;
    target.mTvPlayTime = null;
    target.mTvPrice = null;
    target.mBtnCommit = null;
    target.mBtnCancel = null;
    target.mBtnDelete1 = null;
    target.mBtnComment = null;
    target.mBtnBuyagain = null;
    target.mLlOver = null;
    target.mBtnRefund = null;
  }
}
