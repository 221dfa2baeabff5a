/*
 * Binds the views of one received-play list item onto the fields of ReceivPlayAdapter.ViewHolder,
 * and later releases them. The constructor looks up each view id inside the given source view and
 * stores the result in the matching holder field. unbind sets all 19 of those fields back to null
 * so the holder no longer keeps the item's views. A binding is built once per holder, and unbind
 * may run at most once.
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

public class ReceivPlayAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which is how a repeated unbind
   * call is detected.
   */
  private ReceivPlayAdapter.ViewHolder target;

  public ReceivPlayAdapter$ViewHolder_ViewBinding(ReceivPlayAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view cannot be cast to
    // the class given; the quoted text only names the field in that error message.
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
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", BGButton.class);
    target.mBtnReceiver = Utils.findRequiredViewAsType(source, R.id.btn_receiver, "field 'mBtnReceiver'", BGButton.class);
    target.mBtnRefuse = Utils.findRequiredViewAsType(source, R.id.btn_refuse, "field 'mBtnRefuse'", BGButton.class);
    target.mLlReceverPlay = Utils.findRequiredViewAsType(source, R.id.ll_recever_play, "field 'mLlReceverPlay'", LinearLayout.class);
    target.mBtnReceiverTudi = Utils.findRequiredViewAsType(source, R.id.btn_receiver_tudi, "field 'mBtnReceiverTudi'", BGButton.class);
    target.mBtnRefuseTudi = Utils.findRequiredViewAsType(source, R.id.btn_refuse_tudi, "field 'mBtnRefuseTudi'", BGButton.class);
    target.mLlReceverTudi = Utils.findRequiredViewAsType(source, R.id.ll_recever_tudi, "field 'mLlReceverTudi'", LinearLayout.class);
    // Looked up as a TextView rather than a BGButton, so the layout may place any TextView
    // subclass at this id.
    target.mBtnReceiverStauts = Utils.findRequiredViewAsType(source, R.id.btn_receiver_stauts, "field 'mBtnReceiverStauts'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceivPlayAdapter.ViewHolder target = this.target;
    // A second unbind fails loudly instead of passing silently over fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that this binding drops its own reference to the
    // holder as well.
    this.target = null;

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
    target.mBtnDelete = null;
    target.mBtnReceiver = null;
    target.mBtnRefuse = null;
    target.mLlReceverPlay = null;
    target.mBtnReceiverTudi = null;
    target.mBtnRefuseTudi = null;
    target.mLlReceverTudi = null;
    target.mBtnReceiverStauts = null;
  }
}
