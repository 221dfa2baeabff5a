/*
 * Binds the invited-user row's ViewHolder to its name view and clears that link on unbind, which
 * throws on a second call.
 */
package com.melbelia.playtogether.ui.mine.invite;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class InviteListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InviteListAdapter.ViewHolder target;

  public InviteListAdapter$ViewHolder_ViewBinding(InviteListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if no view has this id under the row or if that view is not a TextView.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.item_invite_person_name, "field 'nameText'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
  }
}
