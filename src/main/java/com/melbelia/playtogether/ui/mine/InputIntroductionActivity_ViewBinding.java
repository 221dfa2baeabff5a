// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.mine;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Sets InputIntroductionActivity's content input and submit view from its layout, and clears them
 * in unbind.
 */
public class InputIntroductionActivity_ViewBinding implements Unbinder {
  private InputIntroductionActivity target;

  /**
   * Looks the views up under the window's decor view, which must already hold the activity's
   * content.
   */
  @UiThread
  public InputIntroductionActivity_ViewBinding(InputIntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputIntroductionActivity_ViewBinding(InputIntroductionActivity target, View source) {
    this.target = target;

    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // submit is found as a plain View with no type check, so any view class in the layout is
    // accepted.
    target.submit = Utils.findRequiredView(source, R.id.introdution_submit, "field 'submit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Repeat calls throw; the first call nulls both fields.
    InputIntroductionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.submit = null;
  }
}
