// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.slidingtab.SlidingTabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds NewsFragment's tab strip, pager, cover image and category label, and sends taps on three
 * views that have no field to onViewClicked.
 */
public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  private View view7f0b049d;

  private View view7f0b04eb;

  private View view7f0b04c0;

  /**
   * This is the only constructor, and it takes the root view directly: a fragment has no window,
   * so the caller passes the fragment's inflated view, and every id must be inside that tree.
   */
  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if its id is missing or its view has
    // another type.
    target.mActyMainTab = Utils.findRequiredViewAsType(source, R.id.acty_main_tab, "field 'mActyMainTab'", SlidingTabLayout.class);
    target.mActyMainVp = Utils.findRequiredViewAsType(source, R.id.acty_main_vp, "field 'mActyMainVp'", ViewPager.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvCateName = Utils.findRequiredViewAsType(source, R.id.tv_cate_name, "field 'mTvCateName'", TextView.class);
    // These three views only take taps; the view passed to onViewClicked is what tells them apart.
    view = Utils.findRequiredView(source, R.id.tv_receiver, "method 'onViewClicked'");
    view7f0b049d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cate, "method 'onViewClicked'");
    view7f0b04eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_search, "method 'onViewClicked'");
    view7f0b04c0 = view;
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
    // Once cleared, this instance throws, so binding a recreated fragment view needs a new
    // instance.
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActyMainTab = null;
    target.mActyMainVp = null;
    target.mIvCover = null;
    target.mTvCateName = null;

    // The listeners hold the constructor's final target, so they are removed to stop taps from
    // reaching the fragment after unbind.
    view7f0b049d.setOnClickListener(null);
    view7f0b049d = null;
    view7f0b04eb.setOnClickListener(null);
    view7f0b04eb = null;
    view7f0b04c0.setOnClickListener(null);
    view7f0b04c0 = null;
  }
}
