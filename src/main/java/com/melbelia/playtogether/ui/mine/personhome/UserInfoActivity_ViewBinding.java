// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.mine.personhome;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.RotateVideoView;
import com.norsarix.library.utils.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects UserInfoActivity's fields to views in its layout and sends taps on nine views to
 * target.onViewClicked. Once unbind has run, this instance cannot be used again.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings have already
   * been released.
   */
  private UserInfoActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. Each of the nine View fields below
   * does the same for one clicked view; the cl_ rows among them have no field on the activity.
   */
  private View view7f0b03fb;

  private View view7f0b03fd;

  private View view7f0b03ff;

  private View view7f0b0400;

  private View view7f0b0401;

  private View view7f0b0402;

  private View view7f0b0403;

  private View view7f0b0404;

  private View view7f0b0405;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // window. Call it only after the content view is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the text argument, when the id
    // is missing or the view is not a CircleImageView. A layout mismatch therefore fails at bind
    // time, not later as a null field.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    // One lookup serves both the field and the listener, so addVideoView is the same object as the
    // view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.user_info_add_video, "field 'addVideoView' and method 'onViewClicked'");
    target.addVideoView = view;
    view7f0b03fb = view;
    // The debouncing listener drops a tap that comes too quickly after another, so a double tap
    // does not run onViewClicked twice. The clicked view is passed along, and it is the only thing
    // that tells the shared handler which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.user_info_video, "field 'mVideoPlayer'", RotateVideoView.class);
    view = Utils.findRequiredView(source, R.id.del_video, "field 'delVideoView' and method 'onViewClicked'");
    target.delVideoView = view;
    view7f0b03fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // This row and the ones below only take taps: each gets a listener but no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.cl_address, "method 'onViewClicked'");
    view7f0b03ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_avatar, "method 'onViewClicked'");
    view7f0b0400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_nickname, "method 'onViewClicked'");
    view7f0b0401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_birthday, "method 'onViewClicked'");
    view7f0b0402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_sex, "method 'onViewClicked'");
    view7f0b0403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_introdution, "method 'onViewClicked'");
    view7f0b0404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_voice, "method 'onViewClicked'");
    view7f0b0405 = view;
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
    // The target is copied to a local before this.target is cleared, so the field resets below
    // still reach the activity. A second call finds null and throws.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the activity drop its references to the view tree.
    target.mIvAvatar = null;
    target.mTvNickname = null;
    target.mTvSex = null;
    target.mTvBirthday = null;
    target.addVideoView = null;
    target.mVideoPlayer = null;
    target.delVideoView = null;
    target.tvAddress = null;

    // The listeners hold the constructor's final target, not this.target. Until they are removed,
    // a tap would still call onViewClicked after unbind; removing them also stops the views from
    // holding the activity.
    view7f0b03fb.setOnClickListener(null);
    view7f0b03fb = null;
    view7f0b03fd.setOnClickListener(null);
    view7f0b03fd = null;
    view7f0b03ff.setOnClickListener(null);
    view7f0b03ff = null;
    view7f0b0400.setOnClickListener(null);
    view7f0b0400 = null;
    view7f0b0401.setOnClickListener(null);
    view7f0b0401 = null;
    view7f0b0402.setOnClickListener(null);
    view7f0b0402 = null;
    view7f0b0403.setOnClickListener(null);
    view7f0b0403 = null;
    view7f0b0404.setOnClickListener(null);
    view7f0b0404 = null;
    view7f0b0405.setOnClickListener(null);
    view7f0b0405 = null;
  }
}
