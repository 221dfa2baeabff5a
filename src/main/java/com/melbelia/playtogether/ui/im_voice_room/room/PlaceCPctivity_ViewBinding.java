/*
 * Binds PlaceCPctivity's views to its fields and click handler through ButterKnife's Unbinder. The
 * constructor finds each view in the given root and assigns 28 fields on the activity. It also
 * attaches debouncing listeners to 18 views, all forwarding to the single onViewClicked, which
 * must tell them apart by view id. Views with listeners are kept in this object's own fields so
 * unbind can detach them. unbind clears the activity's fields and these listeners, and may run
 * only once.
 */
package com.melbelia.playtogether.ui.im_voice_room.room;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.im.RoundImageView;

public class PlaceCPctivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private PlaceCPctivity target;

  /**
   * numberOneImgView to numberEightImgView hold the same objects as the activity's numberOneImg to
   * numberEightImg. They stay here after the activity's copies are nulled, so their listeners can
   * still be removed.
   */
  private View numberOneImgView;

  private View numberTwoImgView;

  private View numberThreeImgView;

  private View numberFourImgView;

  private View numberFiveImgView;

  private View numberSixImgView;

  private View numberSevenImgView;

  private View numberEightImgView;

  /**
   * participateIn, liveGift, goWheat and backLiveRoom are likewise both activity fields and click
   * targets.
   */
  private View participateInView;

  private View liveGiftView;

  private View goWheatView;

  private View backLiveRoomView;

  /**
   * The last six views have no field on the activity, so this object holds the only reference
   * through which their listeners can be removed.
   */
  private View sayImContentView;

  private View guardInView;

  private View luckDrawView;

  private View silverStatusStartView;

  private View sendMesView;

  private View shareIdentityView;

  /**
   * Searches from the decor view, so the activity's content view must be set before this
   * constructor runs.
   */
  public PlaceCPctivity_ViewBinding(PlaceCPctivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public PlaceCPctivity_ViewBinding(final PlaceCPctivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view while it is cast, stored and given a
    // listener.
    View view;
    // These first five lookups only assign fields; they get no click handling.
    target.anchorHeader = Utils.findRequiredViewAsType(source, R.id.anchor_header, "field 'anchorHeader'", RoundImageView.class);
    target.sayLay = Utils.findRequiredViewAsType(source, R.id.say_lay, "field 'sayLay'", RelativeLayout.class);
    target.userSay = Utils.findRequiredViewAsType(source, R.id.user_say, "field 'userSay'", EditText.class);
    target.sayContentLay = Utils.findRequiredViewAsType(source, R.id.say_content_lay, "field 'sayContentLay'", RelativeLayout.class);
    target.userImList = Utils.findRequiredViewAsType(source, R.id.user_im_list, "field 'userImList'", RecyclerView.class);
    // findRequiredView followed by castView lets one lookup serve both the field and the listener.
    // The description names both, so a missing or wrongly typed view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.number_one_img, "field 'numberOneImg' and method 'onViewClicked'");
    target.numberOneImg = Utils.castView(view, R.id.number_one_img, "field 'numberOneImg'", ImageView.class);
    numberOneImgView = view;
    // Every listener forwards the clicked view itself, so onViewClicked sees the same id that was
    // looked up here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The other seven numbered images repeat this pattern, each with its own id and stored
    // reference.
    view = Utils.findRequiredView(source, R.id.number_two_img, "field 'numberTwoImg' and method 'onViewClicked'");
    target.numberTwoImg = Utils.castView(view, R.id.number_two_img, "field 'numberTwoImg'", ImageView.class);
    numberTwoImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_three_img, "field 'numberThreeImg' and method 'onViewClicked'");
    target.numberThreeImg = Utils.castView(view, R.id.number_three_img, "field 'numberThreeImg'", ImageView.class);
    numberThreeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_four_img, "field 'numberFourImg' and method 'onViewClicked'");
    target.numberFourImg = Utils.castView(view, R.id.number_four_img, "field 'numberFourImg'", ImageView.class);
    numberFourImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_five_img, "field 'numberFiveImg' and method 'onViewClicked'");
    target.numberFiveImg = Utils.castView(view, R.id.number_five_img, "field 'numberFiveImg'", ImageView.class);
    numberFiveImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_six_img, "field 'numberSixImg' and method 'onViewClicked'");
    target.numberSixImg = Utils.castView(view, R.id.number_six_img, "field 'numberSixImg'", ImageView.class);
    numberSixImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_seven_img, "field 'numberSevenImg' and method 'onViewClicked'");
    target.numberSevenImg = Utils.castView(view, R.id.number_seven_img, "field 'numberSevenImg'", ImageView.class);
    numberSevenImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_eight_img, "field 'numberEightImg' and method 'onViewClicked'");
    target.numberEightImg = Utils.castView(view, R.id.number_eight_img, "field 'numberEightImg'", ImageView.class);
    numberEightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These ten text and image views are display-only: they are assigned but given no listener.
    target.guestExchange = Utils.findRequiredViewAsType(source, R.id.guest_exchange, "field 'guestExchange'", TextView.class);
    target.checkBeckoning = Utils.findRequiredViewAsType(source, R.id.check_beckoning, "field 'checkBeckoning'", TextView.class);
    target.heartOpening = Utils.findRequiredViewAsType(source, R.id.heart_opening, "field 'heartOpening'", TextView.class);
    target.roomIdText = Utils.findRequiredViewAsType(source, R.id.room_id, "field 'roomIdText'", TextView.class);
    target.hotDetails = Utils.findRequiredViewAsType(source, R.id.hot_details, "field 'hotDetails'", TextView.class);
    target.anchorRoomName = Utils.findRequiredViewAsType(source, R.id.anchor_room_name, "field 'anchorRoomName'", TextView.class);
    target.anchorName = Utils.findRequiredViewAsType(source, R.id.anchor_name, "field 'anchorName'", TextView.class);
    target.championImg = Utils.findRequiredViewAsType(source, R.id.champion_img, "field 'championImg'", ImageView.class);
    // The field runnerUpImg is bound to the id runner_up__img, written with a double underscore,
    // so a search by field name will not find the id.
    target.runnerUpImg = Utils.findRequiredViewAsType(source, R.id.runner_up__img, "field 'runnerUpImg'", ImageView.class);
    target.secondRunnerUpImg = Utils.findRequiredViewAsType(source, R.id.second_runner_up_img, "field 'secondRunnerUpImg'", ImageView.class);
    // participateIn is cast to TextView, while liveGift and backLiveRoom below are ImageViews. A
    // layout change to a view's type must be matched here, or castView throws.
    view = Utils.findRequiredView(source, R.id.participate_in, "field 'participateIn' and method 'onViewClicked'");
    target.participateIn = Utils.castView(view, R.id.participate_in, "field 'participateIn'", TextView.class);
    participateInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cpParent sits between click bindings but is only a field.
    target.cpParent = Utils.findRequiredViewAsType(source, R.id.cp_parent, "field 'cpParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.live_gift, "field 'liveGift' and method 'onViewClicked'");
    target.liveGift = Utils.castView(view, R.id.live_gift, "field 'liveGift'", ImageView.class);
    liveGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_wheat, "field 'goWheat' and method 'onViewClicked'");
    target.goWheat = Utils.castView(view, R.id.go_wheat, "field 'goWheat'", TextView.class);
    goWheatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_live_room, "field 'backLiveRoom' and method 'onViewClicked'");
    target.backLiveRoom = Utils.castView(view, R.id.back_live_room, "field 'backLiveRoom'", ImageView.class);
    backLiveRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are looked up only to receive a listener. The description names just the
    // method because no field is assigned.
    view = Utils.findRequiredView(source, R.id.say_im_content, "method 'onViewClicked'");
    // Without this stored reference the listener could not be removed, since the activity keeps no
    // field for this view.
    sayImContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guard_in, "method 'onViewClicked'");
    guardInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.luck_draw, "method 'onViewClicked'");
    luckDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.silver_status_start, "method 'onViewClicked'");
    silverStatusStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_mes, "method 'onViewClicked'");
    sendMesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // shareIdentity is the last of the eighteen clickable views; its reference is the eighteenth
    // private field released in unbind.
    view = Utils.findRequiredView(source, R.id.share_identity, "method 'onViewClicked'");
    shareIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The activity's fields are nulled first, then listeners are removed through this object's own
   * references. Those references remain valid because they were not cleared along with the
   * activity's fields.
   */
  @Override
  public void unbind() {
    PlaceCPctivity target = this.target;
    // Guards against a second call; the target field doubles as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so a failure part-way through still leaves the binding marked as
    // cleared.
    this.target = null;

    // All 28 assigned fields are cleared, display-only ones included, so the activity no longer
    // refers to these views after this point.
    target.anchorHeader = null;
    target.sayLay = null;
    target.userSay = null;
    target.sayContentLay = null;
    target.userImList = null;
    target.numberOneImg = null;
    target.numberTwoImg = null;
    target.numberThreeImg = null;
    target.numberFourImg = null;
    target.numberFiveImg = null;
    target.numberSixImg = null;
    target.numberSevenImg = null;
    target.numberEightImg = null;
    target.guestExchange = null;
    target.checkBeckoning = null;
    target.heartOpening = null;
    target.roomIdText = null;
    target.hotDetails = null;
    target.anchorRoomName = null;
    target.anchorName = null;
    target.championImg = null;
    target.runnerUpImg = null;
    target.secondRunnerUpImg = null;
    target.participateIn = null;
    target.cpParent = null;
    target.liveGift = null;
    target.goWheat = null;
    target.backLiveRoom = null;

    // Each listener is set to null before its reference is dropped, so the view no longer holds a
    // listener that captures the activity.
    numberOneImgView.setOnClickListener(null);
    numberOneImgView = null;
    numberTwoImgView.setOnClickListener(null);
    numberTwoImgView = null;
    numberThreeImgView.setOnClickListener(null);
    numberThreeImgView = null;
    numberFourImgView.setOnClickListener(null);
    numberFourImgView = null;
    numberFiveImgView.setOnClickListener(null);
    numberFiveImgView = null;
    numberSixImgView.setOnClickListener(null);
    numberSixImgView = null;
    numberSevenImgView.setOnClickListener(null);
    numberSevenImgView = null;
    numberEightImgView.setOnClickListener(null);
    numberEightImgView = null;
    participateInView.setOnClickListener(null);
    participateInView = null;
    liveGiftView.setOnClickListener(null);
    liveGiftView = null;
    goWheatView.setOnClickListener(null);
    goWheatView = null;
    backLiveRoomView.setOnClickListener(null);
    backLiveRoomView = null;
    // The six method-only views are released the same way as the field-backed ones.
    sayImContentView.setOnClickListener(null);
    sayImContentView = null;
    guardInView.setOnClickListener(null);
    guardInView = null;
    luckDrawView.setOnClickListener(null);
    luckDrawView = null;
    silverStatusStartView.setOnClickListener(null);
    silverStatusStartView = null;
    sendMesView.setOnClickListener(null);
    sendMesView = null;
    shareIdentityView.setOnClickListener(null);
    shareIdentityView = null;
  }
}
