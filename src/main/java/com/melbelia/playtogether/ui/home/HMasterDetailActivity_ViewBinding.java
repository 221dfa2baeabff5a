// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.home;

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
 * Connects six views of an HMasterDetailActivity layout, by id, to the activity's single
 * onViewClicked(View) handler, and removes those listeners in unbind(). No fields of the activity
 * are set.
 */
public class HMasterDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which uses that null to refuse a second call.
   */
  private HMasterDetailActivity target;

  /**
   * Held only so that unbind() can reach this view again to clear its listener.
   */
  private View view7f0b0287;

  private View view7f0b02d5;

  private View view7f0b02d7;

  private View view7f0b02d9;

  private View view7f0b02d4;

  private View view7f0b02cf;

  /**
   * Uses the window's decor view as the search root, so call it after the activity's layout is in
   * place.
   */
  @UiThread
  public HMasterDetailActivity_ViewBinding(HMasterDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HMasterDetailActivity_ViewBinding(final HMasterDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if fl_send_gift is not under source; the
    // five lookups below behave the same way.
    view = Utils.findRequiredView(source, R.id.fl_send_gift, "method 'onViewClicked'");
    view7f0b0287 = view;
    // DebouncingOnClickListener collapses rapid repeat clicks. Every view here forwards to
    // onViewClicked, which has to branch on the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_master_detail_follow, "method 'onViewClicked'");
    view7f0b02d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_master_detail_chat, "method 'onViewClicked'");
    view7f0b02d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_master_detail_pay_order, "method 'onViewClicked'");
    view7f0b02d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_master_detail_evaluate, "method 'onViewClicked'");
    view7f0b02d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_master_detail_voice, "method 'onViewClicked'");
    view7f0b02cf = view;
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Clearing each listener lets the views release the anonymous listeners and, through them, the
    // activity.
    view7f0b0287.setOnClickListener(null);
    view7f0b0287 = null;
    view7f0b02d5.setOnClickListener(null);
    view7f0b02d5 = null;
    view7f0b02d7.setOnClickListener(null);
    view7f0b02d7 = null;
    view7f0b02d9.setOnClickListener(null);
    view7f0b02d9 = null;
    view7f0b02d4.setOnClickListener(null);
    view7f0b02d4 = null;
    view7f0b02cf.setOnClickListener(null);
    view7f0b02cf = null;
  }
}
