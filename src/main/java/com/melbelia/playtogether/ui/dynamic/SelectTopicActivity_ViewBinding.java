/*
 * Binds the list view of SelectTopicActivity by id and clears it again on unbind. The one-argument
 * constructor searches the window's decor view; a missing or mistyped view makes the lookup throw,
 * and unbinding twice throws because the target is cleared on the first call.
 */
package com.melbelia.playtogether.ui.dynamic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class SelectTopicActivity_ViewBinding implements Unbinder {
  private SelectTopicActivity target;

  @UiThread
  public SelectTopicActivity_ViewBinding(SelectTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTopicActivity_ViewBinding(SelectTopicActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.select_topic_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
