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
 * Connects six views of an HManitoDetailActivity layout to the activity's onViewClicked(View) and
 * detaches them again in unbind(). None of these views is stored on the activity itself.
 */
public class HManitoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value marks the binding as already undone.
   */
  private HManitoDetailActivity target;

  /**
   * Each view field keeps one clicked view only so that unbind() can remove its listener.
   */
  private View view7f0b0287;

  private View view7f0b0288;

  private View view7f0b0289;

  private View view7f0b028a;

  private View view7f0b028b;

  private View view7f0b028c;

  /**
   * Searches the activity's whole window from its decor view, so the layout must already be set or
   * findRequiredView throws.
   */
  @UiThread
  public HManitoDetailActivity_ViewBinding(HManitoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HManitoDetailActivity_ViewBinding(final HManitoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, when the id
    // is not under source. A layout lacking any of the six ids therefore fails here.
    view = Utils.findRequiredView(source, R.id.fl_send_gift, "method 'onViewClicked'");
    view7f0b0287 = view;
    // All six views call the same onViewClicked, which has to tell them apart by the id of the
    // view passed in. The debouncing listener drops extra clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manito_detail_follow, "method 'onViewClicked'");
    view7f0b0288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_manito_detail_chat, "method 'onViewClicked'");
    view7f0b0289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_manito_detail_pay_order, "method 'onViewClicked'");
    view7f0b028a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_manito_detail_voice, "method 'onViewClicked'");
    view7f0b028b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manito_detail_evaluate, "method 'onViewClicked'");
    view7f0b028c = view;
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
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing each listener drops that view's reference, through the anonymous listener, to the
    // activity.
    view7f0b0287.setOnClickListener(null);
    view7f0b0287 = null;
    view7f0b0288.setOnClickListener(null);
    view7f0b0288 = null;
    view7f0b0289.setOnClickListener(null);
    view7f0b0289 = null;
    view7f0b028a.setOnClickListener(null);
    view7f0b028a = null;
    view7f0b028b.setOnClickListener(null);
    view7f0b028b = null;
    view7f0b028c.setOnClickListener(null);
    view7f0b028c = null;
  }
}
