// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import com.norsarix.library.widget.BGButton;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the phone-verification form (phone and code fields, get-code and register buttons,
 * agreement texts and hint) to VerifyPhoneActivity; both buttons forward clicks to onViewClicked.
 */
public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  private VerifyPhoneActivity target;

  /**
   * Keeps the two click views so unbind can detach their listeners.
   */
  private View view7f0b012b;

  private View view7f0b0261;

  @UiThread
  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    // Roots lookups at the decor view, so the content view must be set before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // The get-code button is a field and a click source, so it is found once and cast to BGButton;
    // a view of another type throws.
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'mBtnGetcode' and method 'onViewClicked'");
    target.mBtnGetcode = Utils.castView(view, R.id.btn_getcode, "field 'mBtnGetcode'", BGButton.class);
    view7f0b012b = view;
    // Debounced forwarding; both buttons call the same onViewClicked, which has to branch on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // Same find-then-cast pattern for the register button.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", BGButton.class);
    view7f0b0261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottomHint = Utils.findRequiredViewAsType(source, R.id.ll_bottom_hint, "field 'mLlBottomHint'", LinearLayout.class);
    target.radioIv = Utils.findRequiredViewAsType(source, R.id.radio_iv, "field 'radioIv'", ImageView.class);
    target.mTvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'mTvXieyi'", TextView.class);
    // The bare id tv must exist in the layout, like every required view here.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.mTvXieyiUser = Utils.findRequiredViewAsType(source, R.id.tv_xieyi_user, "field 'mTvXieyiUser'", TextView.class);
    target.mTvXieyiPrivate = Utils.findRequiredViewAsType(source, R.id.tv_xieyi_private, "field 'mTvXieyiPrivate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // Throws on a second unbind, as the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled so the activity drops its view references.
    target.mEtPhone = null;
    target.mBtnGetcode = null;
    target.mEtCode = null;
    target.mBtnRegister = null;
    target.mLlBottomHint = null;
    target.radioIv = null;
    target.mTvXieyi = null;
    target.tv = null;
    target.mTvXieyiUser = null;
    target.mTvXieyiPrivate = null;

    // Detaches both listeners so the views no longer reach the activity.
    view7f0b012b.setOnClickListener(null);
    view7f0b012b = null;
    view7f0b0261.setOnClickListener(null);
    view7f0b0261 = null;
  }
}
