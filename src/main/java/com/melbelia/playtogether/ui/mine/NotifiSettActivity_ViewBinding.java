/*
 * ButterKnife binder for NotifiSettActivity: the constructor looks up the six checkboxes by id in
 * a root view and assigns them to the activity's fields. unbind clears those fields and drops the
 * reference to the activity. findRequiredViewAsType throws if an id is missing or has the wrong
 * type, so the layout must contain all six.
 */
package com.melbelia.playtogether.ui.mine;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class NotifiSettActivity_ViewBinding implements Unbinder {
  private NotifiSettActivity target;

  public NotifiSettActivity_ViewBinding(NotifiSettActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public NotifiSettActivity_ViewBinding(NotifiSettActivity target, View source) {
    this.target = target;

    target.mCbNewMsg = Utils.findRequiredViewAsType(source, R.id.cb_newMsg, "field 'mCbNewMsg'", CheckBox.class);
    target.mCbVoice = Utils.findRequiredViewAsType(source, R.id.cb_voice, "field 'mCbVoice'", CheckBox.class);
    target.mCbVibration = Utils.findRequiredViewAsType(source, R.id.cb_vibration, "field 'mCbVibration'", CheckBox.class);
    target.mCbChatNotic = Utils.findRequiredViewAsType(source, R.id.cb_chat_notic, "field 'mCbChatNotic'", CheckBox.class);
    target.mCbIsService = Utils.findRequiredViewAsType(source, R.id.cb_isService, "field 'mCbIsService'", CheckBox.class);
    target.mCbIsReceivePushOrder = Utils.findRequiredViewAsType(source, R.id.cb_receive_push_order, "field 'mCbIsReceivePushOrder'", CheckBox.class);
  }

  @Override
  public void unbind() {
    NotifiSettActivity target = this.target;
    // A second unbind fails loudly. The target is cleared before the fields are nulled so the
    // binder no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbNewMsg = null;
    target.mCbVoice = null;
    target.mCbVibration = null;
    target.mCbChatNotic = null;
    target.mCbIsService = null;
    target.mCbIsReceivePushOrder = null;
  }
}
