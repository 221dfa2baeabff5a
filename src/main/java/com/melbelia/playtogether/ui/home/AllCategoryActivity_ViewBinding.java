/*
 * Butter Knife binding for AllCategoryActivity. The constructor assigns the two grids and the two
 * section titles from required views found by id, and unbind nulls them again.
 */
package com.melbelia.playtogether.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.widget.NGridView;

public class AllCategoryActivity_ViewBinding implements Unbinder {
  private AllCategoryActivity target;

  public AllCategoryActivity_ViewBinding(AllCategoryActivity target) {
    // Searches the window's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public AllCategoryActivity_ViewBinding(AllCategoryActivity target, View source) {
    this.target = target;

    target.mGvCate = Utils.findRequiredViewAsType(source, R.id.gv_cate, "field 'mGvCate'", NGridView.class);
    target.gvEnt = Utils.findRequiredViewAsType(source, R.id.gv_ent, "field 'gvEnt'", NGridView.class);
    target.tvEnt = Utils.findRequiredViewAsType(source, R.id.tv_ent, "field 'tvEnt'", TextView.class);
    target.tvGame = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'tvGame'", TextView.class);
  }

  @Override
  public void unbind() {
    AllCategoryActivity target = this.target;
    // Guards against unbinding twice, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvCate = null;
    target.gvEnt = null;
    target.tvEnt = null;
    target.tvGame = null;
  }
}
