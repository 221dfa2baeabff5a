// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds CheckOldPwdActivity's phone input and eye icon, and sends taps on the eye icon and on
 * btn_next to one onViewClicked.
 */
public class CheckOldPwdActivity_ViewBinding implements Unbinder {
  private CheckOldPwdActivity target;

  private View view7f0b01c6;

  private View view7f0b01c7;

  /**
   * Searches the activity's decor view, which holds the content only once the layout is set.
   */
  @UiThread
  public CheckOldPwdActivity_ViewBinding(CheckOldPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckOldPwdActivity_ViewBinding(final CheckOldPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // iv_eye1 is both a field and a click target, so the one view found is cast to ImageView and
    // also kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_eye1, "field 'mIvEye1' and method 'onViewClicked'");
    target.mIvEye1 = Utils.castView(view, R.id.iv_eye1, "field 'mIvEye1'", ImageView.class);
    view7f0b01c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_next is not kept as an activity field; only this binding holds it, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view7f0b01c7 = view;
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
    // Nulls this.target first so a repeat call throws, then clears mEtPhone and mIvEye1 through
    // the local copy.
    CheckOldPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mIvEye1 = null;

    view7f0b01c6.setOnClickListener(null);
    view7f0b01c6 = null;
    view7f0b01c7.setOnClickListener(null);
    view7f0b01c7 = null;
  }
}
