/*
 * Connects ChatSettingActivity's ten annotated view fields to the views in its layout and releases
 * them again on unbind.
 */
package com.melbelia.playtogether.ui.home.chat;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.widget.BGButton;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ChatSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set while the bindings are live; null afterwards marks them as cleared.
   */
  private ChatSettingActivity target;

  public ChatSettingActivity_ViewBinding(ChatSettingActivity target) {
    // Looks up views under the window's decor view, so the activity's content must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChatSettingActivity_ViewBinding(ChatSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.mRbIsTop = Utils.findRequiredViewAsType(source, R.id.rb_isTop, "field 'mRbIsTop'", CheckBox.class);
    target.mRbPingbi = Utils.findRequiredViewAsType(source, R.id.rb_pingbi, "field 'mRbPingbi'", CheckBox.class);
    target.mBtnClearChat = Utils.findRequiredViewAsType(source, R.id.btn_clear_chat, "field 'mBtnClearChat'", BGButton.class);
    target.mAllTag = Utils.findRequiredViewAsType(source, R.id.all_tag, "field 'mAllTag'", TagFlowLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mLlTousu = Utils.findRequiredViewAsType(source, R.id.ll_tousu, "field 'mLlTousu'", LinearLayout.class);
    target.mTvTousu = Utils.findRequiredViewAsType(source, R.id.tv_tousu, "field 'mTvTousu'", TextView.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", BGButton.class);
    target.mBtnSeeChat = Utils.findRequiredViewAsType(source, R.id.btn_see_chat, "field 'mBtnSeeChat'", BGButton.class);
    target.mBtnAddBlack = Utils.findRequiredViewAsType(source, R.id.btn_add_black, "field 'mBtnAddBlack'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ChatSettingActivity target = this.target;
    // A second unbind throws instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.mRbIsTop = null;
    target.mRbPingbi = null;
    target.mBtnClearChat = null;
    target.mAllTag = null;
    target.mEtContent = null;
    target.mLlTousu = null;
    target.mTvTousu = null;
    target.mBtnCommit = null;
    target.mBtnSeeChat = null;
    target.mBtnAddBlack = null;
  }
}
