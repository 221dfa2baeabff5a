/*
 * Connects a view holder's cover and delete image fields to the views with ids iv_cover and
 * delete, and sets both back to null in unbind.
 */
package com.melbelia.playtogether.ui.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class AuthSkillImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AuthSkillImageAdapter.ViewHolder target;

  public AuthSkillImageAdapter$ViewHolder_ViewBinding(AuthSkillImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or is not an ImageView.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuthSkillImageAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.delete = null;
  }
}
