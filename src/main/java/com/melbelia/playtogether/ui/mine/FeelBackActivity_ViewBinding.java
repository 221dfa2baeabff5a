// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.mine;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import com.norsarix.library.widget.BGButton;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills FeelBackActivity's title and content inputs and its commit button; no tap handler is
 * attached here, so unbind has no stored views to detach.
 */
public class FeelBackActivity_ViewBinding implements Unbinder {
  private FeelBackActivity target;

  /**
   * The window's decor view is the search root, so this needs the activity's content view already
   * set.
   */
  @UiThread
  public FeelBackActivity_ViewBinding(FeelBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeelBackActivity_ViewBinding(FeelBackActivity target, View source) {
    this.target = target;

    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // Throws IllegalStateException if tv_commit is missing or is not a BGButton.
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", BGButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws; the first clears the three fields through the local copy.
    FeelBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.mEtContent = null;
    target.mTvCommit = null;
  }
}
