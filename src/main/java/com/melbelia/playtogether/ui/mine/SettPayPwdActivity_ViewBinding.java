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
 * Binds the phone and code inputs and the two eye icons, and sends taps on both eyes and on
 * btn_commit to one onViewClicked(View), each passing the view that was tapped.
 */
public class SettPayPwdActivity_ViewBinding implements Unbinder {
  private SettPayPwdActivity target;

  /**
   * Each of these three fields keeps a clickable view only so unbind can detach its listener.
   */
  private View view7f0b01c6;

  private View view7f0b0339;

  private View view7f0b015d;

  @UiThread
  public SettPayPwdActivity_ViewBinding(SettPayPwdActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettPayPwdActivity_ViewBinding(final SettPayPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // iv_eye1 is both a field and a click target, so it is found once and then cast; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_eye1, "field 'mIvEye1' and method 'onViewClicked'");
    target.mIvEye1 = Utils.castView(view, R.id.iv_eye1, "field 'mIvEye1'", ImageView.class);
    view7f0b01c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye2, "field 'mIvEye2' and method 'onViewClicked'");
    target.mIvEye2 = Utils.castView(view, R.id.iv_eye2, "field 'mIvEye2'", ImageView.class);
    view7f0b0339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_commit has no field on the activity; only its listener is installed.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view7f0b015d = view;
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
    SettPayPwdActivity target = this.target;
    // Clearing this.target first turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mIvEye1 = null;
    target.mIvEye2 = null;

    // Removing each listener drops the activity reference the anonymous listeners captured, then
    // the view fields are nulled so the binding holds no views.
    view7f0b01c6.setOnClickListener(null);
    view7f0b01c6 = null;
    view7f0b0339.setOnClickListener(null);
    view7f0b0339 = null;
    view7f0b015d.setOnClickListener(null);
    view7f0b015d = null;
  }
}
