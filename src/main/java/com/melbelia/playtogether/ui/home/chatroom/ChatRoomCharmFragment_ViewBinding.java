/*
 * Binding class that, once the fragment's layout is inflated, looks up every view by id under the
 * given root and stores it in the matching fragment field. It also routes clicks on the day, week
 * and month tabs to onViewClicked through debouncing listeners. unbind nulls those fields,
 * detaches the three listeners and may run only once; a second call throws IllegalStateException.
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

public class ChatRoomCharmFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private ChatRoomCharmFragment target;

  /**
   * The tab views are kept here so unbind can detach their click listeners after the fragment's
   * fields are nulled.
   */
  private View dayView;
  private View weekView;
  private View monthView;

  public ChatRoomCharmFragment_ViewBinding(final ChatRoomCharmFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or the view has
    // the wrong type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.fm_chat_room_charm_list_view, "field 'listView'", ListView.class);
    // One lookup serves both the dayText field and its click listener.
    view = Utils.findRequiredView(source, R.id.fm_chat_room_charm_day, "field 'dayText' and method 'onViewClicked'");
    target.dayText = Utils.castView(view, R.id.fm_chat_room_charm_day, "field 'dayText'", TextView.class);
    dayView = view;
    // The debouncing listener drops rapid repeat clicks. It passes the clicked view along, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_chat_room_charm_week, "field 'weekText' and method 'onViewClicked'");
    target.weekText = Utils.castView(view, R.id.fm_chat_room_charm_week, "field 'weekText'", TextView.class);
    weekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_chat_room_charm_month, "field 'monthText' and method 'onViewClicked'");
    target.monthText = Utils.castView(view, R.id.fm_chat_room_charm_month, "field 'monthText'", TextView.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.residueTimeText = Utils.findRequiredViewAsType(source, R.id.fm_chat_room_charm_residue_time, "field 'residueTimeText'", TextView.class);
    // The text layout and icon-background views are bound as plain View, so no type check is made
    // for them.
    target.textLayout1st = Utils.findRequiredView(source, R.id.fm_chat_room_charm_1st_text_layout, "field 'textLayout1st'");
    target.avatar1st = Utils.findRequiredViewAsType(source, R.id.fm_chat_room_charm_1st_icon, "field 'avatar1st'", CircleImageView.class);
    target.avatar1stBg = Utils.findRequiredView(source, R.id.fm_chat_room_charm_1st_icon_bg, "field 'avatar1stBg'");
    target.nickname1st = Utils.findRequiredViewAsType(source, R.id.fm_chat_room_charm_1st_nickname, "field 'nickname1st'", TextView.class);
    target.total1st = Utils.findRequiredViewAsType(source, R.id.fm_chat_room_charm_1st_total, "field 'total1st'", TextView.class);
    target.textLayout2nd = Utils.findRequiredView(source, R.id.fm_chat_room_charm_2nd_text_layout, "field 'textLayout2nd'");
    target.avatar2nd = Utils.findRequiredViewAsType(source, R.id.fm_chat_room_charm_2nd_icon, "field 'avatar2nd'", CircleImageView.class);
    target.avatar2ndBg = Utils.findRequiredView(source, R.id.fm_chat_room_charm_2nd_icon_bg, "field 'avatar2ndBg'");
    target.nickname2nd = Utils.findRequiredViewAsType(source, R.id.fm_chat_room_charm_2nd_nickname, "field 'nickname2nd'", TextView.class);
    target.total2nd = Utils.findRequiredViewAsType(source, R.id.fm_chat_room_charm_2nd_total, "field 'total2nd'", TextView.class);
    target.textLayout3th = Utils.findRequiredView(source, R.id.fm_chat_room_charm_3th_text_layout, "field 'textLayout3th'");
    target.avatar3th = Utils.findRequiredViewAsType(source, R.id.fm_chat_room_charm_3th_icon, "field 'avatar3th'", CircleImageView.class);
    target.avatar3ndBg = Utils.findRequiredView(source, R.id.fm_chat_room_charm_3th_icon_bg, "field 'avatar3ndBg'");
    target.nickname3th = Utils.findRequiredViewAsType(source, R.id.fm_chat_room_charm_3th_nickname, "field 'nickname3th'", TextView.class);
    target.total3th = Utils.findRequiredViewAsType(source, R.id.fm_chat_room_charm_3th_total, "field 'total3th'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatRoomCharmFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a failure later in this method still counts the bindings as
    // cleared.
    this.target = null;

    target.listView = null;
    target.dayText = null;
    target.weekText = null;
    target.monthText = null;
    target.residueTimeText = null;
    target.textLayout1st = null;
    target.avatar1st = null;
    target.avatar1stBg = null;
    target.nickname1st = null;
    target.total1st = null;
    target.textLayout2nd = null;
    target.avatar2nd = null;
    target.avatar2ndBg = null;
    target.nickname2nd = null;
    target.total2nd = null;
    target.textLayout3th = null;
    target.avatar3th = null;
    target.avatar3ndBg = null;
    target.nickname3th = null;
    target.total3th = null;

    // The anonymous listeners capture the fragment, so they are detached to stop the views from
    // keeping it reachable.
    dayView.setOnClickListener(null);
    dayView = null;
    weekView.setOnClickListener(null);
    weekView = null;
    monthView.setOnClickListener(null);
    monthView = null;
  }
}
