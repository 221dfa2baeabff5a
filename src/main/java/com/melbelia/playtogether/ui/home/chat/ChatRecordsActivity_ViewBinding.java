/*
 * Looks up the five views of ChatRecordsActivity by id, assigns them to its fields, and clears
 * those fields again on unbind. The one-argument constructor searches from the window's decor
 * view.
 */
package com.melbelia.playtogether.ui.home.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.widget.CoustomRefreshView;

public class ChatRecordsActivity_ViewBinding implements Unbinder {
  private ChatRecordsActivity target;

  @UiThread
  public ChatRecordsActivity_ViewBinding(ChatRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRecordsActivity_ViewBinding(ChatRecordsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout must contain all five views.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", RecyclerView.class);
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
    target.mTvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll_base_list, "field 'mLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRecordsActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mRefLayout = null;
    target.mTvFilter = null;
    target.mTvAll = null;
    target.mLl = null;
  }
}
