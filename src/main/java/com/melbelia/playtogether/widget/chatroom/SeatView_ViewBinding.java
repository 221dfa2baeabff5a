/*
 * Fills the four view fields of a SeatView by id and clears them on unbind.
 */
package com.melbelia.playtogether.widget.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.utils.CircleImageView;

public class SeatView_ViewBinding implements Unbinder {
  private SeatView target;

  public SeatView_ViewBinding(SeatView target) {
    // The seat view is its own source, because its layout is inflated into itself.
    this(target, target);
  }

  public SeatView_ViewBinding(SeatView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the seat layout
    // must provide all four views.
    target.speakerBg = Utils.findRequiredViewAsType(source, R.id.seat_speaker_bg, "field 'speakerBg'", ImageView.class);
    target.seatTagText = Utils.findRequiredViewAsType(source, R.id.seat_tag, "field 'seatTagText'", TextView.class);
    target.seatNameText = Utils.findRequiredViewAsType(source, R.id.seat_name, "field 'seatNameText'", TextView.class);
    target.seatAvatar = Utils.findRequiredViewAsType(source, R.id.seat_avatar, "field 'seatAvatar'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    SeatView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After unbind, SeatView methods that use these fields must not be called; a second unbind
    // throws.
    this.target = null;

    target.speakerBg = null;
    target.seatTagText = null;
    target.seatNameText = null;
    target.seatAvatar = null;
  }
}
