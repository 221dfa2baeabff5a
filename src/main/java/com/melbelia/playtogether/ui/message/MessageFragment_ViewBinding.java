package com.melbelia.playtogether.ui.message;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.hyphenate.easeui.widget.EaseConversationList;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.systemMsgBox = Utils.findRequiredViewAsType(source, R.id.system_msg_box, "field 'systemMsgBox'", LinearLayout.class);
    target.orderMsgBox = Utils.findRequiredViewAsType(source, R.id.order_msg_box, "field 'orderMsgBox'", LinearLayout.class);
    target.dynamicMsgBox = Utils.findRequiredViewAsType(source, R.id.dynamic_msg_box, "field 'dynamicMsgBox'", LinearLayout.class);
    target.studyMsgBox = Utils.findRequiredViewAsType(source, R.id.study_msg_box, "field 'studyMsgBox'", LinearLayout.class);
    target.kefuBox = Utils.findRequiredViewAsType(source, R.id.kefu_box, "field 'kefuBox'", LinearLayout.class);
    target.systemMsgPoint = Utils.findRequiredViewAsType(source, R.id.system_msg_point, "field 'systemMsgPoint'", LinearLayout.class);
    target.orderMsgPoint = Utils.findRequiredViewAsType(source, R.id.order_msg_point, "field 'orderMsgPoint'", LinearLayout.class);
    target.dynamicMsgPoint = Utils.findRequiredViewAsType(source, R.id.dynamic_msg_point, "field 'dynamicMsgPoint'", LinearLayout.class);
    target.studyMsgPoint = Utils.findRequiredViewAsType(source, R.id.study_msg_point, "field 'studyMsgPoint'", LinearLayout.class);
    target.conversationListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'conversationListView'", EaseConversationList.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.systemMsgBox = null;
    target.orderMsgBox = null;
    target.dynamicMsgBox = null;
    target.studyMsgBox = null;
    target.kefuBox = null;
    target.systemMsgPoint = null;
    target.orderMsgPoint = null;
    target.dynamicMsgPoint = null;
    target.studyMsgPoint = null;
    target.conversationListView = null;
  }
}
