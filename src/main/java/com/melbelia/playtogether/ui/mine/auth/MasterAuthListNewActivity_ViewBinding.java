/*
 * Wires this screen's category grid and top-level RecyclerView fields to views looked up by id,
 * and clears them on unbind. The one-argument constructor searches the activity window's decor
 * view. The two-argument constructor searches the given source view.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.widget.NGridView;

public class MasterAuthListNewActivity_ViewBinding implements Unbinder {
  private MasterAuthListNewActivity target;

  public MasterAuthListNewActivity_ViewBinding(MasterAuthListNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MasterAuthListNewActivity_ViewBinding(MasterAuthListNewActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes this lookup fail with the quoted field name.
    target.gvMine = Utils.findRequiredViewAsType(source, R.id.gv_mine, "field 'gvMine'", NGridView.class);
    target.rvCat1 = Utils.findRequiredViewAsType(source, R.id.rv_cat1, "field 'rvCat1'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MasterAuthListNewActivity target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvMine = null;
    target.rvCat1 = null;
  }
}
