// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.home;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.slidingtab.SlidingTabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up three views of a HomeFragment layout and stores them on the fragment's fields; no click
 * listeners are set.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // of the given class.
    target.mActyMainTab = Utils.findRequiredViewAsType(source, R.id.acty_main_tab, "field 'mActyMainTab'", SlidingTabLayout.class);
    target.mActyMainVp = Utils.findRequiredViewAsType(source, R.id.acty_main_vp, "field 'mActyMainVp'", ViewPager.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is already null.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding none of these views after unbind().
    target.mActyMainTab = null;
    target.mActyMainVp = null;
    target.tvService = null;
  }
}
