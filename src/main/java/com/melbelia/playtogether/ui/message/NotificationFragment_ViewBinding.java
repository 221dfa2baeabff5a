// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.message;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import com.noober.background.view.BLTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds NotificationFragment's number badge, three dot views and three tappable rows to views
 * found under source, and unbind undoes all of it.
 */
public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  /**
   * These view fields keep each view a listener was set on, so unbind can detach the listener from
   * that same view.
   */
  private View view7f0b04d3;

  private View view7f0b04f3;

  private View view7f0b04f4;

  /**
   * Every lookup throws IllegalStateException naming the field or method when the id is missing
   * under source, so source must be the fragment's inflated layout.
   */
  @UiThread
  public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
    this.target = target;

    View view;
    target.mTvMsgNumber = Utils.findRequiredViewAsType(source, R.id.tv_1_msg_number, "field 'mTvMsgNumber'", BLTextView.class);
    target.mViewDot1 = Utils.findRequiredView(source, R.id.view_dot_1, "field 'mViewDot1'");
    target.mViewDot2 = Utils.findRequiredView(source, R.id.view_dot_2, "field 'mViewDot2'");
    target.mViewDot3 = Utils.findRequiredView(source, R.id.view_dot_3, "field 'mViewDot3'");
    // All three rows route to the single onViewClicked, which receives the tapped view and has to
    // branch on its id to tell cl_order, cl_dynamic and cl_news apart.
    view = Utils.findRequiredView(source, R.id.cl_order, "method 'onViewClicked'");
    view7f0b04d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_dynamic, "method 'onViewClicked'");
    view7f0b04f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_news, "method 'onViewClicked'");
    view7f0b04f4 = view;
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
    NotificationFragment target = this.target;
    // The target is copied to a local before being nulled, so a second unbind fails fast while
    // this one can still clear the fragment's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMsgNumber = null;
    target.mViewDot1 = null;
    target.mViewDot2 = null;
    target.mViewDot3 = null;

    // Removing the listeners drops the handlers that hold target, so these views no longer keep
    // the fragment reachable.
    view7f0b04d3.setOnClickListener(null);
    view7f0b04d3 = null;
    view7f0b04f3.setOnClickListener(null);
    view7f0b04f3 = null;
    view7f0b04f4.setOnClickListener(null);
    view7f0b04f4 = null;
  }
}
