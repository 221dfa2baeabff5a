/*
 * Connects CommentDialog's two fields to views found by id, and clears them again on unbind.
 */
package com.melbelia.playtogether.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class CommentDialog_ViewBinding implements Unbinder {
  private CommentDialog target;

  public CommentDialog_ViewBinding(CommentDialog target) {
    // With no source given, the dialog's window decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CommentDialog_ViewBinding(CommentDialog target, View source) {
    this.target = target;

    target.mBtnInput = Utils.findRequiredViewAsType(source, R.id.btn_input, "field 'mBtnInput'", EditText.class);
    target.mTvRespondent = Utils.findRequiredViewAsType(source, R.id.tv_respondent, "field 'mTvRespondent'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentDialog target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnInput = null;
    target.mTvRespondent = null;
  }
}
