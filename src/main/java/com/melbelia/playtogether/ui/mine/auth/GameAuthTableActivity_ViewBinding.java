/*
 * Assigns the activity's four annotated view fields from views found by id, and nulls them again
 * on unbind.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GameAuthTableActivity_ViewBinding implements Unbinder {
  private GameAuthTableActivity target;

  public GameAuthTableActivity_ViewBinding(GameAuthTableActivity target) {
    // With no explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GameAuthTableActivity_ViewBinding(GameAuthTableActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the string names the
    // field in that message.
    target.mMyGanme = Utils.findRequiredViewAsType(source, R.id.my_ganme, "field 'mMyGanme'", TagFlowLayout.class);
    target.mLlMyGame = Utils.findRequiredViewAsType(source, R.id.ll_myGame, "field 'mLlMyGame'", LinearLayout.class);
    target.mAllGanme = Utils.findRequiredViewAsType(source, R.id.all_ganme, "field 'mAllGanme'", TagFlowLayout.class);
    target.mLlAllGame = Utils.findRequiredViewAsType(source, R.id.ll_allGame, "field 'mLlAllGame'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GameAuthTableActivity target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyGanme = null;
    target.mLlMyGame = null;
    target.mAllGanme = null;
    target.mLlAllGame = null;
  }
}
