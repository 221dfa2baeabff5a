/*
 * Binds the two RecyclerViews of SettingAdministratorsActivity from a root view, which is the
 * window's decor view by default, and unbind clears them again. No click listeners are set here,
 * so taps on list rows are handled only by the adapter listeners the activity installs. A second
 * unbind throws, since target is nulled on the first call.
 */
package com.melbelia.playtogether.ui.im_voice_room;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class SettingAdministratorsActivity_ViewBinding implements Unbinder {
  private SettingAdministratorsActivity target;

  public SettingAdministratorsActivity_ViewBinding(SettingAdministratorsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingAdministratorsActivity_ViewBinding(SettingAdministratorsActivity target,
      View source) {
    this.target = target;

    target.managerRecyclerview = Utils.findRequiredViewAsType(source, R.id.manager_recyclerview, "field 'managerRecyclerview'", RecyclerView.class);
    target.onLineRecycler = Utils.findRequiredViewAsType(source, R.id.on_line_recycler, "field 'onLineRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingAdministratorsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.managerRecyclerview = null;
    target.onLineRecycler = null;
  }
}
