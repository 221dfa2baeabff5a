// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.widget.chatroom;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.LevelView;
import com.norsarix.library.utils.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills a UserInfoDialog's seven profile fields (avatar, name, id text, follow button,
 * description, level and role). It also sends clicks on six views to onViewClicked(View): follow,
 * homepage, chat, gift, goto_order and jubao. The follow button is the only view that is both a
 * field and clickable. Each clickable view is kept in a private field so unbind can remove its
 * listener; unbind nulls the dialog fields first, and calling it twice throws.
 */
public class UserInfoDialog_ViewBinding implements Unbinder {
  private UserInfoDialog target;

  private View view7f0b048c;

  private View view7f0b0490;

  private View view7f0b0491;

  private View view7f0b0492;

  private View view7f0b0493;

  private View view7f0b0494;

  @UiThread
  public UserInfoDialog_ViewBinding(UserInfoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoDialog_ViewBinding(final UserInfoDialog target, View source) {
    this.target = target;

    View view;
    // Display-only fields; each lookup throws if the id is missing or the view is not of the
    // listed type, such as a non-CircleImageView at the avatar id.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.item_user_info_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.item_user_info_name, "field 'mTvName'", TextView.class);
    target.mTvIdNum = Utils.findRequiredViewAsType(source, R.id.item_user_info_id, "field 'mTvIdNum'", TextView.class);
    // Found once as a View for the listener, then castView checks that it is a TextView before
    // storing it as mBtnFollow.
    view = Utils.findRequiredView(source, R.id.item_user_info_follow, "field 'mBtnFollow' and method 'onViewClicked'");
    target.mBtnFollow = Utils.castView(view, R.id.item_user_info_follow, "field 'mBtnFollow'", TextView.class);
    view7f0b048c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners pass the tapped view to one method, so the dialog has to branch on it,
        // for instance by id.
        target.onViewClicked(p0);
      }
    });
    // These three are fields only, with no listener.
    target.descText = Utils.findRequiredViewAsType(source, R.id.item_user_info_desc, "field 'descText'", TextView.class);
    target.levelView = Utils.findRequiredViewAsType(source, R.id.item_user_info_level, "field 'levelView'", LevelView.class);
    target.roleText = Utils.findRequiredViewAsType(source, R.id.item_user_info_role, "field 'roleText'", TextView.class);
    // Homepage and the views below are click targets only; the dialog holds no field for them.
    view = Utils.findRequiredView(source, R.id.item_user_info_homepage, "method 'onViewClicked'");
    view7f0b0490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_info_chat, "method 'onViewClicked'");
    view7f0b0491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_info_gift, "method 'onViewClicked'");
    view7f0b0492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_info_goto_order, "method 'onViewClicked'");
    view7f0b0493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_info_jubao, "method 'onViewClicked'");
    view7f0b0494 = view;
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
    UserInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Seven fields are nulled; the six click views are handled separately below.
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvIdNum = null;
    target.mBtnFollow = null;
    target.descText = null;
    target.levelView = null;
    target.roleText = null;

    // Detaching the listeners ends calls into the dialog even if the views stay alive.
    view7f0b048c.setOnClickListener(null);
    view7f0b048c = null;
    view7f0b0490.setOnClickListener(null);
    view7f0b0490 = null;
    view7f0b0491.setOnClickListener(null);
    view7f0b0491 = null;
    view7f0b0492.setOnClickListener(null);
    view7f0b0492 = null;
    view7f0b0493.setOnClickListener(null);
    view7f0b0493 = null;
    view7f0b0494.setOnClickListener(null);
    view7f0b0494 = null;
  }
}
