/*
 * Looks up four views of a GameTagSettingActivity, two tag flow layouts and two linear layouts,
 * stores them in its fields, and clears those fields on unbind.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GameTagSettingActivity_ViewBinding implements Unbinder {
  private GameTagSettingActivity target;

  public GameTagSettingActivity_ViewBinding(GameTagSettingActivity target) {
    // The window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public GameTagSettingActivity_ViewBinding(GameTagSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.mMyTag = Utils.findRequiredViewAsType(source, R.id.my_tag, "field 'mMyTag'", TagFlowLayout.class);
    target.mLlMyGame = Utils.findRequiredViewAsType(source, R.id.ll_myGame, "field 'mLlMyGame'", LinearLayout.class);
    target.mAllTag = Utils.findRequiredViewAsType(source, R.id.all_tag, "field 'mAllTag'", TagFlowLayout.class);
    target.mLlAllGame = Utils.findRequiredViewAsType(source, R.id.ll_allGame, "field 'mLlAllGame'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GameTagSettingActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyTag = null;
    target.mLlMyGame = null;
    target.mAllTag = null;
    target.mLlAllGame = null;
  }
}
