/*
 * Connects TopicSquareActivity's tab strip and pager fields to the views with ids
 * topic_square_main_tab and topic_square_main_vp, and sets both back to null in unbind.
 */
package com.melbelia.playtogether.ui.dynamic;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.slidingtab.SlidingTabLayout;

public class TopicSquareActivity_ViewBinding implements Unbinder {
  private TopicSquareActivity target;

  public TopicSquareActivity_ViewBinding(TopicSquareActivity target) {
    // The window's decor view is the root searched for both ids.
    this(target, target.getWindow().getDecorView());
  }

  public TopicSquareActivity_ViewBinding(TopicSquareActivity target, View source) {
    this.target = target;

    // Throws if no view has the id or it is not of the named type; the quoted field name goes into
    // that error.
    target.mMainTab = Utils.findRequiredViewAsType(source, R.id.topic_square_main_tab, "field 'mMainTab'", SlidingTabLayout.class);
    target.mMainVp = Utils.findRequiredViewAsType(source, R.id.topic_square_main_vp, "field 'mMainVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TopicSquareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of repeating.
    this.target = null;

    target.mMainTab = null;
    target.mMainVp = null;
  }
}
