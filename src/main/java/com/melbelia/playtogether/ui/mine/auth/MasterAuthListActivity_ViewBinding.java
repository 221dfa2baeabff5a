/*
 * Wires the skill-list screen's tag flow layout and auth button fields to views looked up by id,
 * and clears them on unbind. The one-argument constructor searches the activity window's decor
 * view. The two-argument constructor searches the given source view.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.widget.BGButton;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MasterAuthListActivity_ViewBinding implements Unbinder {
  private MasterAuthListActivity target;

  public MasterAuthListActivity_ViewBinding(MasterAuthListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MasterAuthListActivity_ViewBinding(MasterAuthListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing from the
    // source view or the view there is of another type.
    target.mMyGanme = Utils.findRequiredViewAsType(source, R.id.my_ganme, "field 'mMyGanme'", TagFlowLayout.class);
    target.mBtnAuth = Utils.findRequiredViewAsType(source, R.id.btn_auth, "field 'mBtnAuth'", BGButton.class);
  }

  @Override
  public void unbind() {
    MasterAuthListActivity target = this.target;
    // A binding can be cleared only once, because the first unbind nulls target and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyGanme = null;
    target.mBtnAuth = null;
  }
}
