// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.auth;

import android.view.View;
import android.view.ViewStub;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import com.norsarix.library.widget.BGButton;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the splash screen's view stub and jump button to SplashActivity; no click is wired.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Looks views up from the decor view, which requires the content view set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Binds the ViewStub itself, not the layout it inflates later.
    target.mContentViewstub = Utils.findRequiredViewAsType(source, R.id.content_viewstub, "field 'mContentViewstub'", ViewStub.class);
    // The jump button is required; a layout without btn_jump makes binding throw.
    target.mBtnJump = Utils.findRequiredViewAsType(source, R.id.btn_jump, "field 'mBtnJump'", BGButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Fails on a second unbind since target was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentViewstub = null;
    target.mBtnJump = null;
  }
}
