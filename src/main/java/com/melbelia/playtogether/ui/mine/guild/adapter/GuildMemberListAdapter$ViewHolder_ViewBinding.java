/*
 * Wires a guild member row's ViewHolder to its child views: the constructor looks up each id under
 * the given row view and stores the typed view in the holder's fields, and unbind later sets those
 * fields to null. The constructor must run first, and unbind can succeed only once because it
 * clears the target and throws on any later call.
 */
package com.melbelia.playtogether.ui.mine.guild.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.LevelView;
import com.norsarix.library.utils.CircleImageView;

public class GuildMemberListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the holder. It is null once unbind has run, which is how a
   * repeated call is detected.
   */
  private GuildMemberListAdapter.ViewHolder target;

  public GuildMemberListAdapter$ViewHolder_ViewBinding(GuildMemberListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. If the id is absent under the row view or the view has another
    // type, the call throws, naming the quoted field in its message.
    target.giftPercentText = Utils.findRequiredViewAsType(source, R.id.item_guild_gift_percent, "field 'giftPercentText'", TextView.class);
    target.orderPercentText = Utils.findRequiredViewAsType(source, R.id.item_guild_order_percent, "field 'orderPercentText'", TextView.class);
    target.avatarIcon = Utils.findRequiredViewAsType(source, R.id.item_guild_member_avatar, "field 'avatarIcon'", CircleImageView.class);
    target.sexIcon = Utils.findRequiredViewAsType(source, R.id.item_guild_member_sex, "field 'sexIcon'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.item_guild_member_name, "field 'nameText'", TextView.class);
    target.levelText = Utils.findRequiredViewAsType(source, R.id.item_guild_member_level, "field 'levelText'", LevelView.class);
    target.idText = Utils.findRequiredViewAsType(source, R.id.item_guild_member_id, "field 'idText'", TextView.class);
    // Looked up without a type check, so any kind of View fits; the adapter only toggles its
    // visibility.
    target.percentLayout = Utils.findRequiredView(source, R.id.item_guild_percent_layout, "field 'percentLayout'");
  }

  @Override
  public void unbind() {
    GuildMemberListAdapter.ViewHolder target = this.target;
    // Clearing target before the fields means a second unbind fails here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftPercentText = null;
    target.orderPercentText = null;
    target.avatarIcon = null;
    target.sexIcon = null;
    target.nameText = null;
    target.levelText = null;
    target.idText = null;
    target.percentLayout = null;
  }
}
