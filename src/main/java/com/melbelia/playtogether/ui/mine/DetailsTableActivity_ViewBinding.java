/*
 * Looks up the RecyclerView and the refresh view of a DetailsTableActivity by id and stores them
 * in its fields, clearing them again on unbind. The one-argument constructor searches the window's
 * decor view, so the content view must already be set. A missing id or wrong view type throws, and
 * a second unbind throws IllegalStateException.
 */
package com.melbelia.playtogether.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.widget.CoustomRefreshView;

public class DetailsTableActivity_ViewBinding implements Unbinder {
  private DetailsTableActivity target;

  public DetailsTableActivity_ViewBinding(DetailsTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailsTableActivity_ViewBinding(DetailsTableActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", RecyclerView.class);
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
  }

  @Override
  public void unbind() {
    DetailsTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared so the check above catches a repeated call.
    this.target = null;

    target.mListView = null;
    target.mRefLayout = null;
  }
}
