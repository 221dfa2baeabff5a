/*
 * ButterKnife binder for OffenQuestionActivity: it looks up the RecyclerView and the refresh
 * layout by id and assigns them to the activity's fields, and unbind clears them. A missing id or
 * a wrong view type throws during lookup.
 */
package com.melbelia.playtogether.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.widget.CoustomRefreshView;

public class OffenQuestionActivity_ViewBinding implements Unbinder {
  private OffenQuestionActivity target;

  public OffenQuestionActivity_ViewBinding(OffenQuestionActivity target) {
    // The decor view is the root, so the lookup covers the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public OffenQuestionActivity_ViewBinding(OffenQuestionActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", RecyclerView.class);
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
  }

  @Override
  public void unbind() {
    OffenQuestionActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mRefLayout = null;
  }
}
