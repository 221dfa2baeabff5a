/*
 * Connects a ChatRoomRankListAdapter.ViewHolder to the views of one rank row. The constructor
 * finds five views by id, casting the avatar to CircleImageView and the other four to TextView.
 * unbind clears the same fields.
 */
package com.melbelia.playtogether.ui.home.chatroom.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.utils.CircleImageView;

public class ChatRoomRankListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatRoomRankListAdapter.ViewHolder target;

  public ChatRoomRankListAdapter$ViewHolder_ViewBinding(ChatRoomRankListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type, and the error names the
    // field.
    target.rankingText = Utils.findRequiredViewAsType(source, R.id.item_char_room_rank_ranking, "field 'rankingText'", TextView.class);
    target.avatarIcon = Utils.findRequiredViewAsType(source, R.id.item_char_room_rank_avatar, "field 'avatarIcon'", CircleImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.item_char_room_rank_name, "field 'nameText'", TextView.class);
    target.valueText = Utils.findRequiredViewAsType(source, R.id.item_char_room_rank_value, "field 'valueText'", TextView.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.item_char_room_rank_type, "field 'typeText'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatRoomRankListAdapter.ViewHolder target = this.target;
    // After the first unbind target is null, so any later call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankingText = null;
    target.avatarIcon = null;
    target.nameText = null;
    target.valueText = null;
    target.typeText = null;
  }
}
