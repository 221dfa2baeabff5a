/*
 * Connects ChatRoomDetailTwoActivity's view fields to views in its layout and routes clicks on
 * seventeen views to the activity's single onViewClicked method. The constructor looks up each
 * required view by id, casts it where the field has a narrower type, and adds a debouncing click
 * listener where a method is bound. Views that get a listener are also kept in this object's own
 * fields so that unbind can remove those listeners later. unbind must be called at most once; it
 * clears the activity's fields and detaches every listener.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.norsarix.library.utils.CircleImageView;
import com.xiaweizi.marquee.MarqueeTextView;

public class ChatRoomDetailTwoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null in unbind, and a second unbind call uses that null
   * to detect the repeat.
   */
  private ChatRoomDetailTwoActivity target;

  /**
   * This field and the other View fields below hold the views that get click listeners, so that
   * unbind can reach them and detach those listeners after the target fields are cleared.
   */
  private View view7f090165;

  private View view7f090164;

  private View view7f09038e;

  private View view7f090390;

  private View view7f090142;

  private View view7f0901fa;

  private View view7f090127;

  private View view7f09012b;

  private View view7f09012a;

  private View view7f0901f6;

  private View view7f0901dd;

  private View view7f0901e7;

  private View view7f0901ed;

  private View view7f0901f8;

  private View view7f0901fb;

  private View view7f0901f9;

  private View view7f090129;

  public ChatRoomDetailTwoActivity_ViewBinding(ChatRoomDetailTwoActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ChatRoomDetailTwoActivity_ViewBinding(final ChatRoomDetailTwoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field if the id is not in
    // the layout, so the layout and these ids must change together.
    target.giftTextRl = Utils.findRequiredView(source, R.id.chat_room_gift_text_rl, "field 'giftTextRl'");
    // findRequiredViewAsType also casts the view to the given class, so a layout widget of a
    // different type fails here and not later when the field is used.
    target.giftTextSenderAvatar = Utils.findRequiredViewAsType(source, R.id.chat_room_gift_text_avatar, "field 'giftTextSenderAvatar'", CircleImageView.class);
    target.giftTextGiftImg = Utils.findRequiredViewAsType(source, R.id.chat_room_gift_img, "field 'giftTextGiftImg'", ImageView.class);
    target.giftTextGiftSenderName = Utils.findRequiredViewAsType(source, R.id.chat_room_gift_text_sender_name, "field 'giftTextGiftSenderName'", TextView.class);
    target.giftTextGiftName = Utils.findRequiredViewAsType(source, R.id.chat_room_gift_text_gift_name, "field 'giftTextGiftName'", TextView.class);
    target.giftTextGiftNum = Utils.findRequiredViewAsType(source, R.id.chat_room_gift_text_gift_num, "field 'giftTextGiftNum'", TextView.class);
    target.giftSVGAView = Utils.findRequiredViewAsType(source, R.id.chat_room_play_gift_svga, "field 'giftSVGAView'", SVGAImageView.class);
    target.mmHot = Utils.findRequiredViewAsType(source, R.id.detail_mm_hot, "field 'mmHot'", TextView.class);
    target.mmOnlineCount = Utils.findRequiredViewAsType(source, R.id.detail_online_count, "field 'mmOnlineCount'", TextView.class);
    target.ddTimeLayout = Utils.findRequiredView(source, R.id.detail_dd_time_ll, "field 'ddTimeLayout'");
    target.ddTimeText = Utils.findRequiredViewAsType(source, R.id.detail_dd_time_text, "field 'ddTimeText'", TextView.class);
    target.mmLayout = Utils.findRequiredView(source, R.id.chat_room_detail_mm, "field 'mmLayout'");
    target.dcLayout = Utils.findRequiredView(source, R.id.chat_room_detail_dc, "field 'dcLayout'");
    target.ddLayout = Utils.findRequiredView(source, R.id.chat_room_detail_dd, "field 'ddLayout'");
    target.bgView = Utils.findRequiredView(source, R.id.chat_room_detail_bg, "field 'bgView'");
    // The view is looked up once as a plain View, then cast for the field and also kept for its
    // listener; the description string names both uses so that an error message shows both.
    view = Utils.findRequiredView(source, R.id.chat_room_vip_shangmai, "field 'boosShangmai' and method 'onViewClicked'");
    target.boosShangmai = Utils.castView(view, R.id.chat_room_vip_shangmai, "field 'boosShangmai'", TextView.class);
    view7f090165 = view;
    // Every listener calls the same onViewClicked, so the activity must tell the views apart by
    // their id. DebouncingOnClickListener drops clicks that come in quick succession, so a double
    // tap runs the action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_room_shangmai, "field 'commonShangmai' and method 'onViewClicked'");
    target.commonShangmai = Utils.castView(view, R.id.chat_room_shangmai, "field 'commonShangmai'", TextView.class);
    view7f090164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fayan, "field 'mIvFayan' and method 'onViewClicked'");
    // Assigned without a cast because this field takes a plain View; only views whose field is a
    // narrower type go through castView.
    target.mIvFayan = view;
    view7f09038e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'mIvGift' and method 'onViewClicked'");
    target.mIvGift = view;
    view7f090390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message list, the two point views and the gift view are bound for field access only and
    // get no click handling here.
    target.mLvMessage = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'mLvMessage'", ListView.class);
    target.mPointCommonShangmai = Utils.findRequiredView(source, R.id.chat_room_point_common_shangmai, "field 'mPointCommonShangmai'");
    target.mPointVipShangmai = Utils.findRequiredView(source, R.id.chat_room_point_vip_shangmai, "field 'mPointVipShangmai'");
    target.mViewGift = Utils.findRequiredView(source, R.id.view_gift, "field 'mViewGift'");
    view = Utils.findRequiredView(source, R.id.chat_room_dian_push_order, "field 'pushOrderView' and method 'onViewClicked'");
    target.pushOrderView = view;
    view7f090142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_room_detail_setting, "field 'settingView' and method 'onViewClicked'");
    target.settingView = view;
    view7f0901fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_room_detail_follow, "field 'followText' and method 'onViewClicked'");
    target.followText = Utils.castView(view, R.id.chat_room_detail_follow, "field 'followText'", TextView.class);
    view7f090127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_room_detail_title, "field 'titleText' and method 'onViewClicked'");
    target.titleText = Utils.castView(view, R.id.chat_room_detail_title, "field 'titleText'", TextView.class);
    view7f09012b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_room_detail_self_shut_up, "field 'shutUpIv' and method 'onViewClicked'");
    target.shutUpIv = Utils.castView(view, R.id.chat_room_detail_self_shut_up, "field 'shutUpIv'", ImageView.class);
    view7f09012a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // msgNumber and tvRunText are plain field bindings; tvRunText has to be the MarqueeTextView
    // widget in the layout or the cast fails.
    target.msgNumber = Utils.findRequiredViewAsType(source, R.id.tv_main_msg_number, "field 'msgNumber'", TextView.class);
    target.tvRunText = Utils.findRequiredViewAsType(source, R.id.tv_runText, "field 'tvRunText'", MarqueeTextView.class);
    // From here on, views are bound only for clicks and have no activity field, so the
    // onViewClicked switch is the only place that refers to them.
    view = Utils.findRequiredView(source, R.id.detail_mm_seat_owner, "method 'onViewClicked'");
    view7f0901f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_dc_seat_owner, "method 'onViewClicked'");
    view7f0901dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_dd_seat_owner, "method 'onViewClicked'");
    view7f0901e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_mm_rank_ll, "method 'onViewClicked'");
    view7f0901ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_room_detail_close, "method 'onViewClicked'");
    view7f0901f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_room_detail_share, "method 'onViewClicked'");
    view7f0901fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_room_detail_notice, "method 'onViewClicked'");
    view7f0901f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_room_detail_notify_list, "method 'onViewClicked'");
    view7f090129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatRoomDetailTwoActivity target = this.target;
    // Checking before clearing makes a second unbind fail loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a later call reaches the check above even if something
    // below throws.
    this.target = null;

    // Clears every field the constructor set on the activity, so code that runs after unbind sees
    // null and not views from a released layout.
    target.giftTextRl = null;
    target.giftTextSenderAvatar = null;
    target.giftTextGiftImg = null;
    target.giftTextGiftSenderName = null;
    target.giftTextGiftName = null;
    target.giftTextGiftNum = null;
    target.giftSVGAView = null;
    target.mmHot = null;
    target.mmOnlineCount = null;
    target.ddTimeLayout = null;
    target.ddTimeText = null;
    target.mmLayout = null;
    target.dcLayout = null;
    target.ddLayout = null;
    target.bgView = null;
    target.boosShangmai = null;
    target.commonShangmai = null;
    target.mIvFayan = null;
    target.mIvGift = null;
    target.mLvMessage = null;
    target.mPointCommonShangmai = null;
    target.mPointVipShangmai = null;
    target.mViewGift = null;
    target.pushOrderView = null;
    target.settingView = null;
    target.followText = null;
    target.titleText = null;
    target.shutUpIv = null;
    target.msgNumber = null;
    target.tvRunText = null;

    // Removing each listener drops the anonymous listener and, through it, its reference to the
    // activity, so the views no longer keep the activity reachable.
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
    view7f090164.setOnClickListener(null);
    view7f090164 = null;
    view7f09038e.setOnClickListener(null);
    view7f09038e = null;
    view7f090390.setOnClickListener(null);
    view7f090390 = null;
    view7f090142.setOnClickListener(null);
    view7f090142 = null;
    view7f0901fa.setOnClickListener(null);
    view7f0901fa = null;
    view7f090127.setOnClickListener(null);
    view7f090127 = null;
    view7f09012b.setOnClickListener(null);
    view7f09012b = null;
    view7f09012a.setOnClickListener(null);
    view7f09012a = null;
    view7f0901f6.setOnClickListener(null);
    view7f0901f6 = null;
    view7f0901dd.setOnClickListener(null);
    view7f0901dd = null;
    view7f0901e7.setOnClickListener(null);
    view7f0901e7 = null;
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
    view7f0901f8.setOnClickListener(null);
    view7f0901f8 = null;
    view7f0901fb.setOnClickListener(null);
    view7f0901fb = null;
    view7f0901f9.setOnClickListener(null);
    view7f0901f9 = null;
    // This is the last listener field; any view given a click listener in the constructor needs a
    // matching pair of lines here.
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
  }
}
