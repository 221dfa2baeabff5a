// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.RotateVideoView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the newer master detail screen. Nine views are assigned to fields of a
 * MasterDetailNewActivity, and six other views, none stored on the activity, only forward clicks
 * to its onViewClicked. The constructor performs all lookups at once on the UI thread. unbind
 * nulls the nine fields, detaches the six listeners and clears the activity reference, after which
 * the binding cannot be reused.
 */
public class MasterDetailNewActivity_ViewBinding implements Unbinder {
  private MasterDetailNewActivity target;

  /**
   * These six fields are the only references to the click-only views; unbind needs them to detach
   * their listeners.
   */
  private View view7f0b02d7;

  private View view7f0b02d9;

  private View view7f0b0287;

  private View view7f0b02e2;

  private View view7f0b02d4;

  private View view7f0b02d5;

  @UiThread
  public MasterDetailNewActivity_ViewBinding(MasterDetailNewActivity target) {
    // Defaults the search root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterDetailNewActivity_ViewBinding(final MasterDetailNewActivity target, View source) {
    // Kept for unbind; the click listeners use the final target parameter directly.
    this.target = target;

    View view;
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvHeadline = Utils.findRequiredViewAsType(source, R.id.tv_headline, "field 'tvHeadline'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // mVideoPlayer is typed RotateVideoView, so the view under nice_video_player must be of that
    // class or the lookup throws IllegalStateException.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mVideoPlayer'", RotateVideoView.class);
    target.tvOn = Utils.findRequiredViewAsType(source, R.id.tv_on, "field 'tvOn'", TextView.class);
    target.tvOff = Utils.findRequiredViewAsType(source, R.id.tv_off, "field 'tvOff'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    // Looked up with findRequiredView alone because the activity has no field for it; a missing id
    // still throws, and the message names the method binding.
    view = Utils.findRequiredView(source, R.id.fl_master_detail_chat, "method 'onViewClicked'");
    view7f0b02d7 = view;
    // All six click sources share onViewClicked, which has to branch on the clicked view's id. The
    // debouncing listener ignores a repeat click that arrives before the previous one is done.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_master_detail_pay_order, "method 'onViewClicked'");
    view7f0b02d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_send_gift, "method 'onViewClicked'");
    view7f0b0287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_deposit, "method 'onViewClicked'");
    view7f0b02e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_master_detail_evaluate, "method 'onViewClicked'");
    view7f0b02d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_master_detail_follow, "method 'onViewClicked'");
    view7f0b02d5 = view;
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
    MasterDetailNewActivity target = this.target;
    // A cleared target means unbind already ran; a second call throws instead of acting again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nine fields are nulled first, so the activity must not use these views after unbind.
    target.llContent = null;
    target.tvHeadline = null;
    target.tvPrice = null;
    target.mVideoPlayer = null;
    target.tvOn = null;
    target.tvOff = null;
    target.tvDetail = null;
    target.tvNotice = null;
    target.tvExperience = null;

    // Detaching each listener drops the last link from the click-only views back to the activity.
    view7f0b02d7.setOnClickListener(null);
    view7f0b02d7 = null;
    view7f0b02d9.setOnClickListener(null);
    view7f0b02d9 = null;
    view7f0b0287.setOnClickListener(null);
    view7f0b0287 = null;
    view7f0b02e2.setOnClickListener(null);
    view7f0b02e2 = null;
    view7f0b02d4.setOnClickListener(null);
    view7f0b02d4 = null;
    view7f0b02d5.setOnClickListener(null);
    view7f0b02d5 = null;
  }
}
