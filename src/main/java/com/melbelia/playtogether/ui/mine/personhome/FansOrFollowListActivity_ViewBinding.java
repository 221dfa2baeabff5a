/*
 * Fills the activity's list and refresh-layout fields by looking up required views by id under a
 * root view, which defaults to the window's decor view. unbind nulls those fields and the target,
 * so calling it a second time throws.
 */
package com.melbelia.playtogether.ui.mine.personhome;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.widget.CoustomRefreshView;

public class FansOrFollowListActivity_ViewBinding implements Unbinder {
  private FansOrFollowListActivity target;

  public FansOrFollowListActivity_ViewBinding(FansOrFollowListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FansOrFollowListActivity_ViewBinding(FansOrFollowListActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", RecyclerView.class);
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
  }

  @Override
  public void unbind() {
    FansOrFollowListActivity target = this.target;
    // The target is cleared before the fields, so any later unbind call fails on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mRefLayout = null;
  }
}
