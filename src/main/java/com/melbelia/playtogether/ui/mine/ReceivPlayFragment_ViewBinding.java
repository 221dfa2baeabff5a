/*
 * Binds ReceivPlayFragment's list and refresh view by id from the given root view, and unbind sets
 * both to null so the fragment keeps no views afterwards. This class has only the two-argument
 * constructor, so the caller must supply the view to search.
 */
package com.melbelia.playtogether.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.widget.CoustomRefreshView;

public class ReceivPlayFragment_ViewBinding implements Unbinder {
  private ReceivPlayFragment target;

  public ReceivPlayFragment_ViewBinding(ReceivPlayFragment target, View source) {
    this.target = target;

    target.mListview = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListview'", RecyclerView.class);
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
  }

  @Override
  public void unbind() {
    ReceivPlayFragment target = this.target;
    // A repeated unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.mRefLayout = null;
  }
}
