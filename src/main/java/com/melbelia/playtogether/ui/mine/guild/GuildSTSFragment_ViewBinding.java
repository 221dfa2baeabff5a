/*
 * Connects GuildSTSFragment's annotated fields to views found under a source view and routes
 * clicks on the day, week and month buttons to its onViewClicked. The constructor looks up every
 * required view and stores the fragment as target. unbind later nulls those fields and removes the
 * three click listeners, and it may be called only once per binding.
 */
package com.melbelia.playtogether.ui.mine.guild;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.utils.CircleImageView;

public class GuildSTSFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private GuildSTSFragment target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View dayView;
  private View weekView;
  private View monthView;

  public GuildSTSFragment_ViewBinding(final GuildSTSFragment target, View source) {
    this.target = target;

    // Required lookups throw with a message naming the quoted field when the id is missing from
    // source or the view has the wrong type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lu_sts_list_view, "field 'listView'", ListView.class);
    View view;
    // Looked up as a plain View first so one reference serves both the dayText field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.lu_sts_day, "field 'dayText' and method 'onViewClicked'");
    target.dayText = Utils.castView(view, R.id.lu_sts_day, "field 'dayText'", TextView.class);
    dayView = view;
    // The debouncing listener forwards the clicked view to onViewClicked, which picks the period
    // from its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lu_sts_week, "field 'weekText' and method 'onViewClicked'");
    target.weekText = Utils.castView(view, R.id.lu_sts_week, "field 'weekText'", TextView.class);
    weekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lu_sts_month, "field 'monthText' and method 'onViewClicked'");
    target.monthText = Utils.castView(view, R.id.lu_sts_month, "field 'monthText'", TextView.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three podium slots follow; the text layouts and avatar backgrounds are bound as plain
    // View.
    target.residueTimeText = Utils.findRequiredViewAsType(source, R.id.lu_sts_residue_time, "field 'residueTimeText'", TextView.class);
    target.textLayout1st = Utils.findRequiredView(source, R.id.lu_sts_1st_text_layout, "field 'textLayout1st'");
    target.avatar1st = Utils.findRequiredViewAsType(source, R.id.lu_sts_1st_icon, "field 'avatar1st'", CircleImageView.class);
    target.avatar1stBg = Utils.findRequiredView(source, R.id.lu_sts_1st_icon_bg, "field 'avatar1stBg'");
    target.nickname1st = Utils.findRequiredViewAsType(source, R.id.lu_sts_1st_nickname, "field 'nickname1st'", TextView.class);
    target.profit1st = Utils.findRequiredViewAsType(source, R.id.lu_sts_1st_profit, "field 'profit1st'", TextView.class);
    target.textLayout2nd = Utils.findRequiredView(source, R.id.lu_sts_2nd_text_layout, "field 'textLayout2nd'");
    target.avatar2nd = Utils.findRequiredViewAsType(source, R.id.lu_sts_2nd_icon, "field 'avatar2nd'", CircleImageView.class);
    target.avatar2ndBg = Utils.findRequiredView(source, R.id.lu_sts_2nd_icon_bg, "field 'avatar2ndBg'");
    target.nickname2nd = Utils.findRequiredViewAsType(source, R.id.lu_sts_2nd_nickname, "field 'nickname2nd'", TextView.class);
    target.profit2nd = Utils.findRequiredViewAsType(source, R.id.lu_sts_2nd_profit, "field 'profit2nd'", TextView.class);
    target.textLayout3th = Utils.findRequiredView(source, R.id.lu_sts_3th_text_layout, "field 'textLayout3th'");
    target.avatar3th = Utils.findRequiredViewAsType(source, R.id.lu_sts_3th_icon, "field 'avatar3th'", CircleImageView.class);
    target.avatar3ndBg = Utils.findRequiredView(source, R.id.lu_sts_3th_icon_bg, "field 'avatar3ndBg'");
    target.nickname3th = Utils.findRequiredViewAsType(source, R.id.lu_sts_3th_nickname, "field 'nickname3th'", TextView.class);
    target.profit3th = Utils.findRequiredViewAsType(source, R.id.lu_sts_3th_profit, "field 'profit3th'", TextView.class);
  }

  @Override
  public void unbind() {
    GuildSTSFragment target = this.target;
    // A second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view hierarchy.
    target.listView = null;
    target.dayText = null;
    target.weekText = null;
    target.monthText = null;
    target.residueTimeText = null;
    target.textLayout1st = null;
    target.avatar1st = null;
    target.avatar1stBg = null;
    target.nickname1st = null;
    target.profit1st = null;
    target.textLayout2nd = null;
    target.avatar2nd = null;
    target.avatar2ndBg = null;
    target.nickname2nd = null;
    target.profit2nd = null;
    target.textLayout3th = null;
    target.avatar3th = null;
    target.avatar3ndBg = null;
    target.nickname3th = null;
    target.profit3th = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the fragment.
    dayView.setOnClickListener(null);
    dayView = null;
    weekView.setOnClickListener(null);
    weekView = null;
    monthView.setOnClickListener(null);
    monthView = null;
  }
}
