/*
 * Binds the eight views of a user-list row to its holder's fields, and unbind() nulls them again.
 * The holder's constructor relies on tvAdmin already being set to read its original colours and
 * padding.
 */
package com.melbelia.playtogether.widget.chatroom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.LevelView;
import com.norsarix.library.utils.CircleImageView;

public class ChatUserListDialog$UserListOnWheatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatUserListDialog.UserListOnWheatAdapter.ViewHolder target;

  /**
   * The row view is the search root. A missing id or a view of the wrong class throws with the
   * field name, so a binding that returns has every field set.
   */
  public ChatUserListDialog$UserListOnWheatAdapter$ViewHolder_ViewBinding(ChatUserListDialog.UserListOnWheatAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.item_shangmai_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.tvAdmin = Utils.findRequiredViewAsType(source, R.id.tv_admin, "field 'tvAdmin'", TextView.class);
    target.levelView = Utils.findRequiredViewAsType(source, R.id.item_shangmai_level, "field 'levelView'", LevelView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvOutRoom = Utils.findRequiredViewAsType(source, R.id.tv_out_room, "field 'tvOutRoom'", TextView.class);
    target.tvDonTake = Utils.findRequiredViewAsType(source, R.id.tv_don_take, "field 'tvDonTake'", TextView.class);
    target.tvRider = Utils.findRequiredViewAsType(source, R.id.tv_rider, "field 'tvRider'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatUserListDialog.UserListOnWheatAdapter.ViewHolder target = this.target;
    // unbind() may run once. The target is nulled before the fields, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.tvAdmin = null;
    target.levelView = null;
    target.llName = null;
    target.tvOutRoom = null;
    target.tvDonTake = null;
    target.tvRider = null;
    target.mTvName = null;
  }
}
