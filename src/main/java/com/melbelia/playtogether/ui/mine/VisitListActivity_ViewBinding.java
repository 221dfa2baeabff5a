/*
 * Binds VisitListActivity's RecyclerView and refresh view by id, and unbind clears both and can
 * run only once.
 */
package com.melbelia.playtogether.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.widget.CoustomRefreshView;

public class VisitListActivity_ViewBinding implements Unbinder {
  private VisitListActivity target;

  public VisitListActivity_ViewBinding(VisitListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitListActivity_ViewBinding(VisitListActivity target, View source) {
    this.target = target;

    // Both views are required, so a layout missing either id makes the binding fail at once
    // instead of leaving a null field.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListview'", RecyclerView.class);
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
  }

  @Override
  public void unbind() {
    VisitListActivity target = this.target;
    // target is nulled after the first unbind, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.mRefLayout = null;
  }
}
