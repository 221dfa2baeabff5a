// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.widget;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.maning.pswedittextlibrary.MNPasswordEditText;
import com.melbelia.playtogether.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binder for InputPayWordDialog: it fills mMPswEditText from R.id.mPswEditText and
 * sends taps on R.id.commit to onViewClicked.
 */
public class InputPayWordDialog_ViewBinding implements Unbinder {
  private InputPayWordDialog target;

  private View view7f0b0467;

  @UiThread
  public InputPayWordDialog_ViewBinding(InputPayWordDialog target) {
    // Binding against the decor view means the dialog's content must already be set, or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputPayWordDialog_ViewBinding(final InputPayWordDialog target, View source) {
    this.target = target;

    View view;
    target.mMPswEditText = Utils.findRequiredViewAsType(source, R.id.mPswEditText, "field 'mMPswEditText'", MNPasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    view7f0b0467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so onViewClicked can tell which view fired.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPayWordDialog target = this.target;
    // Calling unbind twice throws, and the target is nulled first so the binder holds no dialog
    // afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMPswEditText = null;

    // Clearing the listener ends the commit view's reference to the dialog.
    view7f0b0467.setOnClickListener(null);
    view7f0b0467 = null;
  }
}
