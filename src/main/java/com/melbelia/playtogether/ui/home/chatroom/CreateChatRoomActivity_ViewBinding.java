// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.home.chatroom;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects CreateChatRoomActivity's title input, cover image and two right-hand labels to its
 * layout, and routes five clicks to the activity's onViewClicked. unbind clears the fields and
 * listeners that the constructor set.
 */
public class CreateChatRoomActivity_ViewBinding implements Unbinder {
  private CreateChatRoomActivity target;

  /**
   * These five fields keep the views that got click listeners, so unbind can remove each one;
   * btn_commit, the classify layout and tv_xieyi are reachable only through them.
   */
  private View view7f0b0160;

  private View view7f0b0161;

  private View view7f0b015d;

  private View view7f0b015f;

  private View view7f0b0105;

  /**
   * Searches the window's decor view, so the activity has to set its content before this runs.
   */
  @UiThread
  public CreateChatRoomActivity_ViewBinding(CreateChatRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups run in the order written; the first missing id or wrong class throws and leaves
   * the fields after it unset.
   */
  @UiThread
  public CreateChatRoomActivity_ViewBinding(final CreateChatRoomActivity target, View source) {
    this.target = target;

    View view;
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.create_chat_room_upload_img, "field 'mIvImage1' and method 'onViewClicked'");
    // The upload image is cast to ImageView for mIvImage1 and also kept untyped for removing its
    // listener.
    target.mIvImage1 = Utils.castView(view, R.id.create_chat_room_upload_img, "field 'mIvImage1'", ImageView.class);
    view7f0b0160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // classifyRightText gets no listener of its own; taps for it are handled through
    // create_chat_room_classify_layout below.
    target.classifyRightText = Utils.findRequiredViewAsType(source, R.id.create_chat_room_classify_right, "field 'classifyRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_chat_room_usage_right, "field 'usageRightText' and method 'onViewClicked'");
    // usageRightText, unlike the classify label, is clickable itself and must be a TextView.
    target.usageRightText = Utils.castView(view, R.id.create_chat_room_usage_right, "field 'usageRightText'", TextView.class);
    view7f0b0161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views have no field on the activity and are looked up only to attach click
    // listeners.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view7f0b015d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_chat_room_classify_layout, "method 'onViewClicked'");
    view7f0b015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    view7f0b0105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper means any override has to run this cleanup as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateChatRoomActivity target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's four fields are nulled so that no reference to the old views stays on it
    // after unbind.
    target.mEtTitle = null;
    target.mIvImage1 = null;
    target.classifyRightText = null;
    target.usageRightText = null;

    // Removing the listeners cuts each view's reference to the activity the listener captured.
    view7f0b0160.setOnClickListener(null);
    view7f0b0160 = null;
    view7f0b0161.setOnClickListener(null);
    view7f0b0161 = null;
    view7f0b015d.setOnClickListener(null);
    view7f0b015d = null;
    view7f0b015f.setOnClickListener(null);
    view7f0b015f = null;
    view7f0b0105.setOnClickListener(null);
    view7f0b0105 = null;
  }
}
