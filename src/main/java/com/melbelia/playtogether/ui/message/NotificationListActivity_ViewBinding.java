package com.melbelia.playtogether.ui.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.widget.CoustomRefreshView;

public class NotificationListActivity_ViewBinding implements Unbinder {
  private NotificationListActivity target;

  public NotificationListActivity_ViewBinding(NotificationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationListActivity_ViewBinding(NotificationListActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", RecyclerView.class);
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
  }

  @Override
  public void unbind() {
    NotificationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mRefLayout = null;
  }
}
