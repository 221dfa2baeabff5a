/*
 * Finds LevelView's badge image by id, using the view itself as the search root when no source is
 * given, and clears the field on unbind.
 */
package com.melbelia.playtogether.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class LevelView_ViewBinding implements Unbinder {
  private LevelView target;

  public LevelView_ViewBinding(LevelView target) {
    this(target, target);
  }

  public LevelView_ViewBinding(LevelView target, View source) {
    this.target = target;

    target.levelImage = Utils.findRequiredViewAsType(source, R.id.view_level_image, "field 'levelImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    LevelView target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.levelImage = null;
  }
}
