/*
 * Wires the iv_deposit view found in source to HomeMasterAdapter.onViewClicked, and unbind
 * detaches that listener and drops both references.
 */
package com.melbelia.playtogether.ui.home.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class HomeMasterAdapter_ViewBinding implements Unbinder {
  private HomeMasterAdapter target;

  private View ivDepositView;

  public HomeMasterAdapter_ViewBinding(final HomeMasterAdapter target, View source) {
    this.target = target;

    View view;
    ivDepositView = view = Utils.findRequiredView(source, R.id.iv_deposit, "method 'onViewClicked'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its posted reset runs,
    // so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivDepositView.setOnClickListener(null);
    ivDepositView = null;
  }
}
