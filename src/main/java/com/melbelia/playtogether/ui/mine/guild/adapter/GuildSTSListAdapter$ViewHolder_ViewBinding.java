/*
 * Binds a ranking row's ViewHolder to its rank, avatar, name and profit views under a row view,
 * and clears those links on unbind. The holder is held only until unbind, which throws if it is
 * called a second time.
 */
package com.melbelia.playtogether.ui.mine.guild.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.utils.CircleImageView;

public class GuildSTSListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GuildSTSListAdapter.ViewHolder target;

  public GuildSTSListAdapter$ViewHolder_ViewBinding(GuildSTSListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in the message.
    target.rankingText = Utils.findRequiredViewAsType(source, R.id.item_lu_sts_ranking, "field 'rankingText'", TextView.class);
    target.avatarIcon = Utils.findRequiredViewAsType(source, R.id.item_lu_sts_avatar, "field 'avatarIcon'", CircleImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.item_lu_sts_name, "field 'nameText'", TextView.class);
    target.profitText = Utils.findRequiredViewAsType(source, R.id.item_lu_sts_profit, "field 'profitText'", TextView.class);
  }

  @Override
  public void unbind() {
    GuildSTSListAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankingText = null;
    target.avatarIcon = null;
    target.nameText = null;
    target.profitText = null;
  }
}
