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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects EntertainmentRoomActivity to its layout. Twenty-six views become activity fields and
 * eighteen views send their clicks to onViewClicked; eleven views are both. unbind later nulls
 * every field and removes every listener. The layout must contain every id used here with the
 * matching widget class, or binding fails at once.
 */
public class EntertainmentRoomActivity_ViewBinding implements Unbinder {
  private EntertainmentRoomActivity target;

  /**
   * Each of the eighteen view fields keeps a view whose listener was set. This lets unbind remove
   * listeners even from views that have no field in the activity.
   */
  private View view7f0b0200;

  private View view7f0b0201;

  private View view7f0b0202;

  private View view7f0b0203;

  private View view7f0b0204;

  private View view7f0b0205;

  private View view7f0b0206;

  private View view7f0b0207;

  private View view7f0b0208;

  /**
   * view7f0b020c holds room_id and view7f0b0216 holds participate_in; both are also activity
   * fields.
   */
  private View view7f0b020c;

  private View view7f0b0216;

  /**
   * view7f0b0218 to view7f0b021e hold the seven click-only views, from back_live_room to
   * luck_draw.
   */
  private View view7f0b0218;

  private View view7f0b0219;

  private View view7f0b021a;

  private View view7f0b021b;

  private View view7f0b021c;

  private View view7f0b021d;

  private View view7f0b021e;

  @UiThread
  public EntertainmentRoomActivity_ViewBinding(EntertainmentRoomActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntertainmentRoomActivity_ViewBinding(final EntertainmentRoomActivity target,
      View source) {
    // Set first: unbind uses target both to reach the fields and to detect a second call.
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted text when the id is
    // missing or the view has another class. The same holds for each lookup below.
    target.userImList = Utils.findRequiredViewAsType(source, R.id.user_im_list, "field 'userImList'", RecyclerView.class);
    // go_wheat plays two roles. The one view object goes into goWheat and into view7f0b0200, and
    // it also gets the listener.
    view = Utils.findRequiredView(source, R.id.go_wheat, "field 'goWheat' and method 'onViewClicked'");
    target.goWheat = Utils.castView(view, R.id.go_wheat, "field 'goWheat'", TextView.class);
    view7f0b0200 = view;
    // Every listener in this class calls the same onViewClicked with the clicked view, so that
    // method has to branch on the view's id. Clicks are debounced across all these views, so two
    // taps within the same main-thread turn reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The eight seat images, number_one to number_eight, follow one pattern: an ImageView field
    // plus a click source, stored in view7f0b0201 to view7f0b0208 in that order.
    view = Utils.findRequiredView(source, R.id.number_one, "field 'numberOneImg' and method 'onViewClicked'");
    target.numberOneImg = Utils.castView(view, R.id.number_one, "field 'numberOneImg'", ImageView.class);
    view7f0b0201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_two, "field 'numberTwoImg' and method 'onViewClicked'");
    target.numberTwoImg = Utils.castView(view, R.id.number_two, "field 'numberTwoImg'", ImageView.class);
    view7f0b0202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_three, "field 'numberThreeImg' and method 'onViewClicked'");
    target.numberThreeImg = Utils.castView(view, R.id.number_three, "field 'numberThreeImg'", ImageView.class);
    view7f0b0203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_four, "field 'numberFourImg' and method 'onViewClicked'");
    target.numberFourImg = Utils.castView(view, R.id.number_four, "field 'numberFourImg'", ImageView.class);
    view7f0b0204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_five, "field 'numberFiveImg' and method 'onViewClicked'");
    target.numberFiveImg = Utils.castView(view, R.id.number_five, "field 'numberFiveImg'", ImageView.class);
    view7f0b0205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seat ids here have no _img suffix; the fields still carry the Img suffix.
    view = Utils.findRequiredView(source, R.id.number_six, "field 'numberSixImg' and method 'onViewClicked'");
    target.numberSixImg = Utils.castView(view, R.id.number_six, "field 'numberSixImg'", ImageView.class);
    view7f0b0206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_seven, "field 'numberSevenImg' and method 'onViewClicked'");
    target.numberSevenImg = Utils.castView(view, R.id.number_seven, "field 'numberSevenImg'", ImageView.class);
    view7f0b0207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_eight, "field 'numberEightImg' and method 'onViewClicked'");
    target.numberEightImg = Utils.castView(view, R.id.number_eight, "field 'numberEightImg'", ImageView.class);
    view7f0b0208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three ranking images are display-only: they get fields but no listener, so unbind only
    // nulls them. The runner-up id is spelled with two underscores and must match the layout id
    // exactly.
    target.championImg = Utils.findRequiredViewAsType(source, R.id.champion_img, "field 'championImg'", ImageView.class);
    target.runnerUpImg = Utils.findRequiredViewAsType(source, R.id.runner_up__img, "field 'runnerUpImg'", ImageView.class);
    target.secondRunnerUpImg = Utils.findRequiredViewAsType(source, R.id.second_runner_up_img, "field 'secondRunnerUpImg'", ImageView.class);
    // room_id is clickable as well as shown, so roomIdText is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.room_id, "field 'roomIdText' and method 'onViewClicked'");
    target.roomIdText = Utils.castView(view, R.id.room_id, "field 'roomIdText'", TextView.class);
    view7f0b020c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From anchorRoomName to thirdHeader these are plain typed lookups with no listener. userSay
    // must be an EditText, and sayContentLay, sayLay and the three header views must be
    // RelativeLayouts.
    target.anchorRoomName = Utils.findRequiredViewAsType(source, R.id.anchor_room_name, "field 'anchorRoomName'", TextView.class);
    target.anchorName = Utils.findRequiredViewAsType(source, R.id.anchor_name, "field 'anchorName'", TextView.class);
    target.anchorHeader = Utils.findRequiredViewAsType(source, R.id.anchor_header, "field 'anchorHeader'", ImageView.class);
    target.userSay = Utils.findRequiredViewAsType(source, R.id.user_say, "field 'userSay'", EditText.class);
    target.sayContentLay = Utils.findRequiredViewAsType(source, R.id.say_content_lay, "field 'sayContentLay'", RelativeLayout.class);
    target.sayLay = Utils.findRequiredViewAsType(source, R.id.say_lay, "field 'sayLay'", RelativeLayout.class);
    target.hotDetails = Utils.findRequiredViewAsType(source, R.id.hot_details, "field 'hotDetails'", TextView.class);
    target.firstHeader = Utils.findRequiredViewAsType(source, R.id.first_header, "field 'firstHeader'", RelativeLayout.class);
    target.secondHeader = Utils.findRequiredViewAsType(source, R.id.second_header, "field 'secondHeader'", RelativeLayout.class);
    target.thirdHeader = Utils.findRequiredViewAsType(source, R.id.third_header, "field 'thirdHeader'", RelativeLayout.class);
    // participate_in is the last view that is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.participate_in, "field 'participateIn' and method 'onViewClicked'");
    target.participateIn = Utils.castView(view, R.id.participate_in, "field 'participateIn'", TextView.class);
    view7f0b0216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // entertainmentParent is field-only; the activity gets the room's root RelativeLayout but no
    // click from it.
    target.entertainmentParent = Utils.findRequiredViewAsType(source, R.id.entertainment_parent, "field 'entertainmentParent'", RelativeLayout.class);
    // From here on, views are bound only for clicks and have no activity field. Until unbind, only
    // their view fields hold them here.
    view = Utils.findRequiredView(source, R.id.back_live_room, "method 'onViewClicked'");
    view7f0b0218 = view;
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
    // voice_lay is a click-only view here, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.voice_lay, "method 'onViewClicked'");
    view7f0b021a = view;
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
    // luck_draw is the last binding; its view goes to view7f0b021e.
    view = Utils.findRequiredView(source, R.id.luck_draw, "method 'onViewClicked'");
    view7f0b021e = view;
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
    // target is read into a local and then cleared, so this call can still null the activity's
    // fields while a repeated unbind throws.
    EntertainmentRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-six field references are dropped, so the activity holds no views afterwards.
    // Activity code that runs later must not use these fields.
    target.userImList = null;
    target.goWheat = null;
    target.numberOneImg = null;
    target.numberTwoImg = null;
    target.numberThreeImg = null;
    target.numberFourImg = null;
    target.numberFiveImg = null;
    target.numberSixImg = null;
    target.numberSevenImg = null;
    target.numberEightImg = null;
    target.championImg = null;
    target.runnerUpImg = null;
    target.secondRunnerUpImg = null;
    target.roomIdText = null;
    target.anchorRoomName = null;
    target.anchorName = null;
    target.anchorHeader = null;
    target.userSay = null;
    target.sayContentLay = null;
    target.sayLay = null;
    target.hotDetails = null;
    target.firstHeader = null;
    target.secondHeader = null;
    target.thirdHeader = null;
    target.participateIn = null;
    target.entertainmentParent = null;

    // Each listener is removed before its view reference is dropped. The listeners capture the
    // activity, so a view that outlives it would otherwise still call onViewClicked on it.
    view7f0b0200.setOnClickListener(null);
    view7f0b0200 = null;
    view7f0b0201.setOnClickListener(null);
    view7f0b0201 = null;
    view7f0b0202.setOnClickListener(null);
    view7f0b0202 = null;
    view7f0b0203.setOnClickListener(null);
    view7f0b0203 = null;
    view7f0b0204.setOnClickListener(null);
    view7f0b0204 = null;
    view7f0b0205.setOnClickListener(null);
    view7f0b0205 = null;
    view7f0b0206.setOnClickListener(null);
    view7f0b0206 = null;
    view7f0b0207.setOnClickListener(null);
    view7f0b0207 = null;
    view7f0b0208.setOnClickListener(null);
    view7f0b0208 = null;
    view7f0b020c.setOnClickListener(null);
    view7f0b020c = null;
    view7f0b0216.setOnClickListener(null);
    view7f0b0216 = null;
    view7f0b0218.setOnClickListener(null);
    view7f0b0218 = null;
    view7f0b0219.setOnClickListener(null);
    view7f0b0219 = null;
    view7f0b021a.setOnClickListener(null);
    view7f0b021a = null;
    view7f0b021b.setOnClickListener(null);
    view7f0b021b = null;
    view7f0b021c.setOnClickListener(null);
    view7f0b021c = null;
    view7f0b021d.setOnClickListener(null);
    view7f0b021d = null;
    view7f0b021e.setOnClickListener(null);
    view7f0b021e = null;
  }
}
