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
 * Binds sixteen view fields of LiveBroadcastActivity and ten click listeners, all routed to
 * onViewClicked. unbind undoes both.
 */
public class LiveBroadcastActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind. Null means the bindings are already gone.
   */
  private LiveBroadcastActivity target;

  /**
   * Kept only so that unbind can remove the listener. liveGift and goWheat are also target fields,
   * while the other eight clickable views live only in these fields.
   */
  private View view7f0b0242;

  private View view7f0b0200;

  private View view7f0b0116;

  private View view7f0b021d;

  private View view7f0b025d;

  private View view7f0b021e;

  private View view7f0b0219;

  private View view7f0b021c;

  private View view7f0b021b;

  private View view7f0b021a;

  /**
   * Searches from the window's decor view, so the layout must already be installed on the
   * activity.
   */
  @UiThread
  public LiveBroadcastActivity_ViewBinding(LiveBroadcastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveBroadcastActivity_ViewBinding(final LiveBroadcastActivity target, View source) {
    this.target = target;

    View view;
    // The anchor_header view must be a RoundImageView in the layout. A plain ImageView there makes
    // this call throw IllegalStateException naming 'anchorHeader'.
    target.anchorHeader = Utils.findRequiredViewAsType(source, R.id.anchor_header, "field 'anchorHeader'", RoundImageView.class);
    target.anchorRoomName = Utils.findRequiredViewAsType(source, R.id.anchor_room_name, "field 'anchorRoomName'", TextView.class);
    target.roomIdText = Utils.findRequiredViewAsType(source, R.id.room_id, "field 'roomIdText'", TextView.class);
    target.liveBroadcast = Utils.findRequiredViewAsType(source, R.id.live_broadcast, "field 'liveBroadcast'", RelativeLayout.class);
    target.championImg = Utils.findRequiredViewAsType(source, R.id.champion_img, "field 'championImg'", ImageView.class);
    target.runnerUpImg = Utils.findRequiredViewAsType(source, R.id.runner_up__img, "field 'runnerUpImg'", ImageView.class);
    target.secondRunnerUpImg = Utils.findRequiredViewAsType(source, R.id.second_runner_up_img, "field 'secondRunnerUpImg'", ImageView.class);
    target.hotDetails = Utils.findRequiredViewAsType(source, R.id.hot_details, "field 'hotDetails'", TextView.class);
    target.userImList = Utils.findRequiredViewAsType(source, R.id.user_im_list, "field 'userImList'", RecyclerView.class);
    // liveGift both fills a field and takes clicks, so the view is fetched untyped once, then
    // cast. The cast throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.live_gift, "field 'liveGift' and method 'onViewClicked'");
    target.liveGift = Utils.castView(view, R.id.live_gift, "field 'liveGift'", ImageView.class);
    view7f0b0242 = view;
    // Debounced, so a second click before the main thread re-enables clicking is dropped. The
    // listener captures target until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // maiRecycler and maiPositionCount are plain fields with no click handling.
    target.maiRecycler = Utils.findRequiredViewAsType(source, R.id.mai_recycler, "field 'maiRecycler'", RecyclerView.class);
    target.maiPositionCount = Utils.findRequiredViewAsType(source, R.id.mai_position_count, "field 'maiPositionCount'", TextView.class);
    target.sayLay = Utils.findRequiredViewAsType(source, R.id.say_lay, "field 'sayLay'", RelativeLayout.class);
    target.sayContentLay = Utils.findRequiredViewAsType(source, R.id.say_content_lay, "field 'sayContentLay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.go_wheat, "field 'goWheat' and method 'onViewClicked'");
    target.goWheat = Utils.castView(view, R.id.go_wheat, "field 'goWheat'", TextView.class);
    view7f0b0200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userSay = Utils.findRequiredViewAsType(source, R.id.user_say, "field 'userSay'", EditText.class);
    // back, share_identity, fans_group and the views after them are click-only. No target field is
    // assigned for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0b0116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same onViewClicked with the clicked view.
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
    view = Utils.findRequiredView(source, R.id.fans_group, "method 'onViewClicked'");
    view7f0b025d = view;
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
    view = Utils.findRequiredView(source, R.id.say_im_content, "method 'onViewClicked'");
    view7f0b0219 = view;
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
    view = Utils.findRequiredView(source, R.id.silver_status_start, "method 'onViewClicked'");
    view7f0b021b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_lay, "method 'onViewClicked'");
    view7f0b021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Overrides must call super, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveBroadcastActivity target = this.target;
    // Throws on a second unbind because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the sixteen views held in the activity's fields, in the order they were bound.
    target.anchorHeader = null;
    target.anchorRoomName = null;
    target.roomIdText = null;
    target.liveBroadcast = null;
    target.championImg = null;
    target.runnerUpImg = null;
    target.secondRunnerUpImg = null;
    target.hotDetails = null;
    target.userImList = null;
    target.liveGift = null;
    target.maiRecycler = null;
    target.maiPositionCount = null;
    target.sayLay = null;
    target.sayContentLay = null;
    target.goWheat = null;
    target.userSay = null;

    // Each listener captured the activity, so a view kept alive elsewhere would otherwise keep the
    // activity alive. Each listener is removed first, then the reference here is dropped.
    view7f0b0242.setOnClickListener(null);
    view7f0b0242 = null;
    view7f0b0200.setOnClickListener(null);
    view7f0b0200 = null;
    view7f0b0116.setOnClickListener(null);
    view7f0b0116 = null;
    view7f0b021d.setOnClickListener(null);
    view7f0b021d = null;
    view7f0b025d.setOnClickListener(null);
    view7f0b025d = null;
    view7f0b021e.setOnClickListener(null);
    view7f0b021e = null;
    view7f0b0219.setOnClickListener(null);
    view7f0b0219 = null;
    view7f0b021c.setOnClickListener(null);
    view7f0b021c = null;
    view7f0b021b.setOnClickListener(null);
    view7f0b021b = null;
    view7f0b021a.setOnClickListener(null);
    view7f0b021a = null;
  }
}
