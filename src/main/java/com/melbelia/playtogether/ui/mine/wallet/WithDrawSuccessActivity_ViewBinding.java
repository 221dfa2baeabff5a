/*
 * Connects WithDrawSuccessActivity's home button to its onViewClicked handler through ButterKnife
 * and removes the listener again in unbind. No view fields are bound, so the button is the only
 * state kept.
 */
package com.melbelia.playtogether.ui.mine.wallet;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class WithDrawSuccessActivity_ViewBinding implements Unbinder {
  private WithDrawSuccessActivity target;

  /**
   * The only view kept, held so unbind can clear its listener.
   */
  private View view7f0900c7;

  @UiThread
  public WithDrawSuccessActivity_ViewBinding(WithDrawSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawSuccessActivity_ViewBinding(final WithDrawSuccessActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: a layout without btn_home throws here.
    view = Utils.findRequiredView(source, R.id.btn_home, "method 'onViewClicked'");
    view7f0900c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WithDrawSuccessActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;
  }
}
