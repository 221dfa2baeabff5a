/*
 * Looks up the list and refresh views by id and assigns them to the activity's fields. The
 * one-argument constructor searches the window's decor view. unbind nulls the target before
 * clearing the fields, so a second call throws IllegalStateException.
 */
package com.melbelia.playtogether.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.widget.CoustomRefreshView;

public class CollectionOrMyNewsActivity_ViewBinding implements Unbinder {
  private CollectionOrMyNewsActivity target;

  public CollectionOrMyNewsActivity_ViewBinding(CollectionOrMyNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionOrMyNewsActivity_ViewBinding(CollectionOrMyNewsActivity target, View source) {
    this.target = target;

    // The quoted field name is used only for the error raised when the view is missing or of the
    // wrong type.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListview'", RecyclerView.class);
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
  }

  @Override
  public void unbind() {
    CollectionOrMyNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.mRefLayout = null;
  }
}
