/*
 * Binds BlackListActivity's list and refresh views by id, from the activity's decor view or from a
 * given root view, and unbind clears them again. findRequiredViewAsType fails when a view is
 * missing or has another type. unbind works once: a second call throws IllegalStateException
 * because the target was already nulled.
 */
package com.melbelia.playtogether.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.SwipeListView;
import com.norsarix.library.widget.CoustomRefreshView;

public class BlackListActivity_ViewBinding implements Unbinder {
  private BlackListActivity target;

  public BlackListActivity_ViewBinding(BlackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
    this.target = target;

    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", SwipeListView.class);
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
  }

  @Override
  public void unbind() {
    BlackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.mRefLayout = null;
  }
}
