// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.mine;

import android.view.View;
import android.widget.EditText;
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
 * Binds CheckOldPhoneActivity's phone and code inputs and its get-code button; only the button
 * gets a tap handler.
 */
public class CheckOldPhoneActivity_ViewBinding implements Unbinder {
  private CheckOldPhoneActivity target;

  private View view7f0b012b;

  /**
   * Takes the window's decor view as the root, so every lookup covers the whole activity layout
   * and needs the content view in place.
   */
  @UiThread
  public CheckOldPhoneActivity_ViewBinding(CheckOldPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckOldPhoneActivity_ViewBinding(final CheckOldPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if et_phone or et_code
    // is missing or is not an EditText.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'mBtnGetcode' and method 'onViewClicked'");
    target.mBtnGetcode = Utils.castView(view, R.id.btn_getcode, "field 'mBtnGetcode'", BGButton.class);
    view7f0b012b = view;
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
    // The local copy lets unbind clear the activity fields after this.target is nulled; calling
    // unbind a second time throws.
    CheckOldPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mBtnGetcode = null;

    // Detaching the listener frees the handler that references the activity.
    view7f0b012b.setOnClickListener(null);
    view7f0b012b = null;
  }
}
