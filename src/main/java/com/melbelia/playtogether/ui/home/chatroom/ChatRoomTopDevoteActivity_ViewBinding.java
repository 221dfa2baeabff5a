/*
 * Connects ChatRoomTopDevoteActivity's annotated fields to views in its layout and routes clicks
 * on the back button and the three tabs to onViewClicked. The constructor looks up each view,
 * casts it and assigns it to the activity's field, keeping the four clickable views so their
 * listeners can be removed later. unbind clears the fields and the listeners and may run only
 * once.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.utils.CircleImageView;

/**
 * Holds the activity until unbind; a null target marks the bindings as cleared.
 */
public class ChatRoomTopDevoteActivity_ViewBinding implements Unbinder {
  private ChatRoomTopDevoteActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View dayView;
  private View weekView;
  private View monthView;
  private View backView;

  public ChatRoomTopDevoteActivity_ViewBinding(ChatRoomTopDevoteActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ChatRoomTopDevoteActivity_ViewBinding(final ChatRoomTopDevoteActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if the id is missing from the layout or the view has
    // another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.chat_room_devote_list_view, "field 'listView'", ListView.class);
    // The day tab is both a field and a click source, so it is looked up once, cast, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.chat_room_devote_day, "field 'dayText' and method 'onViewClicked'");
    target.dayText = Utils.castView(view, R.id.chat_room_devote_day, "field 'dayText'", TextView.class);
    dayView = view;
    // A DebouncingOnClickListener ignores a click that arrives right after another one, so fast
    // taps on several tabs do not all run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_room_devote_week, "field 'weekText' and method 'onViewClicked'");
    target.weekText = Utils.castView(view, R.id.chat_room_devote_week, "field 'weekText'", TextView.class);
    weekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_room_devote_month, "field 'monthText' and method 'onViewClicked'");
    target.monthText = Utils.castView(view, R.id.chat_room_devote_month, "field 'monthText'", TextView.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.residueTimeText = Utils.findRequiredViewAsType(source, R.id.chat_room_devote_residue_time, "field 'residueTimeText'", TextView.class);
    // Plain View fields need no cast, so the untyped lookup is enough.
    target.textLayout1st = Utils.findRequiredView(source, R.id.chat_room_devote_1st_text_layout, "field 'textLayout1st'");
    target.avatar1st = Utils.findRequiredViewAsType(source, R.id.chat_room_devote_1st_icon, "field 'avatar1st'", CircleImageView.class);
    target.avatar1stBg = Utils.findRequiredView(source, R.id.chat_room_devote_1st_icon_bg, "field 'avatar1stBg'");
    target.nickname1st = Utils.findRequiredViewAsType(source, R.id.chat_room_devote_1st_nickname, "field 'nickname1st'", TextView.class);
    target.devote1st = Utils.findRequiredViewAsType(source, R.id.chat_room_devote_1st_devote, "field 'devote1st'", TextView.class);
    target.textLayout2nd = Utils.findRequiredView(source, R.id.chat_room_devote_2nd_text_layout, "field 'textLayout2nd'");
    target.avatar2nd = Utils.findRequiredViewAsType(source, R.id.chat_room_devote_2nd_icon, "field 'avatar2nd'", CircleImageView.class);
    target.avatar2ndBg = Utils.findRequiredView(source, R.id.chat_room_devote_2nd_icon_bg, "field 'avatar2ndBg'");
    target.nickname2nd = Utils.findRequiredViewAsType(source, R.id.chat_room_devote_2nd_nickname, "field 'nickname2nd'", TextView.class);
    target.devote2nd = Utils.findRequiredViewAsType(source, R.id.chat_room_devote_2nd_devote, "field 'devote2nd'", TextView.class);
    target.textLayout3th = Utils.findRequiredView(source, R.id.chat_room_devote_3th_text_layout, "field 'textLayout3th'");
    target.avatar3th = Utils.findRequiredViewAsType(source, R.id.chat_room_devote_3th_icon, "field 'avatar3th'", CircleImageView.class);
    target.avatar3ndBg = Utils.findRequiredView(source, R.id.chat_room_devote_3th_icon_bg, "field 'avatar3ndBg'");
    target.nickname3th = Utils.findRequiredViewAsType(source, R.id.chat_room_devote_3th_nickname, "field 'nickname3th'", TextView.class);
    target.devote3th = Utils.findRequiredViewAsType(source, R.id.chat_room_devote_3th_devote, "field 'devote3th'", TextView.class);
    // The back button has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.chat_room_devote_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatRoomTopDevoteActivity target = this.target;
    // A second unbind finds a null target and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping its views after unbinding.
    target.listView = null;
    target.dayText = null;
    target.weekText = null;
    target.monthText = null;
    target.residueTimeText = null;
    target.textLayout1st = null;
    target.avatar1st = null;
    target.avatar1stBg = null;
    target.nickname1st = null;
    target.devote1st = null;
    target.textLayout2nd = null;
    target.avatar2nd = null;
    target.avatar2ndBg = null;
    target.nickname2nd = null;
    target.devote2nd = null;
    target.textLayout3th = null;
    target.avatar3th = null;
    target.avatar3ndBg = null;
    target.nickname3th = null;
    target.devote3th = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listener.
    dayView.setOnClickListener(null);
    dayView = null;
    weekView.setOnClickListener(null);
    weekView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
