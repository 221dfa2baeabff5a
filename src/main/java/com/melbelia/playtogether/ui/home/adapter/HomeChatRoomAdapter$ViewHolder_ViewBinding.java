/*
 * Binds a HomeChatRoomAdapter.ViewHolder's cover image and classify label to views inside one
 * inflated row, and unbind later clears those fields so the holder no longer references the views.
 */
package com.melbelia.playtogether.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeChatRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeChatRoomAdapter.ViewHolder target;

  public HomeChatRoomAdapter$ViewHolder_ViewBinding(HomeChatRoomAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type; the quoted field text only feeds that error message.
    target.coverImageView = Utils.findRequiredViewAsType(source, R.id.item_home_chat_room_cover, "field 'coverImageView'", RoundedImageView.class);
    target.classifyName = Utils.findRequiredViewAsType(source, R.id.item_home_chat_room_classify, "field 'classifyName'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeChatRoomAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverImageView = null;
    target.classifyName = null;
  }
}
