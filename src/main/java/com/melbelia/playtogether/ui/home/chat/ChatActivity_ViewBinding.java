/*
 * Binds the nine annotated view fields of ChatActivity by looking up each id in a source view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * source, so the content view must already be set. Each lookup fails if its id is missing or the
 * view has a different type.
 */
package com.melbelia.playtogether.ui.home.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.widget.BGButton;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mBtnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'mBtnFollow'", BGButton.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mRlHandle = Utils.findRequiredViewAsType(source, R.id.rl_handle, "field 'mRlHandle'", RelativeLayout.class);
    target.mBtnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'mBtnOrder'", BGButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views after unbinding.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.rlTitle = null;
    target.mTvStatus = null;
    target.mBtnFollow = null;
    target.mIvClose = null;
    target.mRlHandle = null;
    target.mBtnOrder = null;
  }
}
