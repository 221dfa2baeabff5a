/*
 * Connects the commit button of a PostSkillSuccessDialog to its no-argument onViewClicked,
 * dropping the clicked view, and removes that listener on unbind.
 */
package com.melbelia.playtogether.widget.chatroom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

/**
 * 擅长认证提交成功弹框
 */
public class PostSkillSuccessDialog_ViewBinding implements Unbinder {
  private PostSkillSuccessDialog target;

  private View commitView;

  public PostSkillSuccessDialog_ViewBinding(PostSkillSuccessDialog target) {
    // Looks views up in the dialog's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PostSkillSuccessDialog_ViewBinding(final PostSkillSuccessDialog target, View source) {
    this.target = target;

    View view;
    // Throws when the layout has no view with the commit id.
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    commitView = view;
    // The debouncing listener lets a quick double tap reach the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
