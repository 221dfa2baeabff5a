// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.home.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import com.norsarix.library.utils.CircleImageView;
import com.opensource.svgaplayer.SVGAImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects ChatRoomDetailActivity's view fields to views found under a source view and routes
 * every clickable one to the activity's single onViewClicked. unbind undoes both. An instance
 * holds the activity from construction until unbind, and the anonymous click listeners capture
 * that same activity.
 */
public class ChatRoomDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means unbind has already run.
   */
  private ChatRoomDetailActivity target;

  /**
   * Each of these sixteen fields keeps one view that was given a click listener, so unbind can
   * remove the listener again. For the last eight, which the activity has no field for, this is
   * the only reference kept.
   */
  private View view7f0b0162;

  private View view7f0b0173;

  private View view7f0b0174;

  private View view7f0b0176;

  private View view7f0b0178;

  private View view7f0b017b;

  private View view7f0b017d;

  private View view7f0b017e;

  private View view7f0b0192;

  private View view7f0b019a;

  private View view7f0b019b;

  private View view7f0b019c;

  private View view7f0b019d;

  private View view7f0b019e;

  private View view7f0b018a;

  private View view7f0b0180;

  /**
   * Searches the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups find nothing and throw.
   */
  @UiThread
  public ChatRoomDetailActivity_ViewBinding(ChatRoomDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written. The first id that is missing or of the wrong class throws,
   * and every field after it stays unset. The quoted description strings only appear in that
   * exception's message.
   */
  @UiThread
  public ChatRoomDetailActivity_ViewBinding(final ChatRoomDetailActivity target, View source) {
    this.target = target;

    View view;
    // The setting view is both stored in settingView and wired for clicks.
    view = Utils.findRequiredView(source, R.id.detail_room_detail_setting, "field 'settingView' and method 'onViewClicked'");
    target.settingView = view;
    view7f0b0162 = view;
    // DebouncingOnClickListener lets only one click through until the main thread has run its
    // re-enable step, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click arrives at this one method with the tapped view, so onViewClicked has
        // to tell the views apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    // findRequiredView returns a plain View, which is enough for fields the activity only shows,
    // hides or lays out; the typed lookups below also check the class, so for example giftSVGAView
    // must really be an SVGAImageView.
    target.bgView = Utils.findRequiredView(source, R.id.chat_room_detail_bg, "field 'bgView'");
    target.giftSVGAView = Utils.findRequiredViewAsType(source, R.id.chat_room_play_gift_svga, "field 'giftSVGAView'", SVGAImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.chat_room_detail_title, "field 'titleText'", TextView.class);
    target.giftTextRl = Utils.findRequiredView(source, R.id.chat_room_gift_text_rl, "field 'giftTextRl'");
    target.giftTextSenderAvatar = Utils.findRequiredViewAsType(source, R.id.chat_room_gift_text_avatar, "field 'giftTextSenderAvatar'", CircleImageView.class);
    target.giftTextGiftImg = Utils.findRequiredViewAsType(source, R.id.chat_room_gift_img, "field 'giftTextGiftImg'", ImageView.class);
    target.giftTextGiftNum = Utils.findRequiredViewAsType(source, R.id.chat_room_gift_text_gift_num, "field 'giftTextGiftNum'", TextView.class);
    target.giftTextGiftName = Utils.findRequiredViewAsType(source, R.id.chat_room_gift_text_gift_name, "field 'giftTextGiftName'", TextView.class);
    target.giftTextGiftSenderName = Utils.findRequiredViewAsType(source, R.id.chat_room_gift_text_sender_name, "field 'giftTextGiftSenderName'", TextView.class);
    // dcLayout, ddLayout and mmLayout are plain Views, so the activity can only use View methods
    // on them without a cast.
    target.dcLayout = Utils.findRequiredView(source, R.id.chat_room_detail_dc, "field 'dcLayout'");
    target.ddLayout = Utils.findRequiredView(source, R.id.chat_room_detail_dd, "field 'ddLayout'");
    target.mmLayout = Utils.findRequiredView(source, R.id.chat_room_detail_mm, "field 'mmLayout'");
    target.ddTimeLayout = Utils.findRequiredView(source, R.id.detail_dd_time_ll, "field 'ddTimeLayout'");
    target.ddTimeText = Utils.findRequiredViewAsType(source, R.id.detail_dd_time_text, "field 'ddTimeText'", TextView.class);
    target.msgNumber = Utils.findRequiredViewAsType(source, R.id.tv_main_msg_number, "field 'msgNumber'", TextView.class);
    target.mLvMessage = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'mLvMessage'", ListView.class);
    // mIvFayan and mIvGift are kept as plain Views even though they are clickable, so any view
    // type in the layout satisfies them.
    view = Utils.findRequiredView(source, R.id.iv_fayan, "field 'mIvFayan' and method 'onViewClicked'");
    target.mIvFayan = view;
    view7f0b0173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'mIvGift' and method 'onViewClicked'");
    target.mIvGift = view;
    view7f0b0174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewGift = Utils.findRequiredView(source, R.id.view_gift, "field 'mViewGift'");
    view = Utils.findRequiredView(source, R.id.chat_room_shangmai, "field 'commonShangmai' and method 'onViewClicked'");
    // castView checks the view's class before the typed field takes it, while the untyped
    // reference is kept for removing the listener; a view that is not a TextView throws here.
    target.commonShangmai = Utils.castView(view, R.id.chat_room_shangmai, "field 'commonShangmai'", TextView.class);
    view7f0b0176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The point views beside the two seat buttons are bound as plain Views with no listener.
    target.mPointCommonShangmai = Utils.findRequiredView(source, R.id.chat_room_point_common_shangmai, "field 'mPointCommonShangmai'");
    view = Utils.findRequiredView(source, R.id.chat_room_vip_shangmai, "field 'boosShangmai' and method 'onViewClicked'");
    target.boosShangmai = Utils.castView(view, R.id.chat_room_vip_shangmai, "field 'boosShangmai'", TextView.class);
    view7f0b0178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPointVipShangmai = Utils.findRequiredView(source, R.id.chat_room_point_vip_shangmai, "field 'mPointVipShangmai'");
    target.mmHot = Utils.findRequiredViewAsType(source, R.id.detail_mm_hot, "field 'mmHot'", TextView.class);
    // shutUpIv must be an ImageView, and its clicks go to onViewClicked like the others.
    view = Utils.findRequiredView(source, R.id.chat_room_detail_self_shut_up, "field 'shutUpIv' and method 'onViewClicked'");
    target.shutUpIv = Utils.castView(view, R.id.chat_room_detail_self_shut_up, "field 'shutUpIv'", ImageView.class);
    view7f0b017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mmOnlineCount = Utils.findRequiredViewAsType(source, R.id.detail_online_count, "field 'mmOnlineCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chat_room_detail_follow, "field 'followText' and method 'onViewClicked'");
    target.followText = Utils.castView(view, R.id.chat_room_detail_follow, "field 'followText'", TextView.class);
    view7f0b017d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_room_dian_push_order, "field 'pushOrderView' and method 'onViewClicked'");
    target.pushOrderView = view;
    view7f0b017e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are bound for clicks only, with no activity field. The layout must
    // still contain each id, or the lookup throws.
    view = Utils.findRequiredView(source, R.id.detail_mm_seat_owner, "method 'onViewClicked'");
    view7f0b0192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_room_detail_notice, "method 'onViewClicked'");
    view7f0b019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_room_detail_share, "method 'onViewClicked'");
    view7f0b019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_room_detail_notify_list, "method 'onViewClicked'");
    view7f0b019c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_room_detail_close, "method 'onViewClicked'");
    view7f0b019d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_mm_rank_ll, "method 'onViewClicked'");
    view7f0b019e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_dc_seat_owner, "method 'onViewClicked'");
    view7f0b018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_dd_seat_owner, "method 'onViewClicked'");
    view7f0b0180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper means any override has to run this cleanup as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChatRoomDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, so the activity has to call it
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set on the activity is nulled, so code that runs after unbind
    // sees null rather than a view from a layout that is gone.
    target.settingView = null;
    target.bgView = null;
    target.giftSVGAView = null;
    target.titleText = null;
    target.giftTextRl = null;
    target.giftTextSenderAvatar = null;
    target.giftTextGiftImg = null;
    target.giftTextGiftNum = null;
    target.giftTextGiftName = null;
    target.giftTextGiftSenderName = null;
    target.dcLayout = null;
    target.ddLayout = null;
    target.mmLayout = null;
    target.ddTimeLayout = null;
    target.ddTimeText = null;
    target.msgNumber = null;
    target.mLvMessage = null;
    target.mIvFayan = null;
    target.mIvGift = null;
    target.mViewGift = null;
    target.commonShangmai = null;
    target.mPointCommonShangmai = null;
    target.boosShangmai = null;
    target.mPointVipShangmai = null;
    target.mmHot = null;
    target.shutUpIv = null;
    target.mmOnlineCount = null;
    target.followText = null;
    target.pushOrderView = null;

    // Removing each listener drops the view's path back to the activity that the listener
    // captured, so a view that outlives the activity does not keep it reachable.
    view7f0b0162.setOnClickListener(null);
    view7f0b0162 = null;
    view7f0b0173.setOnClickListener(null);
    view7f0b0173 = null;
    view7f0b0174.setOnClickListener(null);
    view7f0b0174 = null;
    view7f0b0176.setOnClickListener(null);
    view7f0b0176 = null;
    view7f0b0178.setOnClickListener(null);
    view7f0b0178 = null;
    view7f0b017b.setOnClickListener(null);
    view7f0b017b = null;
    view7f0b017d.setOnClickListener(null);
    view7f0b017d = null;
    view7f0b017e.setOnClickListener(null);
    view7f0b017e = null;
    view7f0b0192.setOnClickListener(null);
    view7f0b0192 = null;
    view7f0b019a.setOnClickListener(null);
    view7f0b019a = null;
    view7f0b019b.setOnClickListener(null);
    view7f0b019b = null;
    view7f0b019c.setOnClickListener(null);
    view7f0b019c = null;
    view7f0b019d.setOnClickListener(null);
    view7f0b019d = null;
    view7f0b019e.setOnClickListener(null);
    view7f0b019e = null;
    view7f0b018a.setOnClickListener(null);
    view7f0b018a = null;
    view7f0b0180.setOnClickListener(null);
    view7f0b0180 = null;
  }
}
