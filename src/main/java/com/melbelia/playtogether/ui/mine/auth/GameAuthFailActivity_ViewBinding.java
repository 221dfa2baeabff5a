/*
 * Binds the retry button and reason text of the rejected-application screen, either under the
 * activity's window decor view or under a given root, and clears both fields on unbind. Like the
 * other bindings, each lookup throws when its id is missing, and a second unbind throws.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.widget.BGButton;

public class GameAuthFailActivity_ViewBinding implements Unbinder {
  private GameAuthFailActivity target;

  public GameAuthFailActivity_ViewBinding(GameAuthFailActivity target) {
    // Without an explicit root, lookups search the whole window, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public GameAuthFailActivity_ViewBinding(GameAuthFailActivity target, View source) {
    this.target = target;

    target.mBtnAuthAgain = Utils.findRequiredViewAsType(source, R.id.btn_auth_again, "field 'mBtnAuthAgain'", BGButton.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_game_auth_fail_content, "field 'mContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GameAuthFailActivity target = this.target;
    // Nulling the target before clearing means a repeated unbind throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnAuthAgain = null;
    target.mContentTv = null;
  }
}
