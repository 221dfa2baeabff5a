/*
 * Finds the three views of DynamicTopicFragment's layout and assigns them to its fields, and
 * clears those fields on unbind.
 */
package com.melbelia.playtogether.ui.dynamic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.widget.CoustomRefreshView;

public class DynamicTopicFragment_ViewBinding implements Unbinder {
  private DynamicTopicFragment target;

  public DynamicTopicFragment_ViewBinding(DynamicTopicFragment target, View source) {
    this.target = target;

    // The quoted description appears in the error thrown when the id is missing from the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.topic_refresh_view, "field 'mRefLayout'", CoustomRefreshView.class);
    target.topicGotoSquare = Utils.findRequiredView(source, R.id.topic_goto_square, "field 'topicGotoSquare'");
  }

  @Override
  public void unbind() {
    DynamicTopicFragment target = this.target;
    // unbind may run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefLayout = null;
    target.topicGotoSquare = null;
  }
}
