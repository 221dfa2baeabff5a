/*
 * Finds the nickname EditText and delete ImageView of an InputNickNameActivity by id, checks their
 * types and stores them in its fields, then nulls them on unbind. The one-argument form searches
 * the window's decor view, so the content view must already be set. unbind throws
 * IllegalStateException if called twice.
 */
package com.melbelia.playtogether.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class InputNickNameActivity_ViewBinding implements Unbinder {
  private InputNickNameActivity target;

  public InputNickNameActivity_ViewBinding(InputNickNameActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public InputNickNameActivity_ViewBinding(InputNickNameActivity target, View source) {
    this.target = target;

    target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickname'", EditText.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    InputNickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNickname = null;
    target.mIvDelete = null;
  }
}
