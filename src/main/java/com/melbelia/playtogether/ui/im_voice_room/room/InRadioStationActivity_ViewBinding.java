// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.im_voice_room.room;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.im.RoundImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the views of an InRadioStationActivity layout into that activity's fields and forwards
 * taps on thirteen views to its single onViewClicked method. The constructor finds each view under
 * a root view and casts it to the field's type. For clickable views it also keeps the view in one
 * of its own fields and attaches a listener that calls back into the activity. unbind, allowed
 * only once, nulls the activity's 21 bound fields, removes each listener it attached and forgets
 * the activity.
 */
public class InRadioStationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind's repeat-call check relies on that.
   */
  private InRadioStationActivity target;

  /**
   * This field and the twelve after it keep each clickable view for listener removal. The last
   * eight, from live_gift on, belong to views the activity has no field for.
   */
  private View view7f0b0200;

  private View view7f0b0238;

  private View view7f0b0239;

  private View view7f0b023a;

  private View view7f0b023b;

  private View view7f0b0242;

  private View view7f0b024d;

  private View view7f0b0219;

  private View view7f0b021a;

  private View view7f0b021c;

  private View view7f0b021d;

  private View view7f0b021e;

  private View view7f0b021b;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   * Otherwise the first required lookup throws IllegalStateException.
   */
  @UiThread
  public InRadioStationActivity_ViewBinding(InRadioStationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each click listener captures it and calls back into it. A lookup
   * failure throws IllegalStateException naming the field or method from the description string,
   * and it leaves earlier fields assigned.
   */
  @UiThread
  public InRadioStationActivity_ViewBinding(final InRadioStationActivity target, View source) {
    this.target = target;

    // Holds each click-bound view between lookup, cast, storage in a view field and listener
    // setup.
    View view;
    // The header, podium and name views are read-only to the binding. Each gets one
    // lookup-and-cast and no listener, so unbind only has to null them.
    target.anchorName = Utils.findRequiredViewAsType(source, R.id.anchor_name, "field 'anchorName'", TextView.class);
    target.anchorRoomName = Utils.findRequiredViewAsType(source, R.id.anchor_room_name, "field 'anchorRoomName'", TextView.class);
    target.roomIdText = Utils.findRequiredViewAsType(source, R.id.room_id, "field 'roomIdText'", TextView.class);
    target.anchorHeader = Utils.findRequiredViewAsType(source, R.id.anchor_header, "field 'anchorHeader'", RoundImageView.class);
    target.championImg = Utils.findRequiredViewAsType(source, R.id.champion_img, "field 'championImg'", ImageView.class);
    target.runnerUpImg = Utils.findRequiredViewAsType(source, R.id.runner_up__img, "field 'runnerUpImg'", ImageView.class);
    target.secondRunnerUpImg = Utils.findRequiredViewAsType(source, R.id.second_runner_up_img, "field 'secondRunnerUpImg'", ImageView.class);
    // first_name through four_name are four separate TextViews. Each must be present and be a
    // TextView, or binding stops here.
    target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", TextView.class);
    target.secondName = Utils.findRequiredViewAsType(source, R.id.second_name, "field 'secondName'", TextView.class);
    target.thirdName = Utils.findRequiredViewAsType(source, R.id.third_name, "field 'thirdName'", TextView.class);
    target.fourName = Utils.findRequiredViewAsType(source, R.id.four_name, "field 'fourName'", TextView.class);
    target.hotDetails = Utils.findRequiredViewAsType(source, R.id.hot_details, "field 'hotDetails'", TextView.class);
    // go_wheat is both stored on the activity and clickable. It is remembered in view7f0b0200 so
    // its listener can be cleared, unlike the plain text views above.
    view = Utils.findRequiredView(source, R.id.go_wheat, "field 'goWheat' and method 'onViewClicked'");
    target.goWheat = Utils.castView(view, R.id.go_wheat, "field 'goWheat'", TextView.class);
    view7f0b0200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four images number_one_img to number_four_img are stored on the activity as ImageViews
    // and also sent to onViewClicked. That gives four taps the activity tells apart only by the
    // View it receives.
    view = Utils.findRequiredView(source, R.id.number_one_img, "field 'numberOneImg' and method 'onViewClicked'");
    target.numberOneImg = Utils.castView(view, R.id.number_one_img, "field 'numberOneImg'", ImageView.class);
    view7f0b0238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_two_img, "field 'numberTwoImg' and method 'onViewClicked'");
    target.numberTwoImg = Utils.castView(view, R.id.number_two_img, "field 'numberTwoImg'", ImageView.class);
    view7f0b0239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_three_img, "field 'numberThreeImg' and method 'onViewClicked'");
    target.numberThreeImg = Utils.castView(view, R.id.number_three_img, "field 'numberThreeImg'", ImageView.class);
    view7f0b023a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_four_img, "field 'numberFourImg' and method 'onViewClicked'");
    target.numberFourImg = Utils.castView(view, R.id.number_four_img, "field 'numberFourImg'", ImageView.class);
    view7f0b023b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two say layouts, the RecyclerView and the EditText are plain field bindings with no
    // listener.
    target.sayLay = Utils.findRequiredViewAsType(source, R.id.say_lay, "field 'sayLay'", RelativeLayout.class);
    target.sayContentLay = Utils.findRequiredViewAsType(source, R.id.say_content_lay, "field 'sayContentLay'", RelativeLayout.class);
    target.userImList = Utils.findRequiredViewAsType(source, R.id.user_im_list, "field 'userImList'", RecyclerView.class);
    target.userSay = Utils.findRequiredViewAsType(source, R.id.user_say, "field 'userSay'", EditText.class);
    // The remaining eight views are bound only for clicks. The description string mentions just
    // the method, and the view field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.live_gift, "method 'onViewClicked'");
    view7f0b0242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guard_in, "method 'onViewClicked'");
    view7f0b024d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.say_im_content, "method 'onViewClicked'");
    view7f0b0219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // voice_lay is click-only here. The binding forwards the View and nothing more, so any
    // behaviour comes from onViewClicked.
    view = Utils.findRequiredView(source, R.id.voice_lay, "method 'onViewClicked'");
    view7f0b021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_mes, "method 'onViewClicked'");
    view7f0b021c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_identity, "method 'onViewClicked'");
    view7f0b021d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.luck_draw, "method 'onViewClicked'");
    view7f0b021e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.silver_status_start, "method 'onViewClicked'");
    view7f0b021b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target before anything else makes a second call hit the null check and throw.
    InRadioStationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's bound fields are null, so its code must not use them
    // once unbind has run.
    target.anchorName = null;
    target.anchorRoomName = null;
    target.roomIdText = null;
    target.anchorHeader = null;
    target.championImg = null;
    target.runnerUpImg = null;
    target.secondRunnerUpImg = null;
    target.firstName = null;
    target.secondName = null;
    target.thirdName = null;
    target.fourName = null;
    target.hotDetails = null;
    target.goWheat = null;
    target.numberOneImg = null;
    target.numberTwoImg = null;
    target.numberThreeImg = null;
    target.numberFourImg = null;
    target.sayLay = null;
    target.sayContentLay = null;
    target.userImList = null;
    target.userSay = null;

    // setOnClickListener(null) releases each anonymous listener and the activity reference it
    // captured. The view field is then nulled so the binding holds none of the thirteen views.
    view7f0b0200.setOnClickListener(null);
    view7f0b0200 = null;
    view7f0b0238.setOnClickListener(null);
    view7f0b0238 = null;
    view7f0b0239.setOnClickListener(null);
    view7f0b0239 = null;
    view7f0b023a.setOnClickListener(null);
    view7f0b023a = null;
    view7f0b023b.setOnClickListener(null);
    view7f0b023b = null;
    view7f0b0242.setOnClickListener(null);
    view7f0b0242 = null;
    view7f0b024d.setOnClickListener(null);
    view7f0b024d = null;
    view7f0b0219.setOnClickListener(null);
    view7f0b0219 = null;
    view7f0b021a.setOnClickListener(null);
    view7f0b021a = null;
    view7f0b021c.setOnClickListener(null);
    view7f0b021c = null;
    view7f0b021d.setOnClickListener(null);
    view7f0b021d = null;
    view7f0b021e.setOnClickListener(null);
    view7f0b021e = null;
    view7f0b021b.setOnClickListener(null);
    view7f0b021b = null;
  }
}
