/*
 * Looks up the two radio groups and five radio buttons of MyReceiverStatusActivity in a root view
 * and assigns them to its fields. unbind sets all seven fields back to null once, and a second
 * unbind call throws.
 */
package com.melbelia.playtogether.ui.mine;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class MyReceiverStatusActivity_ViewBinding implements Unbinder {
  private MyReceiverStatusActivity target;

  public MyReceiverStatusActivity_ViewBinding(MyReceiverStatusActivity target) {
    // The window's decor view serves as the root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MyReceiverStatusActivity_ViewBinding(MyReceiverStatusActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type, and the message names the
    // field that could not be bound.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mRgMaster = Utils.findRequiredViewAsType(source, R.id.rg_master, "field 'mRgMaster'", RadioGroup.class);
    target.mRbNow = Utils.findRequiredViewAsType(source, R.id.rb_now, "field 'mRbNow'", RadioButton.class);
    target.mRbBusy = Utils.findRequiredViewAsType(source, R.id.rb_busy, "field 'mRbBusy'", RadioButton.class);
    target.mRbRest = Utils.findRequiredViewAsType(source, R.id.rb_rest, "field 'mRbRest'", RadioButton.class);
    target.mRbAgreeShoutu = Utils.findRequiredViewAsType(source, R.id.rb_agree_shoutu, "field 'mRbAgreeShoutu'", RadioButton.class);
    target.mRbNoShotu = Utils.findRequiredViewAsType(source, R.id.rb_no_shotu, "field 'mRbNoShotu'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MyReceiverStatusActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views after unbinding.
    target.mRadioGroup = null;
    target.mRgMaster = null;
    target.mRbNow = null;
    target.mRbBusy = null;
    target.mRbRest = null;
    target.mRbAgreeShoutu = null;
    target.mRbNoShotu = null;
  }
}
