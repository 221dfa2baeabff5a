/*
 * Fills the four views of a seat row's holder from the row view, and clears them again in
 * unbind(), which works only once.
 */
package com.melbelia.playtogether.widget.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.utils.CircleImageView;

public class ChatGiftSeatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatGiftSeatAdapter.ViewHolder target;

  /**
   * The row view passed in is the search root, and each id must resolve to a view of the stated
   * class or the lookup throws. Lookups run in a fixed order, so the first missing id is the one
   * reported.
   */
  public ChatGiftSeatAdapter$ViewHolder_ViewBinding(ChatGiftSeatAdapter.ViewHolder target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.item_user_info_avatar, "field 'avatar'", CircleImageView.class);
    target.avatarBg = Utils.findRequiredViewAsType(source, R.id.item_user_info_avatar_bg, "field 'avatarBg'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.item_user_info_name, "field 'username'", TextView.class);
    target.tvCos = Utils.findRequiredViewAsType(source, R.id.tv_cos, "field 'tvCos'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatGiftSeatAdapter.ViewHolder target = this.target;
    // This check and the nulling of the target make a second unbind() call throw rather than
    // repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.avatarBg = null;
    target.username = null;
    target.tvCos = null;
  }
}
