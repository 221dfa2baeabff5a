// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.mine;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects BalanceDetailsActivity's three tappable views to its onViewClicked; this binding gives
 * the activity no view fields.
 */
public class BalanceDetailsActivity_ViewBinding implements Unbinder {
  private BalanceDetailsActivity target;

  private View view7f0b01ed;

  private View view7f0b01ee;

  private View view7f0b01ef;

  /**
   * Searches the whole window's decor view, so it must run after the activity has set its content,
   * or the required lookups throw.
   */
  @UiThread
  public BalanceDetailsActivity_ViewBinding(BalanceDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceDetailsActivity_ViewBinding(final BalanceDetailsActivity target, View source) {
    this.target = target;

    View view;
    // tv_shoutu, tv_peiwan and tv_jiaoyi share one handler, which must tell them apart by the id
    // of the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_shoutu, "method 'onViewClicked'");
    view7f0b01ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_peiwan, "method 'onViewClicked'");
    view7f0b01ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiaoyi, "method 'onViewClicked'");
    view7f0b01ef = view;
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
    // No local copy of target is taken, since there are no activity fields to clear; a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Listeners are detached from the stored views so those views stop holding the activity
    // through the handlers.
    view7f0b01ed.setOnClickListener(null);
    view7f0b01ed = null;
    view7f0b01ee.setOnClickListener(null);
    view7f0b01ee = null;
    view7f0b01ef.setOnClickListener(null);
    view7f0b01ef = null;
  }
}
