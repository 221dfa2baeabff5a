/*
 * Binds VideoSettActivity's three radio buttons and their group to views looked up by id, then
 * clears them again in unbind.
 */
package com.melbelia.playtogether.ui.mine;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class VideoSettActivity_ViewBinding implements Unbinder {
  private VideoSettActivity target;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout.
   */
  public VideoSettActivity_ViewBinding(VideoSettActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoSettActivity_ViewBinding(VideoSettActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id, casts it to the given type and uses the quoted
    // field name in its error if the view is missing.
    target.mRbClose = Utils.findRequiredViewAsType(source, R.id.rb_close, "field 'mRbClose'", RadioButton.class);
    target.mRbFlow = Utils.findRequiredViewAsType(source, R.id.rb_flow, "field 'mRbFlow'", RadioButton.class);
    target.mRbWifi = Utils.findRequiredViewAsType(source, R.id.rb_wifi, "field 'mRbWifi'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    VideoSettActivity target = this.target;
    // A second unbind call throws, because target is cleared to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbClose = null;
    target.mRbFlow = null;
    target.mRbWifi = null;
    target.mRadioGroup = null;
  }
}
