/*
 * Finds the lv_report ListView and assigns it to ReportActivity.mLvReport, then clears it on
 * unbind, which may be called only once.
 */
package com.melbelia.playtogether.ui.home;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity's content view
    // is set or the required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    target.mLvReport = Utils.findRequiredViewAsType(source, R.id.lv_report, "field 'mLvReport'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvReport = null;
  }
}
