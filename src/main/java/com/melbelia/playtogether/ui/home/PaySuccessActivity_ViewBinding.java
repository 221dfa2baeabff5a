/*
 * Connects PaySuccessActivity's home button to onViewClicked through a debounced listener and
 * detaches it on unbind; no fields are injected.
 */
package com.melbelia.playtogether.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View btnHomeView;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no btn_home view.
    view = Utils.findRequiredView(source, R.id.btn_home, "method 'onViewClicked'");
    btnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw instead of running the cleanup twice.
    this.target = null;


    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
  }
}
