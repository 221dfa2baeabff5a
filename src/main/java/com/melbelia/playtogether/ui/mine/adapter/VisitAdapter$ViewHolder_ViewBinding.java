/*
 * Fills the nine view fields of a visit-list row holder with views looked up by id under the row's
 * root view, and clears them again on unbind. The constructor must run after the row layout is
 * inflated, because each required lookup throws when its id is missing or the view has another
 * type. Each binding can be unbound once: unbind nulls the stored target first, so a second call
 * finds null and throws.
 */
package com.melbelia.playtogether.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.LevelView;
import com.norsarix.library.utils.CircleImageView;

public class VisitAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind knows which holder to clear; null means the bindings were already cleared.
   */
  private VisitAdapter.ViewHolder target;

  public VisitAdapter$ViewHolder_ViewBinding(VisitAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message when the id is not found under
    // source.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.item_fans_or_follow_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.item_fans_or_follow_name, "field 'mTvName'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.item_fans_or_follow_remark, "field 'mTvRemark'", TextView.class);
    target.levelView = Utils.findRequiredViewAsType(source, R.id.item_fans_or_follow_level, "field 'levelView'", LevelView.class);
    target.mTvRelease = Utils.findRequiredViewAsType(source, R.id.item_release, "field 'mTvRelease'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.item_fans_or_follow_id, "field 'mTvId'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.item_fans_or_follow_sex, "field 'mIvSex'", ImageView.class);
    target.tvVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_visitTime, "field 'tvVisitTime'", TextView.class);
    target.tvVisitNum = Utils.findRequiredViewAsType(source, R.id.tv_visitNum, "field 'tvVisitNum'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitAdapter.ViewHolder target = this.target;
    // Copying the target to a local and nulling the field before clearing makes a repeated unbind
    // fail fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvRemark = null;
    target.levelView = null;
    target.mTvRelease = null;
    target.mTvId = null;
    target.mIvSex = null;
    target.tvVisitTime = null;
    target.tvVisitNum = null;
  }
}
