/*
 * Attaches the tab strip, pager and spacer from an OrderReceivingActivity's layout to its fields,
 * and clears them on unbind. All three lookups are required, so each id must exist in the layout.
 * unbind may run once; it sets target to null, so a second call throws.
 */
package com.melbelia.playtogether.ui.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.slidingtab.SlidingTabLayout;

public class OrderReceivingActivity_ViewBinding implements Unbinder {
  private OrderReceivingActivity target;

  public OrderReceivingActivity_ViewBinding(OrderReceivingActivity target) {
    // Searches under the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public OrderReceivingActivity_ViewBinding(OrderReceivingActivity target, View source) {
    this.target = target;

    target.mActyMainTab = Utils.findRequiredViewAsType(source, R.id.acty_main_tab, "field 'mActyMainTab'", SlidingTabLayout.class);
    target.mActyMainVp = Utils.findRequiredViewAsType(source, R.id.acty_main_vp, "field 'mActyMainVp'", ViewPager.class);
    // No cast is needed here because mSpacer is declared as a plain View.
    target.mSpacer = Utils.findRequiredView(source, R.id.spacer, "field 'mSpacer'");
  }

  @Override
  public void unbind() {
    OrderReceivingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActyMainTab = null;
    target.mActyMainVp = null;
    target.mSpacer = null;
  }
}
