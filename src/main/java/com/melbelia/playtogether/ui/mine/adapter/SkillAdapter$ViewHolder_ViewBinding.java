/*
 * Fills the eight view fields of SkillAdapter.ViewHolder from an inflated item_skill view, and
 * unbind clears them so the holder stops referring to those views. A lookup fails at construction
 * if an id is missing or the view has a different type. unbind may be called only once, because
 * the second call finds target already null and throws.
 */
package com.melbelia.playtogether.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class SkillAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SkillAdapter.ViewHolder target;

  public SkillAdapter$ViewHolder_ViewBinding(SkillAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivSkillImg = Utils.findRequiredViewAsType(source, R.id.iv_skill_img, "field 'ivSkillImg'", ImageView.class);
    target.tvSkillName = Utils.findRequiredViewAsType(source, R.id.tv_skill_name, "field 'tvSkillName'", TextView.class);
    target.tvSkillPrice = Utils.findRequiredViewAsType(source, R.id.tv_skill_price, "field 'tvSkillPrice'", TextView.class);
    target.llSkillName = Utils.findRequiredViewAsType(source, R.id.ll_skill_name, "field 'llSkillName'", LinearLayout.class);
    target.tvSkillSegment = Utils.findRequiredViewAsType(source, R.id.tv_skill_segment, "field 'tvSkillSegment'", TextView.class);
    target.tvSkillArea = Utils.findRequiredViewAsType(source, R.id.tv_skill_area, "field 'tvSkillArea'", TextView.class);
    // This is the row that SkillAdapter.ViewHolder.build shows for game entries and hides for
    // expert entries.
    target.llSkillSegment = Utils.findRequiredViewAsType(source, R.id.ll_skill_segment, "field 'llSkillSegment'", LinearLayout.class);
    target.tvSkillType = Utils.findRequiredViewAsType(source, R.id.tv_skill_type, "field 'tvSkillType'", TextView.class);
  }

  @Override
  public void unbind() {
    SkillAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so the binding refuses to clear the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSkillImg = null;
    target.tvSkillName = null;
    target.tvSkillPrice = null;
    target.llSkillName = null;
    target.tvSkillSegment = null;
    target.tvSkillArea = null;
    target.llSkillSegment = null;
    target.tvSkillType = null;
  }
}
