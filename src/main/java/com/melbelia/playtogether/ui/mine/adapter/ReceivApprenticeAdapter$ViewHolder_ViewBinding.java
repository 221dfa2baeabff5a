/*
 * Wires the nineteen views of one ReceivApprenticeAdapter.ViewHolder row into the holder's fields:
 * order number, status, times, avatar, name, sex icon, game name and type, price, and a set of
 * action buttons with two LinearLayout groups. The constructor looks every view up by id in the
 * row, and unbind nulls the same fields again. Construction must come first, and unbind can
 * succeed only once.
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

public class ReceivApprenticeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value marks the binding as cleared.
   */
  private ReceivApprenticeAdapter.ViewHolder target;

  public ReceivApprenticeAdapter$ViewHolder_ViewBinding(
      ReceivApprenticeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Any id missing from the row layout, or a view not of the named class, makes the constructor
    // throw with the quoted field name and leaves the later fields unassigned.
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderNumber, "field 'mTvOrderNumber'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_orderStatus, "field 'mTvOrderStatus'", TextView.class);
    // The avatar must be a CircleImageView from the shared library, not a plain ImageView.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_gameName, "field 'mTvGameName'", TextView.class);
    target.mTvGameType = Utils.findRequiredViewAsType(source, R.id.tv_gameType, "field 'mTvGameType'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_orderTime, "field 'mTvOrderTime'", TextView.class);
    target.mTvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_playTime, "field 'mTvPlayTime'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    // All four action buttons are looked up as BGButton, so each id must resolve to that class or
    // a subclass.
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", BGButton.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", BGButton.class);
    target.mBtnReceiver = Utils.findRequiredViewAsType(source, R.id.btn_receiver, "field 'mBtnReceiver'", BGButton.class);
    target.mBtnRefuse = Utils.findRequiredViewAsType(source, R.id.btn_refuse, "field 'mBtnRefuse'", BGButton.class);
    target.mLlReceverPlay = Utils.findRequiredViewAsType(source, R.id.ll_recever_play, "field 'mLlReceverPlay'", LinearLayout.class);
    target.mBtnReceiverTudi = Utils.findRequiredViewAsType(source, R.id.btn_receiver_tudi, "field 'mBtnReceiverTudi'", BGButton.class);
    target.mBtnRefuseTudi = Utils.findRequiredViewAsType(source, R.id.btn_refuse_tudi, "field 'mBtnRefuseTudi'", BGButton.class);
    target.mLlReceverTudi = Utils.findRequiredViewAsType(source, R.id.ll_recever_tudi, "field 'mLlReceverTudi'", LinearLayout.class);
    // Despite its field name, this view is looked up as a TextView, so the layout may use any
    // TextView subclass there.
    target.mBtnReceiverStauts = Utils.findRequiredViewAsType(source, R.id.btn_receiver_stauts, "field 'mBtnReceiverStauts'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReceivApprenticeAdapter.ViewHolder target = this.target;
    // Clearing target before the fields means a repeated call hits this check and throws instead
    // of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row views, so the holder keeps none
    // of them alive after unbinding.
    target.mTvOrderNumber = null;
    target.mTvOrderStatus = null;
    target.mIvAvatar = null;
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
    target.mIvSex = null;
  }
}
