/*
 * Connects GuildActivity's annotated fields to views in its layout and sends clicks on the three
 * tab-bar items to onViewClicked. The constructor looks up each required view by id and fails if
 * one is missing or has the wrong type. It also keeps its own references to the clickable views so
 * unbind can detach their listeners. unbind clears the activity's fields and these listeners and
 * can run once, because a second call throws.
 */
package com.melbelia.playtogether.ui.mine.guild;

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

public class GuildActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind, and null afterwards marks the binding as cleared.
   */
  private GuildActivity target;

  /**
   * These three are kept only so unbind can remove the click listeners set below.
   */
  private View statisticsLayoutView;
  private View memberView;
  private View noticeView;

  @UiThread
  public GuildActivity_ViewBinding(GuildActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuildActivity_ViewBinding(final GuildActivity target, View source) {
    this.target = target;

    View view;
    target.topImage = Utils.findRequiredViewAsType(source, R.id.labour_union_top_image, "field 'topImage'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.labour_union_view_pager, "field 'viewPager'", ViewPager.class);
    // The statistics tab is both stored as stsLayout and wired to clicks, so init's visibility
    // change and the tab click act on the same view.
    view = Utils.findRequiredView(source, R.id.lu_bar_statistics, "field 'stsLayout' and method 'onViewClicked'");
    target.stsLayout = view;
    statisticsLayoutView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a burst of taps yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barStatisticsText = Utils.findRequiredViewAsType(source, R.id.lu_bar_statistics_text, "field 'barStatisticsText'", TextView.class);
    target.barNoticeText = Utils.findRequiredViewAsType(source, R.id.lu_bar_notice_text, "field 'barNoticeText'", TextView.class);
    target.barMemberText = Utils.findRequiredViewAsType(source, R.id.lu_bar_member_text, "field 'barMemberText'", TextView.class);
    target.barStatisticsLine = Utils.findRequiredView(source, R.id.lu_bar_statistics_line, "field 'barStatisticsLine'");
    target.barNoticeLine = Utils.findRequiredView(source, R.id.lu_bar_notice_line, "field 'barNoticeLine'");
    target.barMemberLine = Utils.findRequiredView(source, R.id.lu_bar_member_line, "field 'barMemberLine'");
    view = Utils.findRequiredView(source, R.id.lu_bar_member, "method 'onViewClicked'");
    memberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lu_bar_notice, "method 'onViewClicked'");
    noticeView = view;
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
    GuildActivity target = this.target;
    // The target is read and then nulled, so any later call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topImage = null;
    target.viewPager = null;
    target.stsLayout = null;
    target.barStatisticsText = null;
    target.barNoticeText = null;
    target.barMemberText = null;
    target.barStatisticsLine = null;
    target.barNoticeLine = null;
    target.barMemberLine = null;

    statisticsLayoutView.setOnClickListener(null);
    statisticsLayoutView = null;
    memberView.setOnClickListener(null);
    memberView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
  }
}
