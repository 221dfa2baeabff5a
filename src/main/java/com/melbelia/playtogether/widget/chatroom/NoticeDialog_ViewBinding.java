// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.widget.chatroom;

import android.view.View;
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
 * Binds a NoticeDialog's content text into its mContent field and routes clicks on the confirm
 * view to onViewClicked(). The confirm view is kept in a field only so unbind can remove its
 * listener. unbind may run just once; a second call throws.
 */
public class NoticeDialog_ViewBinding implements Unbinder {
  private NoticeDialog target;

  private View view7f0b0473;

  @UiThread
  public NoticeDialog_ViewBinding(NoticeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDialog_ViewBinding(final NoticeDialog target, View source) {
    this.target = target;

    View view;
    target.mContent = Utils.findRequiredViewAsType(source, R.id.notice_content, "field 'mContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view7f0b0473 = view;
    // The debouncing listener drops a click that arrives right after another, before the main
    // thread re-enables clicks, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;

    // Removing the listener stops the view from calling into the released dialog.
    view7f0b0473.setOnClickListener(null);
    view7f0b0473 = null;
  }
}
