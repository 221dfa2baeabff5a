/*
 * Connects the commit and cancel views of a PostIdSuccessDialog to its onViewClicked method and
 * removes those listeners on unbind. Both clicks go through debouncing listeners, so a quick
 * double tap reaches the dialog only once.
 */
package com.melbelia.playtogether.widget.chatroom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

/**
 * 认证成功提交弹框
 */
public class PostIdSuccessDialog_ViewBinding implements Unbinder {
  private PostIdSuccessDialog target;

  private View commitView;
  private View cancelView;

  public PostIdSuccessDialog_ViewBinding(PostIdSuccessDialog target) {
    // With no source given, the views are looked up in the dialog's decor view, so the dialog's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PostIdSuccessDialog_ViewBinding(final PostIdSuccessDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, and the error names the method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    commitView.setOnClickListener(null);
    commitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
