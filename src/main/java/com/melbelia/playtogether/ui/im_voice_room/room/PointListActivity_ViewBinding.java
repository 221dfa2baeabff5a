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
 * Binds twenty-five view fields of PointListActivity and seventeen click listeners, all sending
 * clicks to its onViewClicked method. unbind clears both.
 */
public class PointListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. The null check in unbind relies on it being cleared
   * there.
   */
  private PointListActivity target;

  /**
   * view7f0b0238 through view7f0b023f hold the eight numbered images, which are also target
   * fields. The remaining view7f0b... fields mix views that are also fields (goWheat) with
   * click-only ones.
   */
  private View view7f0b0238;

  private View view7f0b0239;

  private View view7f0b023a;

  private View view7f0b023b;

  private View view7f0b023c;

  private View view7f0b023d;

  private View view7f0b023e;

  private View view7f0b023f;

  private View view7f0b0200;

  private View view7f0b0218;

  private View view7f0b021d;

  private View view7f0b037e;

  private View view7f0b021c;

  private View view7f0b0219;

  private View view7f0b0243;

  private View view7f0b021e;

  private View view7f0b021b;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run. If
   * it has not, the first required lookup throws.
   */
  @UiThread
  public PointListActivity_ViewBinding(PointListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs every lookup in order against source. A missing or mistyped view throws
   * IllegalStateException at that point and leaves earlier bindings in place.
   */
  @UiThread
  public PointListActivity_ViewBinding(final PointListActivity target, View source) {
    this.target = target;

    View view;
    target.userImList = Utils.findRequiredViewAsType(source, R.id.user_im_list, "field 'userImList'", RecyclerView.class);
    target.userSay = Utils.findRequiredViewAsType(source, R.id.user_say, "field 'userSay'", EditText.class);
    target.sayLay = Utils.findRequiredViewAsType(source, R.id.say_lay, "field 'sayLay'", RelativeLayout.class);
    target.sayContentLay = Utils.findRequiredViewAsType(source, R.id.say_content_lay, "field 'sayContentLay'", RelativeLayout.class);
    target.roomIdText = Utils.findRequiredViewAsType(source, R.id.room_id, "field 'roomIdText'", TextView.class);
    target.anchorName = Utils.findRequiredViewAsType(source, R.id.anchor_name, "field 'anchorName'", TextView.class);
    target.anchorRoomName = Utils.findRequiredViewAsType(source, R.id.anchor_room_name, "field 'anchorRoomName'", TextView.class);
    // anchorHeader is typed as RoundImageView here, so the layout must declare that class for
    // anchor_header.
    target.anchorHeader = Utils.findRequiredViewAsType(source, R.id.anchor_header, "field 'anchorHeader'", RoundImageView.class);
    // The numbered images here use the ids number_one_img through number_eight_img. Each is found
    // once, cast to ImageView, stored in the target field and in its view7f0b... field, then given
    // a listener.
    view = Utils.findRequiredView(source, R.id.number_one_img, "field 'numberOneImg' and method 'onViewClicked'");
    target.numberOneImg = Utils.castView(view, R.id.number_one_img, "field 'numberOneImg'", ImageView.class);
    view7f0b0238 = view;
    // The listener ignores clicks that arrive before the main thread re-enables clicking after the
    // previous one. It keeps target reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seventeen listeners call this same method. Only the passed view distinguishes, for
        // example, number one from go_wheat.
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
    view = Utils.findRequiredView(source, R.id.number_five_img, "field 'numberFiveImg' and method 'onViewClicked'");
    target.numberFiveImg = Utils.castView(view, R.id.number_five_img, "field 'numberFiveImg'", ImageView.class);
    view7f0b023c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_six_img, "field 'numberSixImg' and method 'onViewClicked'");
    target.numberSixImg = Utils.castView(view, R.id.number_six_img, "field 'numberSixImg'", ImageView.class);
    view7f0b023d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_seven_img, "field 'numberSevenImg' and method 'onViewClicked'");
    target.numberSevenImg = Utils.castView(view, R.id.number_seven_img, "field 'numberSevenImg'", ImageView.class);
    view7f0b023e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_eight_img, "field 'numberEightImg' and method 'onViewClicked'");
    target.numberEightImg = Utils.castView(view, R.id.number_eight_img, "field 'numberEightImg'", ImageView.class);
    view7f0b023f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field bossHeader is bound from the id boss. The quoted text uses the field name, so an
    // error message names bossHeader, not the id.
    target.bossHeader = Utils.findRequiredViewAsType(source, R.id.boss, "field 'bossHeader'", ImageView.class);
    target.bossStatus = Utils.findRequiredViewAsType(source, R.id.boss_status, "field 'bossStatus'", TextView.class);
    // These eight fields are looked up without listeners, so only their field assignment happens
    // here.
    target.titleTimerCount = Utils.findRequiredViewAsType(source, R.id.title_timer_count, "field 'titleTimerCount'", TextView.class);
    target.pointListParent = Utils.findRequiredViewAsType(source, R.id.point_list_parent, "field 'pointListParent'", RelativeLayout.class);
    target.hotDetails = Utils.findRequiredViewAsType(source, R.id.hot_details, "field 'hotDetails'", TextView.class);
    target.championImg = Utils.findRequiredViewAsType(source, R.id.champion_img, "field 'championImg'", ImageView.class);
    target.runnerUpImg = Utils.findRequiredViewAsType(source, R.id.runner_up__img, "field 'runnerUpImg'", ImageView.class);
    target.secondRunnerUpImg = Utils.findRequiredViewAsType(source, R.id.second_runner_up_img, "field 'secondRunnerUpImg'", ImageView.class);
    // goWheat is a field and a click source, so it follows the find, cast and store sequence.
    view = Utils.findRequiredView(source, R.id.go_wheat, "field 'goWheat' and method 'onViewClicked'");
    target.goWheat = Utils.castView(view, R.id.go_wheat, "field 'goWheat'", TextView.class);
    view7f0b0200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_live_room and every view after it are click-only. Nothing is assigned on target, so
    // these fields are their only reference here.
    view = Utils.findRequiredView(source, R.id.back_live_room, "method 'onViewClicked'");
    view7f0b0218 = view;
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
    // point_list is bound only for clicks, through view7f0b037e. pointListParent above is a
    // separate field lookup.
    view = Utils.findRequiredView(source, R.id.point_list, "method 'onViewClicked'");
    view7f0b037e = view;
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
    view = Utils.findRequiredView(source, R.id.say_im_content, "method 'onViewClicked'");
    view7f0b0219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.introduce_point, "method 'onViewClicked'");
    view7f0b0243 = view;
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
    // silver_status_start is the last binding. A failure earlier in the constructor leaves it with
    // no listener.
    view = Utils.findRequiredView(source, R.id.silver_status_start, "method 'onViewClicked'");
    view7f0b021b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super. It is meant for the main thread, like the
   * constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    PointListActivity target = this.target;
    // A repeated unbind throws here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so even a partly failed unbind blocks later calls.
    this.target = null;

    // Clears all twenty-five view fields so the activity stops referencing these views.
    target.userImList = null;
    target.userSay = null;
    target.sayLay = null;
    target.sayContentLay = null;
    target.roomIdText = null;
    target.anchorName = null;
    target.anchorRoomName = null;
    target.anchorHeader = null;
    target.numberOneImg = null;
    target.numberTwoImg = null;
    target.numberThreeImg = null;
    target.numberFourImg = null;
    target.numberFiveImg = null;
    target.numberSixImg = null;
    target.numberSevenImg = null;
    target.numberEightImg = null;
    target.bossHeader = null;
    target.bossStatus = null;
    target.titleTimerCount = null;
    target.pointListParent = null;
    target.hotDetails = null;
    target.championImg = null;
    target.runnerUpImg = null;
    target.secondRunnerUpImg = null;
    target.goWheat = null;

    // Each of the seventeen listeners is removed before its reference is dropped, so no view keeps
    // the activity alive through an anonymous listener.
    view7f0b0238.setOnClickListener(null);
    view7f0b0238 = null;
    view7f0b0239.setOnClickListener(null);
    view7f0b0239 = null;
    view7f0b023a.setOnClickListener(null);
    view7f0b023a = null;
    view7f0b023b.setOnClickListener(null);
    view7f0b023b = null;
    view7f0b023c.setOnClickListener(null);
    view7f0b023c = null;
    view7f0b023d.setOnClickListener(null);
    view7f0b023d = null;
    view7f0b023e.setOnClickListener(null);
    view7f0b023e = null;
    view7f0b023f.setOnClickListener(null);
    view7f0b023f = null;
    view7f0b0200.setOnClickListener(null);
    view7f0b0200 = null;
    view7f0b0218.setOnClickListener(null);
    view7f0b0218 = null;
    view7f0b021d.setOnClickListener(null);
    view7f0b021d = null;
    view7f0b037e.setOnClickListener(null);
    view7f0b037e = null;
    view7f0b021c.setOnClickListener(null);
    view7f0b021c = null;
    view7f0b0219.setOnClickListener(null);
    view7f0b0219 = null;
    view7f0b0243.setOnClickListener(null);
    view7f0b0243 = null;
    view7f0b021e.setOnClickListener(null);
    view7f0b021e = null;
    // The last listener removed. The order matches the constructor's binding order.
    view7f0b021b.setOnClickListener(null);
    view7f0b021b = null;
  }
}
