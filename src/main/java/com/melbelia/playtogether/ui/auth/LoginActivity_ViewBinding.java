// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the login landing screen: agreement texts, a radio image and the bottom hint as fields,
 * and five click-only views (forget, register, login, WeChat, QQ) that all call onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These five fields keep the click views so unbind can clear their listeners; none of them is
   * stored on the activity.
   */
  private View view7f0b0260;

  private View view7f0b0261;

  private View view7f0b0104;

  private View view7f0b0262;

  private View view7f0b0263;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mLlBottomHint = Utils.findRequiredViewAsType(source, R.id.ll_bottom_hint, "field 'mLlBottomHint'", LinearLayout.class);
    target.mTvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'mTvXieyi'", TextView.class);
    target.mTvXieyiUser = Utils.findRequiredViewAsType(source, R.id.tv_xieyi_user, "field 'mTvXieyiUser'", TextView.class);
    target.mTvXieyiPrivate = Utils.findRequiredViewAsType(source, R.id.tv_xieyi_private, "field 'mTvXieyiPrivate'", TextView.class);
    target.radioIv = Utils.findRequiredViewAsType(source, R.id.radio_iv, "field 'radioIv'", ImageView.class);
    // Click-only binding: the view is looked up but not assigned to the activity, and a missing id
    // throws.
    view = Utils.findRequiredView(source, R.id.btn_forget, "method 'onViewClicked'");
    view7f0b0260 = view;
    // All five listeners call one method, so onViewClicked must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    view7f0b0261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view7f0b0104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same debounced forwarding for the WeChat and QQ icons; another entry would need a new field
    // here and a matching clear in unbind.
    view = Utils.findRequiredView(source, R.id.iv_bind_wechat, "method 'onViewClicked'");
    view7f0b0262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bind_qq, "method 'onViewClicked'");
    view7f0b0263 = view;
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
    LoginActivity target = this.target;
    // Unbinding twice throws, as the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five fields assigned on the activity are cleared here.
    target.mLlBottomHint = null;
    target.mTvXieyi = null;
    target.mTvXieyiUser = null;
    target.mTvXieyiPrivate = null;
    target.radioIv = null;

    // Each saved view loses its listener and is dropped, in the same order they were bound.
    view7f0b0260.setOnClickListener(null);
    view7f0b0260 = null;
    view7f0b0261.setOnClickListener(null);
    view7f0b0261 = null;
    view7f0b0104.setOnClickListener(null);
    view7f0b0104 = null;
    view7f0b0262.setOnClickListener(null);
    view7f0b0262 = null;
    view7f0b0263.setOnClickListener(null);
    view7f0b0263 = null;
  }
}
