/*
 * ButterKnife binder for OrderCenterActivity: it assigns the tab strip, pager and badge fields,
 * and wires the back and right views to onViewClicked through debouncing click listeners. It keeps
 * references to those two views so unbind can detach their listeners as well as clear the fields.
 */
package com.melbelia.playtogether.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.slidingtab.SlidingTabLayout;

public class OrderCenterActivity_ViewBinding implements Unbinder {
  private OrderCenterActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View ivBackView;

  private View tvRightView;

  public OrderCenterActivity_ViewBinding(OrderCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderCenterActivity_ViewBinding(final OrderCenterActivity target, View source) {
    this.target = target;

    target.mActyMainTab = Utils.findRequiredViewAsType(source, R.id.acty_main_tab, "field 'mActyMainTab'", SlidingTabLayout.class);
    target.mActyMainVp = Utils.findRequiredViewAsType(source, R.id.acty_main_vp, "field 'mActyMainVp'", ViewPager.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'mTvOrderNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views route to the same method, which branches on view.getId().
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderCenterActivity target = this.target;
    // A second unbind throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActyMainTab = null;
    target.mActyMainVp = null;
    target.mTvOrderNum = null;

    // Removing the listeners drops the anonymous classes that hold the activity, then the view
    // references are released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
