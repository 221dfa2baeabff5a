// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.mine.auth;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import com.norsarix.library.widget.BGButton;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills five fields of MasterSubmitAuthInfo3Activity and attaches no listeners, so unbind only has
 * to clear those fields.
 */
public class MasterSubmitAuthInfo3Activity_ViewBinding implements Unbinder {
  private MasterSubmitAuthInfo3Activity target;

  @UiThread
  public MasterSubmitAuthInfo3Activity_ViewBinding(MasterSubmitAuthInfo3Activity target) {
    // Searches from the decor view, so all five ids must be in the window's view tree by the time
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterSubmitAuthInfo3Activity_ViewBinding(MasterSubmitAuthInfo3Activity target,
      View source) {
    // With no listeners to track, the target reference is the only state this binding keeps.
    this.target = target;

    // Throws if cb_aggree is missing or is not a CheckBox. The message names the field mCbAggree.
    target.mCbAggree = Utils.findRequiredViewAsType(source, R.id.cb_aggree, "field 'mCbAggree'", CheckBox.class);
    target.mTvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'mTvXieyi'", TextView.class);
    target.mBtnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'mBtnPay'", BGButton.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields below be cleared after this.target has already been set to
    // null.
    MasterSubmitAuthInfo3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaves the activity's five view fields null, so any of its code that runs after unbind has
    // to expect null.
    target.mCbAggree = null;
    target.mTvXieyi = null;
    target.mBtnPay = null;
    target.mTvPrice = null;
    target.mTvHint = null;
  }
}
