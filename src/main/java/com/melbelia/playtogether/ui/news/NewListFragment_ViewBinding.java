/*
 * Connects NewListFragment's mListview and mRefLayout to the views with ids list and ref_layout
 * under the given root. Each lookup fails if its view is missing or has the wrong type.
 */
package com.melbelia.playtogether.ui.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.widget.CoustomRefreshView;

public class NewListFragment_ViewBinding implements Unbinder {
  private NewListFragment target;

  public NewListFragment_ViewBinding(NewListFragment target, View source) {
    this.target = target;

    target.mListview = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListview'", RecyclerView.class);
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
  }

  @Override
  public void unbind() {
    NewListFragment target = this.target;
    // A second unbind throws; otherwise both fields are nulled and the target reference is
    // dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.mRefLayout = null;
  }
}
