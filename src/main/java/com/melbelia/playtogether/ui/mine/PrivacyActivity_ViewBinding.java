/*
 * Binds PrivacyActivity's three radio buttons by id from the source view and sets them to null in
 * unbind. The one-argument constructor uses the window's decor view as the source. No click
 * listeners are attached here, because the activity registers them itself in initListener.
 */
package com.melbelia.playtogether.ui.mine;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;

    target.mCbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'mCbDefault'", RadioButton.class);
    target.mCbShowAddress = Utils.findRequiredViewAsType(source, R.id.cb_show_address, "field 'mCbShowAddress'", RadioButton.class);
    target.mCbCloseDistance = Utils.findRequiredViewAsType(source, R.id.cb_close_distance, "field 'mCbCloseDistance'", RadioButton.class);
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbDefault = null;
    target.mCbShowAddress = null;
    target.mCbCloseDistance = null;
  }
}
