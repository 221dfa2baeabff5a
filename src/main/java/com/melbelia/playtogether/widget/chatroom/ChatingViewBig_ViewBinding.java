/*
 * Binds the floating view's single image field and clears it again in unbind(), which may be
 * called only once.
 */
package com.melbelia.playtogether.widget.chatroom;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class ChatingViewBig_ViewBinding implements Unbinder {
  private ChatingViewBig target;

  /**
   * The view itself is the search root, so the image must be inside the layout inflated into this
   * view.
   */
  public ChatingViewBig_ViewBinding(ChatingViewBig target) {
    this(target, target);
  }

  public ChatingViewBig_ViewBinding(ChatingViewBig target, View source) {
    this.target = target;

    target.gift = Utils.findRequiredViewAsType(source, R.id.view_chat_ing_gift, "field 'gift'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatingViewBig target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gift = null;
  }
}
