/*
 * Binds the tv_select_tag view of an HResetGameAuthActivity to the activity's no-argument
 * onViewClicked through a debouncing click listener, and removes that listener again on unbind.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class HResetGameAuthActivity_ViewBinding implements Unbinder {
  private HResetGameAuthActivity target;

  private View viewTvSelectTag;

  public HResetGameAuthActivity_ViewBinding(HResetGameAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HResetGameAuthActivity_ViewBinding(final HResetGameAuthActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_select_tag, "method 'onViewClicked'");
    viewTvSelectTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of running twice; the listener is
    // then detached so the view no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvSelectTag.setOnClickListener(null);
    viewTvSelectTag = null;
  }
}
