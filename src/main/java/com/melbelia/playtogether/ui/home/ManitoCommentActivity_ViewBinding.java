/*
 * Binds ManitoCommentActivity's stlManitoComment field to the view with id stl_manito_comment and
 * clears it on unbind. The one-argument constructor searches the activity window's decor view;
 * unbind throws IllegalStateException if it is called a second time.
 */
package com.melbelia.playtogether.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.slidingtab.SlidingTabLayout;

public class ManitoCommentActivity_ViewBinding implements Unbinder {
  private ManitoCommentActivity target;

  public ManitoCommentActivity_ViewBinding(ManitoCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManitoCommentActivity_ViewBinding(ManitoCommentActivity target, View source) {
    this.target = target;

    // This is a required lookup: it throws if the id is missing or the view is not a
    // SlidingTabLayout.
    target.stlManitoComment = Utils.findRequiredViewAsType(source, R.id.stl_manito_comment, "field 'stlManitoComment'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    ManitoCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlManitoComment = null;
  }
}
