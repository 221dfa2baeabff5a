/*
 * Connects a ChatRoomAdapter.ViewHolder's fields to the child views of one inflated room row, and
 * clears them again. The constructor looks up seven views by id and casts each one to its field's
 * type. unbind nulls the same fields and may run only once.
 */
package com.melbelia.playtogether.ui.home.chatroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class ChatRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatRoomAdapter.ViewHolder target;

  public ChatRoomAdapter$ViewHolder_ViewBinding(ChatRoomAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or the view has another type, and the
    // error quotes the field name.
    target.liveCover = Utils.findRequiredViewAsType(source, R.id.live_cover, "field 'liveCover'", ImageView.class);
    target.liveType = Utils.findRequiredViewAsType(source, R.id.live_type, "field 'liveType'", TextView.class);
    target.liveRoomName = Utils.findRequiredViewAsType(source, R.id.live_room_name, "field 'liveRoomName'", TextView.class);
    target.watchCount = Utils.findRequiredViewAsType(source, R.id.watch_count, "field 'watchCount'", TextView.class);
    target.anchorName = Utils.findRequiredViewAsType(source, R.id.anchor_name, "field 'anchorName'", TextView.class);
    target.isLockImg = Utils.findRequiredViewAsType(source, R.id.is_lock, "field 'isLockImg'", ImageView.class);
    target.liveBg = Utils.findRequiredViewAsType(source, R.id.live_bg, "field 'liveBg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChatRoomAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so a second call fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveCover = null;
    target.liveType = null;
    target.liveRoomName = null;
    target.watchCount = null;
    target.anchorName = null;
    target.isLockImg = null;
    target.liveBg = null;
  }
}
